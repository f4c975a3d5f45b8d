/*
 * Shows charging-point search results as a selectable RecyclerView list. Each row shows a point's
 * title and snippet, plus its straight-line distance once a current location is set. Tapping a row
 * makes that item the only selected one and reports it to the listener, while the route-plan area
 * reports the item for routing. Selection lives in the item models, so the whole list is redrawn
 * after each tap.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poimap.charge;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter.OnPoiItemClickListener;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter.PoiMapItemModel;
import com.talsaza.yudoandroidapp.util.StringUtil;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * 充电桩列表
 *
 */
public class ChargePoiMapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PoiMapItemModel> mPoiList = Lists.newArrayListWithCapacity(20);
    private OnPoiItemClickListener mListener;

    private LatLng mCurrentLocation;

    /**
     * The given list is kept by reference, so the caller's later changes show after the next
     * notify call, and selection changes made here are seen by the caller.
     */
    public ChargePoiMapAdapter(List<PoiMapItemModel> mPoiList, OnPoiItemClickListener mListener) {
        this.mPoiList = mPoiList;
        this.mListener = mListener;
    }

    /**
     * Only stores the point; rows already on screen show the new distance after their next bind,
     * since nothing here notifies the adapter.
     */
    public void setCurrentPoi(LatLng currentPoint) {
        this.mCurrentLocation = currentPoint;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because the RecyclerView
        // attaches the holder's view itself.
        return new ChargePoiMapViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charge_poi_map_poi_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PoiMapItemModel poi = mPoiList.get(position);

        ((ChargePoiMapViewHolder) holder).tvItemChargePoiMapTitle.setText(poi.getItem().getTitle());
        ((ChargePoiMapViewHolder) holder).tvItemChargePoiMapSnippet.setText(poi.getItem().getSnippet());

        ((ChargePoiMapViewHolder) holder).rlItemChargePoiMapBg.setBackgroundResource(poi.isSelected() ? R.drawable.shape_navi_map_address_bg_pressed : R.drawable.shape_navi_map_address_bg);

        ((ChargePoiMapViewHolder) holder).llItemChargePoiMapRoutePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a route-plan tap does nothing.
                if (mListener != null) {
                    mListener.onClickRoutePlan(poi);
                }
            }
        });
        ((ChargePoiMapViewHolder) holder).rlItemChargePoiMapBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poi.setSelected(true);
                // Clears every other item so at most one stays selected; for example, with three
                // items and a tap on the second, only the second ends up selected.
                for (PoiMapItemModel poiMapItemModel : mPoiList) {
                    if (poiMapItemModel != poi) {
                        poiMapItemModel.setSelected(false);
                    }
                }
                if (mListener != null) {
                    mListener.onClickItem(poi);
                }
                // Redraws all rows so each background switches between the pressed and normal
                // drawable to match the new selection.
                notifyDataSetChanged();
            }
        });

        if (mCurrentLocation != null) {
            LatLng endLat = new LatLng(poi.getItem().getLatLonPoint().getLatitude(), poi.getItem().getLatLonPoint().getLongitude());
            // Straight-line distance in meters between the current location and the point, then
            // formatted for display.
            float distance = AMapUtils.calculateLineDistance(mCurrentLocation, endLat);
            ((ChargePoiMapViewHolder) holder).tvItemChargePoiMapDistance.setText(StringUtil.omitDistance(distance));
        }

    }

    @Override
    public int getItemCount() {
        return mPoiList.size();
    }

    public class ChargePoiMapViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_charge_poi_map_title)
        TextView tvItemChargePoiMapTitle;
        @BindView(R.id.tv_item_charge_poi_map_snippet)
        TextView tvItemChargePoiMapSnippet;
        @BindView(R.id.tv_item_charge_poi_map_distance)
        TextView tvItemChargePoiMapDistance;
        @BindView(R.id.ll_item_charge_poi_map_route_plan)
        LinearLayout llItemChargePoiMapRoutePlan;
        @BindView(R.id.rl_item_charge_poi_map_bg)
        RelativeLayout rlItemChargePoiMapBg;

        public ChargePoiMapViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
