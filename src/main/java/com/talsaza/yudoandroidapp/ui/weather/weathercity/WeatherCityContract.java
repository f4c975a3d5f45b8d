/*
 * MVP contract for the chosen-city weather screen: View receives the results of loading, adding
 * and deleting chosen cities and their weather data, and Presenter starts those network
 * operations. WeatherCityPresenter implements Presenter and casts the View to Context, so View
 * implementations must also be a Context.
 */
package com.talsaza.yudoandroidapp.ui.weather.weathercity;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityBean;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityDataBean;

import java.util.List;

public class WeatherCityContract {

    public interface View extends BaseView{

        void onGetCitysWeatherDataSuccess(List<ChoosedCityDataBean> choosedCityDataBeanList);

        void onGetChoosedCitySuccess(List<ChoosedCityBean> choosedCityBeanList);

        void onAddChooseCitySuccess(ChoosedCityDataBean choosedCityDataBean);

        /**
         * Receives false when the server reports a failed delete; a null result never reaches the
         * view.
         */
        void onDeleteChoosedCitySuccess(boolean isDeleteSuccess);
    }

    public interface Presenter extends BasePresenter{

        void getChoosedCity();

        void addChooseCity(ChoosedCityBean choosedCityBean,ChoosedCityDataBean choosedCityDataBean);

        void deleteChoosedCity(String cityId);

        void getChoosedCityWeatherData(String locationKey);

        void getCitysWeatherData(List<ChoosedCityBean> choosedCityBeanList,String... locationKeys);
    }
}
