/*
 * Shows a list of hourly forecasts in a RecyclerView, one item_weather_hour row per entry.
 * onCreateViewHolder inflates a row, and the holder's constructor binds its views through Butter
 * Knife. onBindViewHolder then fills them from the entry at that position. The list is kept by
 * reference, so edits to the caller's list appear once the adapter is notified.
 */
package com.talsaza.yudoandroidapp.ui.weather.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.weather.model.Forecast24HoursBean;
import com.talsaza.yudoandroidapp.util.ParseDateUtil;
import com.talsaza.yudoandroidapp.util.WeatherApiUtils;

import java.util.ArrayList;
import java.util.List;

public class WeatherHourAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Forecast24HoursBean> mWeatherHourList = new ArrayList<>();
    private Context mContext;

    public WeatherHourAdapter(List<Forecast24HoursBean> weatherHourList,
                              Context context) {
        mWeatherHourList = weatherHourList;
        mContext = context;
    }

    @Override
    public WeatherHourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are built for it.
        return new WeatherHourViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_weather_hour, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only WeatherHourViewHolder, whatever
        // the viewType.
        WeatherHourViewHolder weatherHourViewHolder = (WeatherHourViewHolder) holder;
        Forecast24HoursBean forecast24HoursBean = mWeatherHourList.get(position);
        // Runs on every bind, before getDateTime is read below, and is handed the bean itself.
        ParseDateUtil.injectParseDate(forecast24HoursBean);
        weatherHourViewHolder.ivWeatherStatus.setImageResource(WeatherApiUtils.getWeatherIcon(forecast24HoursBean.getWeatherIcon()));
        weatherHourViewHolder.tvWeatherHour.setText(forecast24HoursBean.getDateTime());
        // The cast to int drops the fraction toward zero, so 23.8 shows as 23℃ and -0.6 as 0℃.
        weatherHourViewHolder.tvWeatherTempreture.setText((int)(forecast24HoursBean.getTemperature().getValue()) + "℃");
    }

    @Override
    public int getItemCount() {
        return mWeatherHourList.size();
    }

    public class WeatherHourViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_weather_hour_time)
        TextView tvWeatherHour;

        @BindView(R.id.iv_weather_hour_status)
        ImageView ivWeatherStatus;

        @BindView(R.id.tv_weather_hour_tempreture)
        TextView tvWeatherTempreture;


        public WeatherHourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
