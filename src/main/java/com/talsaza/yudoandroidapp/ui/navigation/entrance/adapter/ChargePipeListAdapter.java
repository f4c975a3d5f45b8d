/*
 * Shows charging-station POI entries in a RecyclerView, one inflated row per PoiMapItemModel, and
 * reports taps to an OnChargePipeItemClickedListener. Tapping a row's background passes that row's
 * PoiItem to the listener, marks its model as the only selected one, and redraws the whole list so
 * each background drawable matches its flag. Tapping the go button only forwards the PoiItem.
 * Selection lives in the models of the list the caller passes in, which the adapter uses directly,
 * so the caller and the adapter share that state.
 */
package com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter.PoiMapItemModel;
import com.google.common.collect.Lists;

import java.util.List;

public class ChargePipeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so rows reflect whatever that list
     * holds at the next bind or notify.
     */
    private List<PoiMapItemModel> mChargePoiItems = Lists.newArrayListWithCapacity(10);
    private OnChargePipeItemClickedListener mListener;

    public ChargePipeListAdapter(List<PoiMapItemModel> mPoiItems, OnChargePipeItemClickedListener listener) {
        this.mChargePoiItems = mPoiItems;
        mListener = listener;
    }

    @Override
    public ChargePipeViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_navi_map_charge, parent, false);
        return new ChargePipeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // position stays within range because getItemCount reports the size of this same list.
        final PoiMapItemModel poi = mChargePoiItems.get(position);

        ((ChargePipeViewHolder) holder).rlItemNaviMapChargeListItemBg.setBackgroundResource(poi.isSelected() ?
                R.drawable.shape_navi_map_address_bg_pressed : R.drawable.shape_navi_map_address_bg);

        ((ChargePipeViewHolder) holder).tvItemNaviMapChargeName.setText(poi.getItem().getTitle());
        ((ChargePipeViewHolder) holder).rlItemNaviMapChargeListItemBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the flags change. For example, with three rows and
                // row 0 selected, tapping row 2 sets row 2 to true, and the loop then clears rows
                // 0 and 1. The loop compares by identity, so two equal-looking models stay
                // distinct.
                mListener.onChargeBgClicked(poi.getItem());
                poi.setSelected(true);
                for (PoiMapItemModel poiItem : mChargePoiItems) {
                    if (poiItem != poi) poiItem.setSelected(false);
                }
                // A full refresh is used because both the old and the new selected rows need their
                // backgrounds swapped.
                notifyDataSetChanged();
            }
        });

        ((ChargePipeViewHolder) holder).btnItemNaviMapChargeGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The go button changes no selection flags.
                mListener.onChargeBtnGoChargeClicked(poi.getItem());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChargePoiItems.size();
    }

    /**
     * Row holder. ButterKnife.bind fills the four annotated fields through this holder's binding
     * class.
     */
    class ChargePipeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_charge)
        ImageView ivCharge;
        @BindView(R.id.tv_item_navi_map_charge_name)
        TextView tvItemNaviMapChargeName;
        @BindView(R.id.btn_item_navi_map_charge_go)
        Button btnItemNaviMapChargeGo;
        @BindView(R.id.rl_item_navi_map_charge_list_item_bg)
        RelativeLayout rlItemNaviMapChargeListItemBg;

        public ChargePipeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks receive the PoiItem wrapped by the tapped model, not the model itself.
     */
    public interface OnChargePipeItemClickedListener {
        void onChargeBgClicked(PoiItem poi);

        void onChargeBtnGoChargeClicked(PoiItem poi);
    }
}
