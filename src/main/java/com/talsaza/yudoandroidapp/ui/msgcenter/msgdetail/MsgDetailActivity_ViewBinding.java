package com.talsaza.yudoandroidapp.ui.msgcenter.msgdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds MsgDetailActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  private View viewLayoutBaseTitleBack;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvMsgDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_title, "field 'tvMsgDetailTitle'", TextView.class);
    target.tvMsgDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_time, "field 'tvMsgDetailTime'", TextView.class);
    target.tvMsgDetail = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail, "field 'tvMsgDetail'", TextView.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_base_title_back, "method 'onViewClicked'");
    viewLayoutBaseTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgDetailTitle = null;
    target.tvMsgDetailTime = null;
    target.tvMsgDetail = null;
    target.tvBaseTitleTitle = null;

    viewLayoutBaseTitleBack.setOnClickListener(null);
    viewLayoutBaseTitleBack = null;
  }
}
