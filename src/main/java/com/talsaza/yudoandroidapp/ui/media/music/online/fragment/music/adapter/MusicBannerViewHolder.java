/*
 * Supplies one banner page for a music sheet. The constructor builds a Fresco drawee hierarchy
 * once, with a loading placeholder and FIT_XY scaling for both placeholder and image. createView
 * makes a SimpleDraweeView that uses this hierarchy and keeps it in a field. UpdateUI then loads
 * the sheet's image into that view and makes a tap open the sheet detail screen, so createView
 * must run first on the same holder.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.music.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.media.music.sheetdetail.SheetDetailActivity;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralreno.migurun.bean.MusicSheetInfo;

/**
 * @ Description 歌单 banner ViewHolder
 */
public class MusicBannerViewHolder implements Holder<MusicSheetInfo> {

    private SimpleDraweeView simpleDraweeView;

    private GenericDraweeHierarchy mHierarchy;

    public MusicBannerViewHolder(Context context) {
        mHierarchy
                = new GenericDraweeHierarchyBuilder(context.getResources())
                .setPlaceholderImage(R.mipmap.icon_loading)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .build();
    }

    @Override
    public View createView(Context context) {
        simpleDraweeView = new SimpleDraweeView(context);
        simpleDraweeView.setHierarchy(mHierarchy);
        return simpleDraweeView;
    }

    @Override
    public void UpdateUI(Context context, int position, MusicSheetInfo data) {
        simpleDraweeView.setImageURI(data.getImgUrl());
        // The context passed in is cast to Activity only when the image is tapped. A non-Activity
        // context therefore fails with ClassCastException at tap time, not when the page is built.
        simpleDraweeView.setOnClickListener(v -> {
            SheetDetailActivity.startSelf((Activity) context, data);
        });
    }
}
