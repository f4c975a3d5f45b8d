/*
 * Drives the city picker list. Position 0 is a header with a search field, the current location
 * city and up to six recent cities, and every later position shows one entry from the city list,
 * where single capital letters act as non-clickable section rows. User actions leave through three
 * optional listeners set after construction: typing and editor actions go to the keyword search
 * listener, taps on recent-city chips go to the hot-city listener, and taps on ordinary rows go to
 * the item listener. onCreateViewHolder and onBindViewHolder both rely on getItemViewType to tell
 * header from rows.
 */
package com.talsaza.yudoandroidapp.ui.weather.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.ui.weather.model.CitySortModel;
import com.talsaza.yudoandroidapp.util.LocationUtil;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

import java.util.ArrayList;
import java.util.List;

public class WeatherCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * City entries shown after the header; the entry at list index i sits at adapter position i +
     * 1.
     */
    private List<CitySortModel> mCityList = new ArrayList<>();
    /**
     * Names for the header chips; the header shows at most six of them, starting from the last
     * element and going backwards.
     */
    private List<String> mHistoryCityList = new ArrayList<>();
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;
    private OnHotCityItemClickListener mOnHotCityItemClickListener;
    private OnKeyWordSearchListener mOnKeyWordSearchListener;

    /**
     * Keeps both caller lists by reference, so later changes to them appear on the next bind.
     */
    public WeatherCityAdapter(List<CitySortModel> cityList, List<String> historyCityList, Context context) {
        mCityList = cityList;
        mContext = context;
        mHistoryCityList = historyCityList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 inflates the header layout and any other value a plain city row.
        return viewType == 0 ? new WeatherCityHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_weather_city_header, parent, false)) :
                new WeatherCityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_city, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {

            final WeatherCityHeaderViewHolder weatherCityHeaderViewHolder = (WeatherCityHeaderViewHolder) holder;
            // A city already known to LocationManager is shown at once. Otherwise a location
            // request runs and the label is filled in from its callback, so until then the label
            // keeps whatever text it had.
            String city = LocationManager.getInstance().getCity();
            if (TextUtils.isEmpty(city)) {
                LocationUtil.getLocation(mContext, new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        weatherCityHeaderViewHolder.tvCurrentCity.setText(mContext.getString(R.string.current_location_city) + aMapLocation.getCity());
                    }
                }, true);
            } else {
                weatherCityHeaderViewHolder.tvCurrentCity.setText(mContext.getString(R.string.current_location_city) + city);
            }
            // One LayoutParams instance is shared by all chips, giving each a 50 pixel right
            // margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 50, 0);
            // Without this, rebinding the header would append a second set of chips to the ones
            // already shown.
            weatherCityHeaderViewHolder.llHotCity.removeAllViews();
            // Walks from the last history entry down, taking at most six. With 8 names, i runs
            // from 7 to 2 and shows six chips, highest index first; with 3 names, i runs from 2 to
            // 0; an empty list adds none.
            for (int i = mHistoryCityList.size() - 1; i >= Math.max(0, mHistoryCityList.size() - 6); i--) {
                TextView textView = new TextView(mContext);
                textView.setText(mHistoryCityList.get(i));
                textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_weather_air_bg));
                textView.setTextColor(mContext.getResources().getColor(R.color.yellow_e2b67d));
                textView.setTextSize(mContext.getResources().getDimension(R.dimen.x10));
                textView.setLayoutParams(layoutParams);
                weatherCityHeaderViewHolder.llHotCity.addView(textView);
            }
            // Each bind creates a fresh watcher, so the old one must be detached first, or every
            // keystroke would reach the listener once per earlier bind.
            if (weatherCityHeaderViewHolder.searchTextWatcher != null) {
                weatherCityHeaderViewHolder.etTitleWeatherCitySearch.removeTextChangedListener(weatherCityHeaderViewHolder.searchTextWatcher);
            }
            weatherCityHeaderViewHolder.searchTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mOnKeyWordSearchListener != null) {
                        // Every text change sends the full current text as a provisional query,
                        // with final_query false.
                        mOnKeyWordSearchListener.onKeyWordSearch(s.toString(), false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            weatherCityHeaderViewHolder.etTitleWeatherCitySearch.addTextChangedListener(weatherCityHeaderViewHolder.searchTextWatcher);

            weatherCityHeaderViewHolder.etTitleWeatherCitySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    LoggerUtil.log("search city = " + v.getText().toString());
                    // The keyboard is hidden only for search or done, but any editor action still
                    // sends the text as a final query and is reported as handled.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                        //隐藏键盘
                        InputMethodManager symm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (symm != null) {
                            symm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                    if (mOnKeyWordSearchListener != null) {
                        mOnKeyWordSearchListener.onKeyWordSearch(v.getText().toString(), true);
                    }
                    return true;
                }
            });

            // Click handlers are attached after all chips exist. Each one looks up its chip by
            // index when tapped and passes that chip's text, which is the history name the chip
            // was built from.
            for (int i = 0; i < weatherCityHeaderViewHolder.llHotCity.getChildCount(); i++) {
                final int childIndex = i;
                weatherCityHeaderViewHolder.llHotCity.getChildAt(i).setOnClickListener(v -> {
                    if (mOnHotCityItemClickListener != null) {
                        TextView childAt = (TextView) weatherCityHeaderViewHolder.llHotCity.getChildAt(childIndex);
                        mOnHotCityItemClickListener.onHotCityItemClick(childAt.getText().toString());
                    }
                });
            }
        } else {
            WeatherCityViewHolder cityViewHolder = (WeatherCityViewHolder) holder;
            // position - 1 skips the header row to index into the city list.
            String city = mCityList.get(position - 1).getCity();
            cityViewHolder.tvCity.setText(city);
            // A name that is exactly one uppercase letter, such as "B", is drawn as a section row
            // with the black_303030 background; all other names use black_212121.
            if (city.matches("[A-Z]")) {
                cityViewHolder.tvCity.setBackgroundColor(mContext.getResources().getColor(R.color.black_303030));
            } else {
                cityViewHolder.tvCity.setBackgroundColor(mContext.getResources().getColor(R.color.black_212121));
            }
            cityViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Section letters are ignored on tap, so only real city names reach the item
                    // listener.
                    if (!city.matches("[A-Z]")) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(city);
                        }
                    }
                }
            });
        }
    }

    /**
     * 重写getItemViewType，把position=0处设置为Header
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty city list still shows the header alone.
        return mCityList.size() + 1;
    }

    public class WeatherCityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_weather_city)
        TextView tvCity;

        public WeatherCityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class WeatherCityHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.et_weather_city_search)
        EditText etTitleWeatherCitySearch;
        @BindView(R.id.iv_weather_city_search_clear)
        ImageView ivTitleWeatherCitySearchClear;
        @BindView(R.id.tv_current_city)
        TextView tvCurrentCity;
        @BindView(R.id.ll_hot_city)
        LinearLayout llHotCity;
        /**
         * Watcher currently attached to the search field, kept so the next bind can remove it.
         */
        TextWatcher searchTextWatcher;

        public WeatherCityHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnKeyWordSearchListener {
        /**
         * final_query is false for each text change and true when an editor action is performed on
         * the field.
         */
        void onKeyWordSearch(String city, boolean final_query);
    }

    public interface OnItemClickListener {
        void onItemClick(String cityName);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnHotCityItemClickListener {
        void onHotCityItemClick(String cityName);
    }

    public void setOnHotCityItemClickListener(OnHotCityItemClickListener onHotCityItemClickListener) {
        mOnHotCityItemClickListener = onHotCityItemClickListener;
    }

    public void setOnKeyWordSearchListener(OnKeyWordSearchListener onKeyWordSearchListener) {
        mOnKeyWordSearchListener = onKeyWordSearchListener;
    }
}
