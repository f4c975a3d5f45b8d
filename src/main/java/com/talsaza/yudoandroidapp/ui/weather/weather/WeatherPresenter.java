/*
 * Presenter for the weather screen: each weather request first fetches the network time, turns it
 * into a UTC request date, then asks WeatherRepository for the data, either by a query string or
 * by a location key and city. Each non-null result is merged into the list held by the
 * WeatherModel singleton before the view is told, so readers of the model already see it.
 * Chosen-city loading and adding go through NetRepository, keyed by the user id from UserManager.
 * All work is callback-driven; no call blocks.
 */
package com.talsaza.yudoandroidapp.ui.weather.weather;

import android.content.Context;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.data.remote.WeatherRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityBean;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityModel;
import com.talsaza.yudoandroidapp.ui.weather.model.WeatherDataBean;
import com.talsaza.yudoandroidapp.ui.weather.model.WeatherModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.TimeUtil;
import com.talsaza.yudoandroidapp.util.WeatherApiUtils;

import java.util.ArrayList;
import java.util.List;

public class WeatherPresenter implements WeatherContract.Presenter {

    /**
     * The weather requests cast this to WeatherFragment to get a Context, so those paths need that
     * concrete view.
     */
    private WeatherContract.View mView;

    private WeatherRepository mWeatherRepository;

    private NetRepository mNetRepository;

    public WeatherPresenter(NetRepository netRepository, WeatherRepository repository, WeatherContract.View view) {
        mWeatherRepository = repository;
        mView = view;
        mNetRepository = netRepository;
    }

    /**
     * Intentionally empty; nothing must be called before the request methods.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void getWeatherData(String q) {
        // Two nested async steps: the weather request only starts once the network time arrives,
        // so a failed time lookup means no weather request at all.
        TimeUtil.getNetworkTimeNoDialog(new OnNextListener<Long>() {
            @Override
            public void onNext(Long data) {
                // The Long network time becomes the date string sent with the request; q is passed
                // through unchanged.
                String requestDate = WeatherApiUtils.getUTCTime(data);
                mWeatherRepository.getWeatherData(((WeatherFragment) mView).getContext(), q, requestDate, new OnNextListener<WeatherDataBean>() {
                    @Override
                    public void onNext(WeatherDataBean data) {
                        if (data != null) {
                            LoggerUtil.log("key = " + data.getLocationKey() + ",,city = " + data.getLocationCity() + ",,weather = " + data.getRealtimeWeatherResBean().getWeatherText());
                            List<WeatherDataBean> weatherDataBeanList = WeatherModel.getInstance().getWeatherDataBeanList();
                            // When the list is empty, the first result is appended straight to the
                            // model's list. Otherwise it replaces a stored entry for the same
                            // location key, or goes through addWeatherData.
                            if (weatherDataBeanList.size() == 0) {
                                weatherDataBeanList.add(data);
                            } else if (!replaceIfStored(data)) {
                                WeatherModel.getInstance().addWeatherData(data);
                            }
                            // Called only after the model list is updated, and never for a null
                            // result.
                            WeatherPresenter.this.mView.onGetWeatherDataSuccess(data);
                        }
                    }
                });
            }
        });

    }


    /**
     * Replaces the stored entry with the location key of the given data and returns true; false
     * when none has it.
     */
    private boolean replaceIfStored(WeatherDataBean data) {
        List<WeatherDataBean> weatherDataBeanList = WeatherModel.getInstance().getWeatherDataBeanList();
        // Linear scan comparing location keys with equals; only the first match is replaced.
        // Example: stored keys [A, B] and incoming key B replace index 1, return true, and the
        // size stays 2.
        for (int i = 0; i < weatherDataBeanList.size(); i++) {
            if (weatherDataBeanList.get(i).getLocationKey().equals(data.getLocationKey())) {
                weatherDataBeanList.set(i, data);
                return true;
            }
        }
        return false;
    }

    @Override
    public void getWeatherDataByLocationKey(final String locationKey, final String locationCity) {
        // Same flow as getWeatherData, but the repository is asked by location key and city name
        // instead of a query.
        TimeUtil.getNetworkTimeNoDialog(new OnNextListener<Long>() {
            @Override
            public void onNext(Long data) {
                String requestDate = WeatherApiUtils.getUTCTime(data);
                mWeatherRepository.getWeatherDataByLocationKey(((WeatherFragment) mView).getContext(), locationKey, locationCity, requestDate, new OnNextListener<WeatherDataBean>() {
                    @Override
                    public void onNext(WeatherDataBean data) {
                        if (data != null) {
                            LoggerUtil.log("key = " + data.getLocationKey() + ",,city = " + data.getLocationCity() + ",,weather = " + data.getRealtimeWeatherResBean().getWeatherText());
                            List<WeatherDataBean> weatherDataBeanList = WeatherModel.getInstance().getWeatherDataBeanList();
                            if (weatherDataBeanList.size() == 0) {
                                weatherDataBeanList.add(data);
                            } else if (!replaceIfStored(data)) {
                                WeatherModel.getInstance().addWeatherData(data);
                            }
                            WeatherPresenter.this.mView.onGetWeatherDataSuccess(data);
                        }
                    }
                });
            }
        });

    }

    @Override
    public void getChoosedCityList() {
        // Loads the chosen cities saved for the current user id.
        mNetRepository.getChoosedCity(((Context) mView), UserManager.getInstance().getNevUserId(), new OnNextListener<List<ChoosedCityBean>>() {
            @Override
            public void onNext(List<ChoosedCityBean> data) {
                // A null result becomes an empty list so the view never gets null; the model is
                // left untouched then, so any earlier city list stays cached.
                if (data == null) {
                    data = new ArrayList<>();
                }else {
                    ChoosedCityModel.getInstance().setCityBeanList(data);
                }
                mView.onGetChoosedCityListSuccess(data);
            }
        });
    }

    @Override
    public void onAddChooseCity(ChoosedCityBean choosedCityBean) {
        mNetRepository.addChooseCity(((WeatherFragment) mView).getContext(), UserManager.getInstance().getNevUserId(), choosedCityBean, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // The view gets the Boolean whether it is true or false; only a null result is
                // dropped.
                if (data != null) {
                    mView.onAddChooseCitySuccess(data);
                }
            }
        });
    }
}
