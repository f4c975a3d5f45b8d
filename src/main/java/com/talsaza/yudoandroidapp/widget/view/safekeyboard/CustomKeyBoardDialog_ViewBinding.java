/*
 * Binds the dialog's annotated fields to views found in its layout, sends clicks on the cancel
 * text to onViewClicked, and undoes all of this in unbind. The one-argument constructor searches
 * the dialog window's decor view, while the two-argument one accepts any root view. Each required
 * lookup throws an exception naming the field if the view is missing or has the wrong type.
 */
package com.talsaza.yudoandroidapp.widget.view.safekeyboard;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class CustomKeyBoardDialog_ViewBinding implements Unbinder {
    private CustomKeyBoardDialog target;

    /**
     * The cancel view is kept so that unbind can detach its click listener.
     */
    private View view2131297351;

    @UiThread
    public CustomKeyBoardDialog_ViewBinding(CustomKeyBoardDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomKeyBoardDialog_ViewBinding(final CustomKeyBoardDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_base_title_cancel, "field 'tvBaseTitleCancel' and method 'onViewClicked'");
        target.tvBaseTitleCancel = Utils.castView(view, R.id.tv_base_title_cancel, "field 'tvBaseTitleCancel'", TextView.class);
        view2131297351 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.ivBaseTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_base_title_back, "field 'ivBaseTitleBack'", ImageView.class);
        target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
        target.pivOperate = Utils.findRequiredViewAsType(source, R.id.piv_operate, "field 'pivOperate'", PasswordInputView.class);
        target.keyboardview = Utils.findRequiredViewAsType(source, R.id.keyboardview, "field 'keyboardview'", KeyboardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomKeyBoardDialog target = this.target;
        // A second call to unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBaseTitleCancel = null;
        target.ivBaseTitleBack = null;
        target.tvBaseTitleTitle = null;
        target.pivOperate = null;
        target.keyboardview = null;

        view2131297351.setOnClickListener(null);
        view2131297351 = null;
    }
}
