/*
 * Shows a list of circles as header rows: each row gets the circle's image, cropped round through
 * Glide, and its name, and tapping the row opens OfficialCircleActivity for that circle. The
 * adapter reads the list it was given on every bind and count, so the list's owner decides when
 * its contents change.
 */
package com.talsaza.yudoandroidapp.ui.community.official.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.community.model.CircleResBean;
import com.talsaza.yudoandroidapp.ui.community.official.detail.OfficialCircleActivity;
import com.talsaza.yudoandroidapp.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class OfficialFragmentHeaderAdapter extends RecyclerView.Adapter<OfficialFragmentHeaderAdapter.OfficialFragmentHeaderViewHolder> {
    private Context mContext;
    private List<CircleResBean> mCircleResBeanList = new ArrayList<>();

    /**
     * Keeps the caller's list reference, replacing the empty default; a null argument makes
     * getItemCount throw.
     */
    public OfficialFragmentHeaderAdapter(Context context, List<CircleResBean> circleResBeans) {
        mContext = context;
        mCircleResBeanList = circleResBeans;
    }

    @Override
    public OfficialFragmentHeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the XML layout params apply.
        return new OfficialFragmentHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_official_header, parent, false));
    }

    @Override
    public void onBindViewHolder(OfficialFragmentHeaderViewHolder holder, int position) {

        CircleResBean circleResBean = mCircleResBeanList.get(position);
        // The placeholder shows until the bitmap has loaded.
        Glide.with(mContext)
                .asBitmap()
                .load(circleResBean.getImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_place_holder_circle_big)
                        .transform(new GlideCircleTransform(mContext)))
                .into(holder.ivCircleHeader);


        holder.tvCircleName.setText(circleResBean.getName());

        // A fresh listener on each bind captures this position's bean, so a recycled row opens the
        // circle it now shows.
        holder.llHeader.setOnClickListener((v) -> {
            // A circle id of 0 does nothing on tap; any other id, for example 12, goes as the
            // string "12" under circle_id.
            if (circleResBean.getId() != 0) {
                Intent intent = new Intent(mContext, OfficialCircleActivity.class);
                intent.putExtra("circle_id", String.valueOf(circleResBean.getId()));
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mCircleResBeanList.size();
    }

    public class OfficialFragmentHeaderViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.ll_official_fragment_header)
        LinearLayout llHeader;
        @BindView(R.id.iv_official_fragment_header)
        ImageView ivCircleHeader;
        @BindView(R.id.tv_official_fragment_header_name)
        TextView tvCircleName;

        @BindView(R.id.ll_official_header)
        LinearLayout linearLayout;

        public OfficialFragmentHeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills the @BindView fields, which stay package-private so the binding class can
            // assign them.
            ButterKnife.bind(this, itemView);
        }
    }
}
