/*
 * Connects InCarVoiceActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each view by id in the source view, casting it where a field is typed, and fails if a
 * required view is absent or of the wrong type. Five clickable views get debouncing listeners that
 * call the matching activity method. The binder keeps references to those views so unbind can
 * detach the listeners and null every field, and unbind may run only once.
 */
package com.talsaza.yudoandroidapp.ui.setting.incarvoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.SwitchButton;

public class InCarVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it, and so also marks whether the binding is
   * still active.
   */
  private InCarVoiceActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View everytimeView;
  private View everydayView;
  private View countSetView;
  private View backView;
  private View saveView;

  @UiThread
  public InCarVoiceActivity_ViewBinding(InCarVoiceActivity target) {
    // Uses the window's decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InCarVoiceActivity_ViewBinding(final InCarVoiceActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped, cast for the field when there is
    // one, stored, then given its listener.
    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.sbtIncarVoice = Utils.findRequiredViewAsType(source, R.id.sbt_incar_voice, "field 'sbtIncarVoice'", SwitchButton.class);
    target.etIncarVoiceInput = Utils.findRequiredViewAsType(source, R.id.et_incar_voice_input, "field 'etIncarVoiceInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_playrules_everytime, "field 'ivPlayrulesEverytime' and method 'onIvPlayrulesEverytimeClicked'");
    target.ivPlayrulesEverytime = Utils.castView(view, R.id.iv_playrules_everytime, "field 'ivPlayrulesEverytime'", ImageView.class);
    everytimeView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPlayrulesEverytimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playrules_everyday, "field 'ivPlayrulesEveryday' and method 'onIvPlayrulesEverydayClicked'");
    target.ivPlayrulesEveryday = Utils.castView(view, R.id.iv_playrules_everyday, "field 'ivPlayrulesEveryday'", ImageView.class);
    everydayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPlayrulesEverydayClicked();
      }
    });
    target.llPlayrulesCounts = Utils.findRequiredViewAsType(source, R.id.ll_playrules_counts, "field 'llPlayrulesCounts'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_playrules_counts_set, "field 'tvPlayrulesCountsSet' and method 'onPlayRulesCountSetClicked'");
    target.tvPlayrulesCountsSet = Utils.castView(view, R.id.tv_playrules_counts_set, "field 'tvPlayrulesCountsSet'", TextView.class);
    countSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayRulesCountSetClicked();
      }
    });
    target.rlIncarVoiceContent = Utils.findRequiredViewAsType(source, R.id.rl_incar_voice_content, "field 'rlIncarVoiceContent'", RelativeLayout.class);
    target.tvIncarVoiceInputTip = Utils.findRequiredViewAsType(source, R.id.tv_incar_voice_input_tip, "field 'tvIncarVoiceInputTip'", TextView.class);
    // Back and save are bound for clicks only; no field holds them.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_incar_voice_save, "method 'onSaveClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InCarVoiceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds views after unbinding.
    target.tvBaseTitleTitle = null;
    target.sbtIncarVoice = null;
    target.etIncarVoiceInput = null;
    target.ivPlayrulesEverytime = null;
    target.ivPlayrulesEveryday = null;
    target.llPlayrulesCounts = null;
    target.tvPlayrulesCountsSet = null;
    target.rlIncarVoiceContent = null;
    target.tvIncarVoiceInputTip = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    everytimeView.setOnClickListener(null);
    everytimeView = null;
    everydayView.setOnClickListener(null);
    everydayView = null;
    countSetView.setOnClickListener(null);
    countSetView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
