/*
 * Lists saved navigation POIs in a RecyclerView with name, address and straight-line distance from
 * the user, and reports row and go-button taps to an OnNaviPoiListItemClickListener. The user's
 * position is read once from LocationManager in the constructor into a PoiDbModel. If
 * LocationManager was not ready at that moment, no distance is ever written. A background tap
 * forwards the model, makes it the only selected entry in the shared list, and redraws every row
 * so the selected one is grey and the others transparent.
 */
package com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbNavigationModel;
import com.talsaza.yudoandroidapp.util.StringUtil;
import com.google.common.collect.Lists;

import java.util.List;

public class PoiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PoiDbNavigationModel> mPoiItems = Lists.newArrayListWithCapacity(10);
    private OnNaviPoiListItemClickListener mListener;
    /**
     * Snapshot of the user's position taken at construction. It is null when LocationManager was
     * not ready, and later movement does not update it.
     */
    private PoiDbModel myLocation;

    public PoiListAdapter(List<PoiDbNavigationModel> mPoiItems, OnNaviPoiListItemClickListener listener) {
        this.mPoiItems = mPoiItems;
        mListener = listener;
        // Coordinates, place name and address are copied only when LocationManager reports ready.
        if (LocationManager.getInstance().isReady()) {
            myLocation = new PoiDbModel();
            myLocation.setLati(LocationManager.getInstance().getmCurrentPoint().getLatitude());
            myLocation.setLoti(LocationManager.getInstance().getmCurrentPoint().getLongitude());
            myLocation.setTitle(LocationManager.getInstance().getPoiName());
            myLocation.setSnippet(LocationManager.getInstance().getAddress());
        }
    }

    @Override
    public PoiViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_navi_map_poi, parent, false);
        return new PoiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // position is kept in range by getItemCount, which reads the same list.
        final PoiDbNavigationModel poi = mPoiItems.get(position);
        ((PoiViewHolder) holder).tvItemNaviMapPoiName.setText(poi.getTitle());
        ((PoiViewHolder) holder).tvItemNaviMapPoiAddress.setText(poi.getSnippet());
        ((PoiViewHolder) holder).rlNaviMapPoiListBg.setBackgroundResource(poi.isSelected() ?
                R.color.grey_656565 : R.color.trans);
        ((PoiViewHolder) holder).rlNaviMapPoiListBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the model before the flags change. The loop writes every
                // model: with rows A, B and C and A selected, tapping C leaves only C true. The
                // comparison is by identity, so equal-looking entries stay separate.
                mListener.onItemBgClicked(poi);
                for (PoiDbNavigationModel mPoiItem : mPoiItems) {
                    if (mPoiItem == poi) {
                        mPoiItem.setSelected(true);
                    } else {
                        mPoiItem.setSelected(false);
                    }
                }
                // All rows are redrawn because both the previously and the newly selected rows
                // need new background colors.
                notifyDataSetChanged();
            }
        });

        ((PoiViewHolder) holder).btnItemNaviMapPoiGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The go button forwards the model without touching selection.
                mListener.onBtnGoNavigationClicked(poi);
            }
        });

        // When no location was captured, the distance view is not written at all.
        if (myLocation != null) {
            LatLng startLat = new LatLng(myLocation.getLati(), myLocation.getLoti());
            LatLng endLat = new LatLng(poi.getLati(), poi.getLoti());
            // Straight-line distance between the two coordinates, not a route length.
            // StringUtil.omitDistance turns it into the label text.
            float distance = AMapUtils.calculateLineDistance(startLat, endLat);
            ((PoiViewHolder) holder).tvItemNaviMapPoiDistance.setText(StringUtil.omitDistance(distance));
        }
    }

    @Override
    public int getItemCount() {
        // Every model in the list gets one row.
        return mPoiItems.size();
    }

    /**
     * Row holder. ButterKnife.bind fills the five annotated fields through this holder's binding
     * class.
     */
    class PoiViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_navi_map_poi_name)
        TextView tvItemNaviMapPoiName;
        @BindView(R.id.tv_item_navi_map_poi_address)
        TextView tvItemNaviMapPoiAddress;
        @BindView(R.id.btn_item_navi_map_go)
        Button btnItemNaviMapPoiGo;
        @BindView(R.id.rl_item_navi_map_poi_list_item_bg)
        RelativeLayout rlNaviMapPoiListBg;
        @BindView(R.id.tv_item_navi_map_poi_distance)
        TextView tvItemNaviMapPoiDistance;

        public PoiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Both callbacks receive the PoiDbNavigationModel itself, so the listener can read its
     * coordinates and selected flag.
     */
    public interface OnNaviPoiListItemClickListener {
        void onItemBgClicked(PoiDbNavigationModel poi);

        void onBtnGoNavigationClicked(PoiDbNavigationModel poi);
    }
}
