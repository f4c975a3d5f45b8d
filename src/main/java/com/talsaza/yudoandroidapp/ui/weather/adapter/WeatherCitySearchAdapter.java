/*
 * Shows city search results as one clickable label per CitySortModel and reports the tapped city's
 * name to an optional listener. The adapter works on the list handed to its constructor. clear and
 * refreshData therefore change that caller-owned list in place before asking the view to redraw
 * every row.
 */
package com.talsaza.yudoandroidapp.ui.weather.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.weather.model.CitySortModel;

import java.util.ArrayList;
import java.util.List;

public class WeatherCitySearchAdapter extends RecyclerView.Adapter<WeatherCitySearchAdapter.WeatherCityViewHolder> {

    private List<CitySortModel> mCityList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public WeatherCitySearchAdapter(List<CitySortModel> cityList) {
        mCityList = cityList;
    }

    @Override
    public WeatherCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeatherCityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_city_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(WeatherCityViewHolder holder, final int position) {
        // The click listener is replaced on each bind, so a recycled holder reports the row it was
        // last bound to rather than the one it first showed.
        holder.tvCity.setText(mCityList.get(position).getCity());
        holder.tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mCityList.get(position).getCity());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCityList.size();
    }

    /**
     * Once the list is emptied, getItemCount returns 0 and the view shows no rows.
     */
    public void clear() {
        mCityList.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the new results into the existing list instead of swapping references, so the list
     * given to the constructor keeps receiving the results.
     */
    public void refreshData(List<CitySortModel> searchCityList) {
        mCityList.clear();
        mCityList.addAll(searchCityList);
        notifyDataSetChanged();
    }

    public class WeatherCityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_search_weather_city)
        TextView tvCity;

        public WeatherCityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String cityName);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
