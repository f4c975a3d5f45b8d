/*
 * RecyclerView adapter for the POI list, with two display modes. In LOCATION_AND_HISTORY mode, row
 * 0 is shown as "my position", row 1 as the car's position, and the remaining rows as history
 * addresses. POI_SEARCH mode shows every row as a plain address. Row 0, bound in the first mode,
 * is kept as myLocation and used as the origin for the straight-line distance shown on rows. clear
 * and addData change the list in place and call no notify method.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.util.StringUtil;
import com.google.common.collect.Lists;

import java.util.List;

public class PoiSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this list with the caller's list, so the adapter reads and changes
     * that same list rather than a copy.
     */
    private List<PoiDbModel> mPoiList = Lists.newArrayListWithCapacity(30);
    private OnPoiItemClickListener mListener;
    private AdapterType mCurrentDataType = AdapterType.LOCATION_AND_HISTORY;
    /**
     * Set only when row 0 is bound in LOCATION_AND_HISTORY mode, and kept after switching to
     * POI_SEARCH. Search results can therefore still show distances from it. While it is null, no
     * distance text is set.
     */
    private PoiDbModel myLocation;

    public enum AdapterType {LOCATION_AND_HISTORY, POI_SEARCH}

    public PoiSearchAdapter(List<PoiDbModel> poiList, OnPoiItemClickListener listener) {
        mPoiList = poiList;
        mListener = listener;
    }

    /**
     * This only changes the mode; rows pick it up the next time they are bound.
     */
    public void setCurrentDataType(AdapterType mCurrentDataType) {
        this.mCurrentDataType = mCurrentDataType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder, whichever mode is active.
        return new PoiSearchViewPoiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_poi_search_poi_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PoiDbModel poi = mPoiList.get(position);
        if (mCurrentDataType == AdapterType.LOCATION_AND_HISTORY) {
            switch (position) {
                case 0:
                    // This row becomes the origin for the distances computed below.
                    myLocation = poi;
                    ((PoiSearchViewPoiHolder) holder).tvItemPoiSearchPoiTitle.setText("我的位置");
                    ((PoiSearchViewPoiHolder) holder).tvItemPoiSearchPoiDistance.setVisibility(View.INVISIBLE);
                    ((PoiSearchViewPoiHolder)holder).ivItemPoiType.setBackgroundResource(R.mipmap.icon_poi_search_my);
                    break;
                case 1:
                    ((PoiSearchViewPoiHolder) holder).tvItemPoiSearchPoiTitle.setText("车的位置");
                    ((PoiSearchViewPoiHolder) holder).tvItemPoiSearchPoiDistance.setVisibility(View.INVISIBLE);
                    ((PoiSearchViewPoiHolder)holder).ivItemPoiType.setBackgroundResource(R.mipmap.icon_poi_search_car);
                    break;
                default:
                    ((PoiSearchViewPoiHolder) holder).tvItemPoiSearchPoiTitle.setText(poi.getTitle());
                    ((PoiSearchViewPoiHolder) holder).tvItemPoiSearchPoiDistance.setVisibility(View.VISIBLE);
                    ((PoiSearchViewPoiHolder)holder).ivItemPoiType.setBackgroundResource(R.mipmap.icon_poi_search_address);
                    break;
            }
        } else {
            ((PoiSearchViewPoiHolder) holder).tvItemPoiSearchPoiTitle.setText(poi.getTitle());
            ((PoiSearchViewPoiHolder) holder).tvItemPoiSearchPoiDistance.setVisibility(View.VISIBLE);
            ((PoiSearchViewPoiHolder)holder).ivItemPoiType.setBackgroundResource(R.mipmap.icon_poi_search_address);
        }
        ((PoiSearchViewPoiHolder) holder).tvItemPoiSearchPoiSnippet.setText(poi.getSnippet());
        ((PoiSearchViewPoiHolder) holder).llItemPoiSearchBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPoiItemClicked(poi);
                }
            }
        });
        if(myLocation != null) {
            LatLng startLat = new LatLng(myLocation.getLati(), myLocation.getLoti());
            LatLng endLat = new LatLng(poi.getLati(), poi.getLoti());
            // calculateLineDistance returns the straight-line distance in meters, which
            // StringUtil.omitDistance then formats for display.
            float distance = AMapUtils.calculateLineDistance(startLat, endLat);
            ((PoiSearchViewPoiHolder) holder).tvItemPoiSearchPoiDistance.setText(StringUtil.omitDistance(distance));
        }
    }

    @Override
    public int getItemCount() {
        return mPoiList.size();
    }

    public interface OnPoiItemClickListener {
        void onPoiItemClicked(PoiDbModel poiItem);
    }

    public class PoiSearchViewPoiHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_poi_search_poi_title)
        TextView tvItemPoiSearchPoiTitle;
        @BindView(R.id.tv_item_poi_search_poi_snippet)
        TextView tvItemPoiSearchPoiSnippet;
        @BindView(R.id.ll_item_poi_search_bg)
        RelativeLayout llItemPoiSearchBg;
        @BindView(R.id.tv_item_poi_search_distance)
        TextView tvItemPoiSearchPoiDistance;
        @BindView(R.id.iv_item_poi_search_type)
        ImageView ivItemPoiType;

        PoiSearchViewPoiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The list is emptied without a notify call; the caller must refresh the RecyclerView.
     */
    public void clear() {
        mPoiList.clear();
    }


    /**
     * New rows are appended after the existing ones, as when loading another page, and no notify
     * call is made.
     */
    public void addData(List<PoiDbModel> newData) {
        mPoiList.addAll(newData);
    }

}
