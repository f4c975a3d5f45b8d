package com.talsaza.yudoandroidapp.ui.msgcenter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Fills the holder's fields from the inflated row and clears them again on unbind.
 */
public class MsgInfoAdapter$ViewHolder_ViewBinding implements Unbinder {

    private MsgInfoAdapter.ViewHolder target;

    @UiThread
    public MsgInfoAdapter$ViewHolder_ViewBinding(MsgInfoAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type.
        target.tvMsgInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_info_title, "field 'tvMsgInfoTitle'", TextView.class);
        target.rlMsgInfoItem = Utils.findRequiredViewAsType(source, R.id.rl_msg_info_item, "field 'rlMsgInfoItem'", RelativeLayout.class);
        target.tvMsgInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_info_time, "field 'tvMsgInfoTime'", TextView.class);
        target.tvMsgInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_info_content, "field 'tvMsgInfoContent'", TextView.class);
        target.ivMsgInfoUnread = Utils.findRequiredViewAsType(source, R.id.iv_msg_info_unread, "field 'ivMsgInfoUnread'", ImageView.class);
        target.ivMsgEdit = Utils.findRequiredViewAsType(source, R.id.iv_msg_edit, "field 'ivMsgEdit'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MsgInfoAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the target is cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the view references lets the row views be collected.
        target.tvMsgInfoTitle = null;
        target.rlMsgInfoItem = null;
        target.tvMsgInfoTime = null;
        target.tvMsgInfoContent = null;
        target.ivMsgInfoUnread = null;
        target.ivMsgEdit = null;
    }
}
