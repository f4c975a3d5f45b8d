package com.talsaza.yudoandroidapp.ui.home;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.home.model.HomeApiData;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListResBean;
import com.talsaza.yudoandroidapp.ui.weather.model.RealtimeWeatherResBean;

/**
 * Home screen: banner and profile data, the next-trip tip, the unread message badge and the
 * current weather.
 */
public class HomeContract {

    public interface View extends BaseView {

        /**
         * Called with null when the home data could not be loaded, so the view only stops its
         * refresh spinner and keeps what it shows.
         */
        void onPreGetBannerResult(HomeApiData data);

        void onGetTripTipsSuccess(String tripTips);

        /**
         * Total of unread messages: local trip reminders and weather alerts plus the server's
         * unread vehicle alarms.
         */
        void onGetUnreadMsgSuccess(int unreadMsg);

        /**
         * Only called with a bean that carries a temperature.
         */
        void onGetHomeWeatherDataSuccess(RealtimeWeatherResBean realtimeWeatherResBean);
    }

    public interface Presenter extends BasePresenter {

        /**
         * Loads the push switches into UserManager, where the trip alarm and the weather service
         * read the notice switch.
         */
        void getMsgTipsIsOpen();

        void getBanner();

        void getTripTips(TripListResBean tripListResBean);

        void getUnreadMsg();

        /**
         * An empty key falls back to the current location.
         */
        void getWeatherData(String locationKey);
    }
}
