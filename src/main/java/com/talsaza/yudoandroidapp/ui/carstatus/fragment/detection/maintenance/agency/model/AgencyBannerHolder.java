package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.agency.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Banner page of the 4S store detail screen. The page data is a mipmap resource id, shown
 * stretched over the whole banner.
 */
public class AgencyBannerHolder implements Holder<Integer> {

    /**
     * The one view made by createView. UpdateUI writes into it, so createView must run first.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        if (data != null) {
            mImageView.setImageResource(data);
        }
    }
}
