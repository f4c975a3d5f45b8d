/*
 * Shows POI search results as RecyclerView rows, each with a title, a snippet, an optional
 * distance and a route-plan button, backed by the caller's list of PoiMapItemModel. The list is
 * held by reference, so the owner's changes to it show up after a notify call. A row tap marks
 * that model as the only selected one, tells the listener and redraws every row so backgrounds
 * follow the selected flag. Distances are measured from the POI given to setCurrentPoi, which must
 * be set before a row is bound for its distance text to be filled.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter;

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
import com.amap.api.services.core.PoiItem;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.util.StringUtil;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * 地图POI列表Adapter
 */

public class PoiMapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PoiMapItemModel> mPoiList;
    private OnPoiItemClickListener mListener;
    private PoiItem mCurrentLocationPoi;

    public PoiMapAdapter(List<PoiMapItemModel> mPoiList, OnPoiItemClickListener mListener) {
        this.mPoiList = Lists.newArrayListWithCapacity(20);
        // The list passed in replaces the one created above, so the adapter shares the caller's
        // list rather than copying it.
        this.mPoiList = mPoiList;
        this.mListener = mListener;
    }

    /**
     * 设置当前定位Poi
     *
     * @param currentPoi
     */
    public void setCurrentPoi(PoiItem currentPoi) {
        // Does not refresh any rows by itself; distances appear only on rows bound after this
        // call, such as after the next notify.
        this.mCurrentLocationPoi = currentPoi;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new PoiMapViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_poi_map_poi_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final PoiMapItemModel poi = mPoiList.get(position);
        ((PoiMapViewHolder) holder).tvItemPoiMapTitle.setText(poi.getItem().getTitle());
        ((PoiMapViewHolder) holder).tvItemPoiMapSnippet.setText(poi.getItem().getSnippet());
        ((PoiMapViewHolder) holder).rlItemPoiMapBg.setBackgroundResource(poi.isSelected() ? R.drawable.shape_navi_map_address_bg_pressed : R.drawable.shape_navi_map_address_bg);

        ((PoiMapViewHolder) holder).llItemPoiMapRoutePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickRoutePlan(poi);
                }
            }
        });

        ((PoiMapViewHolder) holder).rlItemPoiMapBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is exclusive: the tapped model is set, and every other model is
                // cleared using a reference comparison, so distinct but equal models are still
                // cleared.
                poi.setSelected(true);
                for (PoiMapItemModel poiMapItemModel : mPoiList) {
                    if (poiMapItemModel != poi) {
                        poiMapItemModel.setSelected(false);
                    }
                }
                if (mListener != null) {
                    mListener.onClickItem(poi);
                }
                // A full rebind is needed because the row that was selected before, which can be
                // anywhere in the list, also changes its background.
                notifyDataSetChanged();
            }
        });

        // Without a current location POI the distance view of this row is left untouched.
        if (mCurrentLocationPoi != null) {
            LatLng startLat = new LatLng(mCurrentLocationPoi.getLatLonPoint().getLatitude(), mCurrentLocationPoi.getLatLonPoint().getLongitude());
            LatLng endLat = new LatLng(poi.getItem().getLatLonPoint().getLatitude(), poi.getItem().getLatLonPoint().getLongitude());
            // Straight-line distance in meters between the current location and this POI, turned
            // into display text by StringUtil.omitDistance.
            float distance = AMapUtils.calculateLineDistance(startLat, endLat);
            ((PoiMapViewHolder) holder).tvItemPoiMapDistance.setText(StringUtil.omitDistance(distance));
        }
    }

    @Override
    public int getItemCount() {
        return mPoiList.size();
    }


    public class PoiMapViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_poi_map_title)
        TextView tvItemPoiMapTitle;
        @BindView(R.id.tv_item_poi_map_snippet)
        TextView tvItemPoiMapSnippet;
        @BindView(R.id.tv_item_poi_map_distance)
        TextView tvItemPoiMapDistance;
        @BindView(R.id.ll_item_poi_map_route_plan)
        LinearLayout llItemPoiMapRoutePlan;
        @BindView(R.id.rl_item_poi_map_bg)
        RelativeLayout rlItemPoiMapBg;

        public PoiMapViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so they are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
