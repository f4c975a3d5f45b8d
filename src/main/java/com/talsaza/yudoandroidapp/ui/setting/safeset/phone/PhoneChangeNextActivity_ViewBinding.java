/*
 * Connects PhoneChangeNextActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each view by id, assigns it to the activity, and attaches listeners that
 * forward focus changes to onFocusChanged and clicks to onViewClicked. Every view that receives a
 * listener is also held in its own field so that unbind can detach that listener later. unbind
 * works only once: it clears the activity's six view fields and removes all five listeners.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class PhoneChangeNextActivity_ViewBinding implements Unbinder {
    private PhoneChangeNextActivity target;

    /**
     * These five fields exist only so that unbind can reach the views whose listeners it must
     * remove; the finish and register buttons are referenced nowhere else.
     */
    private View view2131296489;
    private View view2131296490;
    private View view2131296896;
    private View view2131296773;
    private View view2131296368;

    @UiThread
    public PhoneChangeNextActivity_ViewBinding(PhoneChangeNextActivity target) {
        // Looks up ids in the window's decor view, which contains the content view set from the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneChangeNextActivity_ViewBinding(final PhoneChangeNextActivity target, View source) {
        this.target = target;

        View view;
        // The description string passed with each lookup names the field and handler, so a missing
        // id or wrong view type is reported against them when binding fails.
        target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_phone_change_next_phone, "field 'etPhoneChangeNextPhone' and method 'onFocusChanged'");
        target.etPhoneChangeNextPhone = Utils.castView(view, R.id.et_phone_change_next_phone, "field 'etPhoneChangeNextPhone'", EditText.class);
        view2131296489 = view;
        // Both edit texts forward to the same handler; the activity ignores the view argument and
        // validates both fields either way.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_phone_change_next_ver_code, "field 'etPhoneChangeNextVerCode' and method 'onFocusChanged'");
        target.etPhoneChangeNextVerCode = Utils.castView(view, R.id.et_phone_change_next_ver_code, "field 'etPhoneChangeNextVerCode'", EditText.class);
        view2131296490 = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChanged(p0, p1);
            }
        });
        target.tvPhoneChangeNextVerCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_phone_change_next_ver_code_time, "field 'tvPhoneChangeNextVerCodeTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_phone_change_next_get_code_bg, "field 'llPhoneChangeNextGetCodeBg' and method 'onViewClicked'");
        target.llPhoneChangeNextGetCodeBg = Utils.castView(view, R.id.ll_phone_change_next_get_code_bg, "field 'llPhoneChangeNextGetCodeBg'", LinearLayout.class);
        view2131296896 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so one quick double tap cannot
        // send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPhoneChangeNextErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_change_next_error_tips, "field 'tvPhoneChangeNextErrorTips'", TextView.class);
        // The finish and register buttons have no field on the activity; only their click
        // listeners are wired.
        view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
        view2131296773 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_phone_change_next_register, "method 'onViewClicked'");
        view2131296368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneChangeNextActivity target = this.target;
        // A second call throws, so the unbinder must be released after one use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated call fail at the check above instead of
        // touching views twice.
        this.target = null;

        target.tvBaseTitleTitle = null;
        target.etPhoneChangeNextPhone = null;
        target.etPhoneChangeNextVerCode = null;
        target.tvPhoneChangeNextVerCodeTime = null;
        target.llPhoneChangeNextGetCodeBg = null;
        target.tvPhoneChangeNextErrorTips = null;

        // Removing the listeners drops the references that the anonymous listener classes hold to
        // the activity.
        view2131296489.setOnFocusChangeListener(null);
        view2131296489 = null;
        view2131296490.setOnFocusChangeListener(null);
        view2131296490 = null;
        view2131296896.setOnClickListener(null);
        view2131296896 = null;
        view2131296773.setOnClickListener(null);
        view2131296773 = null;
        view2131296368.setOnClickListener(null);
        view2131296368 = null;
    }
}
