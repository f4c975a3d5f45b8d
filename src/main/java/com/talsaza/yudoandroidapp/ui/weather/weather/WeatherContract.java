/*
 * Pairs the weather screen's presenter and view interfaces: the presenter takes requests for
 * weather data, for the chosen-city list and for adding a city, and answers each through the
 * matching view callback, as WeatherActivity does for the city list.
 */
package com.talsaza.yudoandroidapp.ui.weather.weather;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityBean;
import com.talsaza.yudoandroidapp.ui.weather.model.WeatherDataBean;

import java.util.List;

public class WeatherContract {

    public interface Presenter extends BasePresenter {
        void getWeatherData(String cityId);

        void getWeatherDataByLocationKey(String cityName, String cityId);

        void getChoosedCityList();

        void onAddChooseCity(ChoosedCityBean chooseCity);
    }

    public interface View extends BaseView {
        void onGetWeatherDataSuccess(WeatherDataBean weatherDataBean);

        void onGetChoosedCityListSuccess(List<ChoosedCityBean> weatherDataBean);

        void onAddChooseCitySuccess(boolean isAdd);

    }
}
