/*
 * Feeds a list-style widget with one row per chosen city, showing its city name, temperature and
 * date. Rows are recycled: getView inflates a layout and creates a ViewHolder only when no old row
 * is offered. It stores that holder in the row's tag, so later binds reuse it instead of looking
 * the views up again.
 */
package com.talsaza.yudoandroidapp.ui.weather.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityDataBean;

import java.util.ArrayList;
import java.util.List;

public class WeatherChoosedCityAdapter extends BaseAdapter {

    private List<ChoosedCityDataBean> mChoosedCityDataBeanList = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the caller's list itself rather than a copy, so each call reads whatever that list
     * holds at that moment; a null list makes getCount throw.
     */
    public WeatherChoosedCityAdapter(List<ChoosedCityDataBean> choosedCityDataBeanList, Context context) {
        mChoosedCityDataBeanList = choosedCityDataBeanList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mChoosedCityDataBeanList.size();
    }

    @Override
    public ChoosedCityDataBean getItem(int position) {
        return mChoosedCityDataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not stay with its city when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_weather_choosed_city, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        ChoosedCityDataBean choosedCityDataBean = mChoosedCityDataBeanList.get(position);
        // This works for both fresh and recycled rows because every row inflated above carries its
        // holder in the tag.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tvCityName.setText(choosedCityDataBean.getLocationCity());
        viewHolder.tvCityTempreture.setText(choosedCityDataBean.getTempreture());
        viewHolder.tvCityTime.setText(choosedCityDataBean.getDate());
        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.tv_item_weather_choosed_city_name)
        TextView tvCityName;
        @BindView(R.id.tv_item_weather_choosed_city_tempreture)
        TextView tvCityTempreture;
        @BindView(R.id.tv_item_weather_choosed_city_time)
        TextView tvCityTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
