/*
 * Shows a list of cities in a RecyclerView and reports the one the user taps. The adapter is built
 * over mCityList itself, so refreshAdapter changes that list in place and notifies the adapter
 * instead of replacing it. A tap calls the registered listener with the city text and then
 * dismisses the dialog. With no listener set, a tap does nothing and the dialog stays open.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;
import com.talsaza.yudoandroidapp.ui.weather.adapter.WeatherCitySearchAdapter;
import com.talsaza.yudoandroidapp.ui.weather.model.CitySortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气页面选择城市的dialog
 */

public class WeatherCityDialog extends BaseDialog {

    @BindView(R.id.rv_weather_city_dialog) RecyclerView rvWeatherCityDialog;

    private Context mContext;
    private WeatherCitySearchAdapter mWeatherCitySearchAdapter;
    /**
     * Shared with the adapter. Replace its contents, not the reference, or the adapter stops
     * seeing updates.
     */
    private List<CitySortModel> mCityList = new ArrayList<>();

    /**
     * Passes theme 0 to the two-argument constructor. Only this constructor stores mContext, so
     * mContext stays null when the themed constructor is called directly.
     */
    public WeatherCityDialog(@NonNull Context context) {
        this(context, 0);
        mContext = context;
    }

    public WeatherCityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialogView(Bundle savedInstanceState) {
        mWeatherCitySearchAdapter = new WeatherCitySearchAdapter(mCityList);
        // Wrap-content sizing is set in code and replaces whatever layout params the view had from
        // the layout.
        rvWeatherCityDialog.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rvWeatherCityDialog.setAdapter(mWeatherCitySearchAdapter);
        setCanceledOnTouchOutside(true);
        setListener();
    }

    private void setListener() {
        mWeatherCitySearchAdapter.setOnItemClickListener(new WeatherCitySearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String city) {
                if (mOnDialogItemClickListener != null) {
                    mOnDialogItemClickListener.onDialogItemClick(city);
                    dismiss();
                }
            }
        });
    }

    /**
     * Needs the adapter created in initDialogView, or the notify call throws NullPointerException.
     * Passing mCityList itself empties it, because clear runs before addAll. A null list throws
     * from addAll.
     */
    public void refreshAdapter(List<CitySortModel> cityList) {
        mCityList.clear();
        mCityList.addAll(cityList);
        mWeatherCitySearchAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_weather_city;
    }

    @Override
    protected float getWidthPercent() {
        return 0.8f;
    }

    @Override
    protected float getHeightPercent() {
        return 0.7f;
    }

    private OnDialogItemClickListener mOnDialogItemClickListener;

    public void setOnDialogItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        mOnDialogItemClickListener = onDialogItemClickListener;
    }

    public interface OnDialogItemClickListener {
        void onDialogItemClick(String city);
    }
}
