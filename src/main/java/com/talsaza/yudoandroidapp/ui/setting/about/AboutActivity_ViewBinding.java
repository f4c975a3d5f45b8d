/*
 * Connects AboutActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that on unbind. The constructor looks up each required view by id, fills the three
 * fields, and installs a debouncing click listener on four views that forwards to the matching
 * activity method. Those four views are kept in fields so unbind can detach their listeners.
 * unbind clears target first, so a second call fails.
 */
package com.talsaza.yudoandroidapp.ui.setting.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Each of these view fields keeps a view whose listener was set, so that unbind can remove it
   * again.
   */
  private View view2131297340;

  private View view2131296570;

  private View view2131297043;

  private View view2131297342;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the lookups will not find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes ButterKnife throw, and the quoted text names the field
    // in that error message.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
    // This view backs both a field and a handler, so it is found once and then cast to Button for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_about_new_version, "field 'tvAboutNewVersion' and method 'onTvAboutNewVersionClicked'");
    target.tvAboutNewVersion = Utils.castView(view, R.id.tv_about_new_version, "field 'tvAboutNewVersion'", Button.class);
    view2131297340 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAboutNewVersionClicked();
      }
    });
    // The back icon has only a handler and no field, so it needs no cast.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onIvBaseTitleBackClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBaseTitleBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_function_introduce, "method 'onRlAboutFunctionIntroduceClicked'");
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlAboutFunctionIntroduceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_yudo_server_protocol, "method 'onYudoServerProtocolClicked'");
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYudoServerProtocolClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // The guard makes a repeated unbind an IllegalStateException rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views.
    target.tvBaseTitleTitle = null;
    target.tvAboutVersion = null;
    target.tvAboutNewVersion = null;

    // The anonymous listeners capture target, so removing them keeps the views from reaching the
    // activity after unbinding.
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
  }
}
