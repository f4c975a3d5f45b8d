/*
 * Fills the seven view fields of a radio album row holder with views looked up by id in a row
 * view, and clears them again on unbind. The constructor finds each id in the source view and
 * casts it to the field's type. Unbind drops the stored holder first and then nulls every field,
 * so a second unbind call throws IllegalStateException.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.radio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RadioMainOnlineListAdapter$RadioMainOnlineViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder whose fields get filled; it is set to null on unbind, and that null is how a repeated
	 * unbind is detected.
	 */
	private RadioMainOnlineListAdapter.RadioMainOnlineViewHolder target;

	@UiThread
	public RadioMainOnlineListAdapter$RadioMainOnlineViewHolder_ViewBinding(RadioMainOnlineListAdapter.RadioMainOnlineViewHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent from the row or the view has a
		// different type; the quoted text names the field in that error.
		target.sdvItemRadioOnlineListRadioIcon = Utils.findRequiredViewAsType(source, R.id.sdv_item_radio_online_list_radio_icon, "field 'sdvItemRadioOnlineListRadioIcon'", SimpleDraweeView.class);
		target.tvItemRadioOnlineListRadioName = Utils.findRequiredViewAsType(source, R.id.tv_item_radio_online_list_radio_name, "field 'tvItemRadioOnlineListRadioName'", TextView.class);
		target.tvItemRadioOnlineListRadioOwner = Utils.findRequiredViewAsType(source, R.id.tv_item_radio_online_list_radio_owner, "field 'tvItemRadioOnlineListRadioOwner'", TextView.class);
		target.tvItemRadioOnlineListRadioPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_item_radio_online_list_radio_play_count, "field 'tvItemRadioOnlineListRadioPlayCount'", TextView.class);
		target.tvItemRadioOnlineListRadioInfoCount = Utils.findRequiredViewAsType(source, R.id.tv_item_radio_online_list_radio_info_count, "field 'tvItemRadioOnlineListRadioInfoCount'", TextView.class);
		// The id ends in play_all while the field does not; the id alone decides which view gets
		// bound.
		target.ivItemRadioOnlineListRadioPlay = Utils.findRequiredViewAsType(source, R.id.iv_item_radio_online_list_radio_play_all, "field 'ivItemRadioOnlineListRadioPlay'", ImageView.class);
		target.rlItemRadioOnlineListBg = Utils.findRequiredViewAsType(source, R.id.rl_item_radio_online_list_bg, "field 'rlItemRadioOnlineListBg'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// A local copy keeps the holder reachable for clearing its fields after this.target is set
		// to null.
		RadioMainOnlineListAdapter.RadioMainOnlineViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulling each field releases the holder's references to the row's views.
		target.sdvItemRadioOnlineListRadioIcon = null;
		target.tvItemRadioOnlineListRadioName = null;
		target.tvItemRadioOnlineListRadioOwner = null;
		target.tvItemRadioOnlineListRadioPlayCount = null;
		target.tvItemRadioOnlineListRadioInfoCount = null;
		target.ivItemRadioOnlineListRadioPlay = null;
		target.rlItemRadioOnlineListBg = null;
	}
}
