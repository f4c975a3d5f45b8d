/*
 * Fetches weather data over HTTP as RxJava 2 chains and hands the results to OnNextListener
 * callbacks. One OkHttp configuration backs two Retrofit clients: one parses JSON with Gson, and
 * the other returns raw strings, which are parsed by hand. Each request needs an access key built
 * by WeatherApiUtils.getAccessKey from the API key, an endpoint content type and the secret. Many
 * chains first resolve a location key from a query string, then zip several endpoint responses
 * into one bean. Subscribed chains run their network work on the io scheduler, deliver on the
 * Android main thread, and some are resubscribed through RetryUnauthFunction.
 */
package com.talsaza.yudoandroidapp.data.remote;

import android.content.Context;

import com.talsaza.yudoandroidapp.network.api.WeatherApiService;
import com.talsaza.yudoandroidapp.network.net.RetryUnauthFunction;
import com.talsaza.yudoandroidapp.network.subscriber.NoErrorToastSubscriber;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.network.subscriber.WeatherSubscriber;
import com.talsaza.yudoandroidapp.service.weather.WeatherAlertResBean;
import com.talsaza.yudoandroidapp.ui.home.model.HomeWeatherBean;
import com.talsaza.yudoandroidapp.ui.weather.model.AirQualityResBean;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityDataBean;
import com.talsaza.yudoandroidapp.ui.weather.model.Forecast15DaysBean;
import com.talsaza.yudoandroidapp.ui.weather.model.Forecast24HoursBean;
import com.talsaza.yudoandroidapp.ui.weather.model.IndiceResBean;
import com.talsaza.yudoandroidapp.ui.weather.model.LocationByTextResBean;
import com.talsaza.yudoandroidapp.ui.weather.model.LocationsResBean;
import com.talsaza.yudoandroidapp.ui.weather.model.RealtimeWeatherResBean;
import com.talsaza.yudoandroidapp.ui.weather.model.WeatherDataBean;
import com.talsaza.yudoandroidapp.ui.weather.model.WeatherKeyBean;
import com.talsaza.yudoandroidapp.util.ParseDateUtil;
import com.talsaza.yudoandroidapp.util.WeatherApiUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Shared entry point for weather requests; the Flowable-returning methods let callers compose
 * further, while the void methods subscribe immediately and report only through the listener
 * passed in.
 */
public class WeatherRepository {
    /**
     * Fallback base URL, used when the system property yudo.weather.base_url is not set at
     * construction time.
     */
    private static final String WEATHER_BASE_URL = "http://apidev.weathercn.com/";

    /**
     * Sent as a query parameter on every request and also fed into every access key computation.
     */
    private static final String APIKEY = "YOUR_API_KEY";

    /**
     * Used only as an input to WeatherApiUtils.getAccessKey; the shown request calls never pass it
     * directly.
     */
    private static final String SECERT = "YOUR_API_SECRET";
    /**
     * Language parameter passed to every endpoint call in this class; it is static and not final,
     * so any change would affect all later requests of every instance.
     */
    private static String LANGUAGE_TYPE = "zh-cn";
    /**
     * Passed only to the text location search.
     */
    private static String ALIAS = "always";

    /**
     * Seconds, applied separately to the connect timeout and the read timeout.
     */
    private static final int DEFAULT_TIMEOUT = 15;
    /**
     * Retrofit client using the Gson converter; responses arrive as typed beans.
     */
    private Retrofit mWeatherRetrofit;
    /**
     * Retrofit client using the scalars converter; responses arrive as plain strings, so air
     * quality and indices bodies can be checked for null and parsed manually.
     */
    private Retrofit mWeatherNoGsonRetrofit;

    /**
     * Typed API used for locations, realtime conditions, forecasts and alerts.
     */
    private WeatherApiService mWeatherApi;
    /**
     * String-returning API, used only for the air quality and indices endpoints.
     */
    private WeatherApiService mWeatherNoGsonApi;

    /**
     * Holder idiom: the JVM creates sInstance when getInstance first touches this class, so
     * construction is lazy and happens once. The constructor is public, though, so other instances
     * can still be created directly.
     */
    private static class SingletonHolder {
        private static WeatherRepository sInstance = new WeatherRepository();
    }

    public static WeatherRepository getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Builds both Retrofit clients from the same OkHttpClient.Builder, so they share the timeouts
     * and the logging interceptor.
     */
    public WeatherRepository() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs full request lines and bodies, including query parameters such as the
        // API key and access keys.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);

        // The base URL is read from the system property on every construction; Retrofit requires
        // it to end with a slash.
        mWeatherRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("yudo.weather.base_url", WEATHER_BASE_URL))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        mWeatherApi = mWeatherRetrofit.create(WeatherApiService.class);

        // builder.build() is called a second time, giving this client its own OkHttpClient with
        // the same settings.
        mWeatherNoGsonRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("yudo.weather.base_url", WEATHER_BASE_URL))
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        mWeatherNoGsonApi = mWeatherNoGsonRetrofit.create(WeatherApiService.class);
    }

    /**
     * Deferred single key: WeatherApiUtils.getAccessKey runs when the Flowable is subscribed, not
     * when this method is called, so it runs on whatever thread subscribeOn picks. It emits one
     * string and then completes.
     */
    private Flowable<String> getAccessKey(final String apiContentType) {
        FlowableOnSubscribe<String> flowableOnSubscribe = new FlowableOnSubscribe<String>() {

            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                String accessKey = WeatherApiUtils.getAccessKey(APIKEY, apiContentType, SECERT);
                e.onNext(accessKey);
                e.onComplete();
            }
        };
        return Flowable.create(flowableOnSubscribe, BackpressureStrategy.BUFFER);
    }

    /**
     * Builds all four data access keys (realtime, air quality, indices, forecast) in one bean on
     * subscribe. The location key and city fields stay unset, so callers using this must supply
     * the location themselves.
     */
    private Flowable<WeatherKeyBean> getAccessKeys() {
        FlowableOnSubscribe<WeatherKeyBean> flowableOnSubscribe = new FlowableOnSubscribe<WeatherKeyBean>() {

            @Override
            public void subscribe(FlowableEmitter<WeatherKeyBean> e) throws Exception {
                String realtimeAccessKey = WeatherApiUtils.getAccessKey(APIKEY, "currentconditions", SECERT);
                String airQualityAccessKey = WeatherApiUtils.getAccessKey(APIKEY, "airquality", SECERT);
                String indicesAccessKey = WeatherApiUtils.getAccessKey(APIKEY, "indices", SECERT);
                String forecastAccessKey = WeatherApiUtils.getAccessKey(APIKEY, "forecasts", SECERT);

                WeatherKeyBean weatherKeyBean = new WeatherKeyBean();
                weatherKeyBean.setRealtimeAccessKey(realtimeAccessKey);
                weatherKeyBean.setAirQualityAccessKey(airQualityAccessKey);
                weatherKeyBean.setIndicesAccessKey(indicesAccessKey);
                weatherKeyBean.setForecastAccessKey(forecastAccessKey);
                e.onNext(weatherKeyBean);
                e.onComplete();
            }
        };
        return Flowable.create(flowableOnSubscribe, BackpressureStrategy.BUFFER);
    }

    /**
     * Unlike getAccessKey, this computes the locations access key eagerly, on the calling thread
     * when the method is invoked; a resubscription reuses that same key.
     */
    public Flowable<LocationsResBean> getLocationsKey(String q, String requestDate) {
        String accessKey = WeatherApiUtils.getAccessKey(APIKEY, "locations", SECERT);
        return mWeatherApi.getLocationKey(q, APIKEY, requestDate, accessKey, LANGUAGE_TYPE);
    }

    /**
     * Text search for locations; the first element of the returned list is what
     * getChooseCityWeatherData uses.
     */
    public Flowable<List<LocationByTextResBean>> getLocationKeyByText(String q, String requestDate) {
        String accessKey = WeatherApiUtils.getAccessKey(APIKEY, "locations", SECERT);
        return mWeatherApi.getLocationKeyByText(q, APIKEY, requestDate, accessKey, LANGUAGE_TYPE, ALIAS);
    }

    /**
     * Zips the location lookup with a source that emits one empty WeatherKeyBean, so each location
     * response is paired with one bean. The BiFunction then fills in the parent city's key and
     * localized name plus four freshly computed access keys. Zip only emits when both sides have
     * an item, so the output is driven by the single location response.
     */
    public Flowable<WeatherKeyBean> getWeatherKey(String q, String requestDate) {
        return getLocationsKey(q, requestDate)
                .zipWith(Flowable.create(new FlowableOnSubscribe<WeatherKeyBean>() {
                    @Override
                    public void subscribe(FlowableEmitter<WeatherKeyBean> e) throws Exception {
                        WeatherKeyBean weatherKeyBean = new WeatherKeyBean();
                        e.onNext(weatherKeyBean);
                    }
                }, BackpressureStrategy.BUFFER), new BiFunction<LocationsResBean, WeatherKeyBean, WeatherKeyBean>() {
                    @Override
                    public WeatherKeyBean apply(LocationsResBean locationsResBean, WeatherKeyBean weatherKeyBean) throws Exception {
                        String realtimeAccessKey = WeatherApiUtils.getAccessKey(APIKEY, "currentconditions", SECERT);
                        String airQualityAccessKey = WeatherApiUtils.getAccessKey(APIKEY, "airquality", SECERT);
                        String indicesAccessKey = WeatherApiUtils.getAccessKey(APIKEY, "indices", SECERT);
                        String forecastAccessKey = WeatherApiUtils.getAccessKey(APIKEY, "forecasts", SECERT);

                        // The key and name come from the parent city of the response, not from the
                        // top-level location; a null parent city makes this throw and the error
                        // goes downstream.
                        weatherKeyBean.setLocationKey(locationsResBean.getParentCity().getKey());
                        weatherKeyBean.setLocationCity(locationsResBean.getParentCity().getLocalizedName());
                        weatherKeyBean.setRealtimeAccessKey(realtimeAccessKey);
                        weatherKeyBean.setAirQualityAccessKey(airQualityAccessKey);
                        weatherKeyBean.setIndicesAccessKey(indicesAccessKey);
                        weatherKeyBean.setForecastAccessKey(forecastAccessKey);
                        return weatherKeyBean;
                    }
                });
    }

    /**
     * Same zip pattern as getWeatherKey, but it fills only the location fields and the alerts
     * access key, which is all getWeatherAlert reads.
     */
    public Flowable<WeatherKeyBean> getWeatherAlertKey(String q, String requestDate) {
        return getLocationsKey(q, requestDate)
                .zipWith(Flowable.create(new FlowableOnSubscribe<WeatherKeyBean>() {
                    @Override
                    public void subscribe(FlowableEmitter<WeatherKeyBean> e) throws Exception {
                        WeatherKeyBean weatherKeyBean = new WeatherKeyBean();
                        e.onNext(weatherKeyBean);
                    }
                }, BackpressureStrategy.BUFFER), new BiFunction<LocationsResBean, WeatherKeyBean, WeatherKeyBean>() {
                    @Override
                    public WeatherKeyBean apply(LocationsResBean locationsResBean, WeatherKeyBean weatherKeyBean) throws Exception {
                        String alertAccessKey = WeatherApiUtils.getAccessKey(APIKEY, "alerts", SECERT);
                        weatherKeyBean.setLocationKey(locationsResBean.getParentCity().getKey());
                        weatherKeyBean.setLocationCity(locationsResBean.getParentCity().getLocalizedName());
                        weatherKeyBean.setAlertAccessKey(alertAccessKey);
                        return weatherKeyBean;
                    }
                });
    }

    /**
     * 首页 添加城市 获取城市天气
     */
    public void getChooseCityWeatherData(final Context context, String q,
                                          final String requestDate,
                                          OnNextListener<HomeWeatherBean> listener) {
        // Text search, then the first match's key, then a realtime request signed with a
        // currentconditions key. The match list is zipped back in so both pieces reach
        // HomeWeatherBean. An empty search result makes resBeanList.get(0) throw, and the error
        // reaches WeatherSubscriber after any retry decision.
        getLocationKeyByText(q, requestDate)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<List<LocationByTextResBean>, Publisher<HomeWeatherBean>>() {
                    @Override
                    public Publisher<HomeWeatherBean> apply(final List<LocationByTextResBean> resBeanList) throws Exception {
                        // The currentconditions key is computed inside the flatMap, so a fresh key
                        // is built each time the search result arrives, including after a retry.
                        return getAccessKey("currentconditions")
                                .flatMap(new Function<String, Publisher<HomeWeatherBean>>() {
                                    @Override
                                    public Publisher<HomeWeatherBean> apply(String s) throws Exception {
                                        return mWeatherApi.getRealtimeWeather(resBeanList.get(0).getKey(),
                                                APIKEY, requestDate, s, false, LANGUAGE_TYPE, false)
                                                .zipWith(Flowable.create(new FlowableOnSubscribe<List<LocationByTextResBean>>() {
                                                    @Override
                                                    public void subscribe(FlowableEmitter<List<LocationByTextResBean>> e) throws Exception {
                                                        e.onNext(resBeanList);
                                                    }
                                                }, BackpressureStrategy.BUFFER), new BiFunction<List<RealtimeWeatherResBean>, List<LocationByTextResBean>, HomeWeatherBean>() {
                                                    @Override
                                                    public HomeWeatherBean apply(List<RealtimeWeatherResBean> realtimeWeatherResBean, List<LocationByTextResBean> resBeanList) throws Exception {
                                                        HomeWeatherBean homeWeatherBean = new HomeWeatherBean();
                                                        RealtimeWeatherResBean realtimeWeatherResBean1 = new RealtimeWeatherResBean();
                                                        // Falls back to an empty RealtimeWeatherResBean when
                                                        // the response is null or empty, so the home bean
                                                        // never holds a null realtime bean.
                                                        if (realtimeWeatherResBean != null && realtimeWeatherResBean.size() > 0) {
                                                            realtimeWeatherResBean1 = realtimeWeatherResBean.get(0);
                                                        }
                                                        homeWeatherBean.setRealtimeWeatherResBean(realtimeWeatherResBean1);
                                                        homeWeatherBean.setLocationsResBean(resBeanList.get(0));
                                                        return homeWeatherBean;
                                                    }
                                                });
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new WeatherSubscriber(listener, context));
    }

    /**
     * WeatherSubscriber方式
     */
    public void getCitysWeatherData(final Context context, final String requestDate,
                                    OnNextListener<List<ChoosedCityDataBean>> listener, final String... locationKeys) {
        // Normalizes one to three keys into exactly three slots by repeating the last key. For
        // example, ("A","B") becomes [A,B,B] and ("A") becomes [A,A,A]. Any other count hits the
        // default branch and leaves all three slots null.
        final String [] locationKeysArray  = new String [3];
        switch(locationKeys.length){
            case 1:
                locationKeysArray [0] = locationKeys[0];
                locationKeysArray [1] = locationKeys[0];
                locationKeysArray [2] = locationKeys[0];
                break;
            case 2:
                locationKeysArray [0] = locationKeys[0];
                locationKeysArray [1] = locationKeys[1];
                locationKeysArray [2] = locationKeys[1];
                break;
            case 3:
                locationKeysArray [0] = locationKeys[0];
                locationKeysArray [1] = locationKeys[1];
                locationKeysArray [2] = locationKeys[2];
                break;
            default:
                break;
        }

        // Always sends three realtime requests, even for one or two keys; the duplicates are
        // dropped at the end based on locationKeys.length.
        getAccessKey("currentconditions")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<String, Publisher<List<ChoosedCityDataBean>>>() {
                    @Override
                    public Publisher<List<ChoosedCityDataBean>> apply(String s) throws Exception {
                        // The first two responses are zipped into a two-element list, and the
                        // third is zipped onto that list; the chain emits only once all three
                        // requests have answered.
                        return mWeatherApi.getRealtimeWeather(locationKeysArray[0],
                                APIKEY, requestDate, s, false, LANGUAGE_TYPE, true)
                                .zipWith(mWeatherApi.getRealtimeWeather(locationKeysArray[1],
                                        APIKEY, requestDate, s, false, LANGUAGE_TYPE, true), new BiFunction<List<RealtimeWeatherResBean>, List<RealtimeWeatherResBean>, List<ChoosedCityDataBean>>() {
                                    @Override
                                    public List<ChoosedCityDataBean> apply(List<RealtimeWeatherResBean> firstWeatherData, List<RealtimeWeatherResBean> secondWeatherData) throws Exception {
                                        List<ChoosedCityDataBean> choosedCityDataBeans = new ArrayList<>();
                                        ChoosedCityDataBean choosedCityDataBean = new ChoosedCityDataBean();
                                        ChoosedCityDataBean choosedCityDataBean2 = new ChoosedCityDataBean();
                                        // Only the first element of each response list is used; an
                                        // empty list throws here and fails the whole result.
                                        final RealtimeWeatherResBean firstWeatherDataBean =firstWeatherData.get(0);
                                        final RealtimeWeatherResBean secondWeatherDataBean = secondWeatherData.get(0);
                                        // injectParseDate is applied to each bean before its local
                                        // observation time is read below, so this order must be
                                        // kept.
                                        ParseDateUtil.injectParseDate(firstWeatherDataBean);
                                        ParseDateUtil.injectParseDate(secondWeatherDataBean);
                                        choosedCityDataBean.setDate(firstWeatherDataBean.getLocalObservationDateTime());
                                        // The int cast truncates toward zero before the unit is
                                        // appended: 23.7 gives "23℃" and -2.6 gives "-2℃".
                                        choosedCityDataBean.setTempreture((int)firstWeatherDataBean.getTemperature().getMetric().getValue()+"℃");
                                        choosedCityDataBean2.setDate(secondWeatherDataBean.getLocalObservationDateTime());
                                        choosedCityDataBean2.setTempreture((int)secondWeatherDataBean.getTemperature().getMetric().getValue()+"℃");

                                        choosedCityDataBeans.add(choosedCityDataBean);
                                        choosedCityDataBeans.add(choosedCityDataBean2);
                                        return choosedCityDataBeans;
                                    }
                                })
                                .zipWith(mWeatherApi.getRealtimeWeather(locationKeysArray[2],
                                        APIKEY, requestDate, s, false, LANGUAGE_TYPE, true),
                                        new BiFunction<List<ChoosedCityDataBean>, List<RealtimeWeatherResBean>, List<ChoosedCityDataBean>>() {
                                            @Override
                                            public List<ChoosedCityDataBean> apply(List<ChoosedCityDataBean> choosedCityDataBeans, List<RealtimeWeatherResBean> thirdWeatherData) throws Exception {
                                                // Third city, handled the same way as the first two,
                                                // appended at index 2.
                                                final RealtimeWeatherResBean thirdWeatherDataBean = thirdWeatherData.get(0);
                                                ParseDateUtil.injectParseDate(thirdWeatherDataBean);
                                                ChoosedCityDataBean choosedCityDataBean3 = new ChoosedCityDataBean();
                                                choosedCityDataBean3.setDate(thirdWeatherDataBean.getLocalObservationDateTime());
                                                choosedCityDataBean3.setTempreture((int)thirdWeatherDataBean.getTemperature().getMetric().getValue()+"℃");
                                                choosedCityDataBeans.add(choosedCityDataBean3);

                                                // Trims the padded results back to the caller's
                                                // count. For one key, index 2 is removed before
                                                // index 1 so the second index is still valid,
                                                // leaving [A]. For two keys, only index 2 goes,
                                                // leaving [A,B].
                                                switch(locationKeys.length){
                                                    case 1:
                                                        choosedCityDataBeans.remove(2);
                                                        choosedCityDataBeans.remove(1);
                                                        break;
                                                    case 2:
                                                        choosedCityDataBeans.remove(2);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                return choosedCityDataBeans;
                                            }
                                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new WeatherSubscriber(listener, context));
    }

    /**
     * NoerrorToastSubscriber方式
     */
    public void getHomeWeatherData(final Context context, String q, final String requestDate, OnNextListener<List<RealtimeWeatherResBean>> listener) {
        // Resolves the location and access keys via getWeatherKey, then requests realtime
        // conditions only. NoErrorToastSubscriber is used and there is no retryWhen, so a failure
        // is not resubscribed here.
        getWeatherKey(q, requestDate)
                .flatMap(new Function<WeatherKeyBean, Publisher<List<RealtimeWeatherResBean>>>() {
                    @Override
                    public Publisher<List<RealtimeWeatherResBean>> apply(final WeatherKeyBean weatherKeyBean) throws Exception {
                        return mWeatherApi.getRealtimeWeather(weatherKeyBean.getLocationKey(),
                                APIKEY, requestDate, weatherKeyBean.getRealtimeAccessKey(), false, LANGUAGE_TYPE, false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber(listener));
    }

    /**
     * NoerrorToastSubscriber方式
     */
    public void getHomeWeatherDataByLocationKey(final Context context, final String locationKey, final String requestDate, OnNextListener<List<RealtimeWeatherResBean>> listener) {
        // Same as getHomeWeatherData, but the location key is already known, so no location
        // request is made; getAccessKeys supplies the realtime key.
        getAccessKeys()
                .flatMap(new Function<WeatherKeyBean, Publisher<List<RealtimeWeatherResBean>>>() {
                    @Override
                    public Publisher<List<RealtimeWeatherResBean>> apply(final WeatherKeyBean weatherKeyBean) throws Exception {
                        return mWeatherApi.getRealtimeWeather(locationKey,
                                APIKEY, requestDate, weatherKeyBean.getRealtimeAccessKey(), false, LANGUAGE_TYPE, false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber(listener));
    }

    /**
     * WeatherSubscriber方式
     */
    public void getWeatherData(final Context context, String q, final String requestDate, OnNextListener<WeatherDataBean> listener) {
        // After resolving keys, fires five requests in parallel: realtime, air quality (raw
        // string), indices (raw string), 15-day forecast and 24-hour forecast. They are chained
        // with zipWith into one WeatherDataBean, so the bean is emitted only when all five have
        // answered, and any single error fails the whole result.
        getWeatherKey(q, requestDate)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<WeatherKeyBean, Publisher<WeatherDataBean>>() {
                    @Override
                    public Publisher<WeatherDataBean> apply(final WeatherKeyBean weatherKeyBean) throws Exception {
                        return mWeatherApi.getRealtimeWeather(weatherKeyBean.getLocationKey(),
                                APIKEY, requestDate, weatherKeyBean.getRealtimeAccessKey(), true, LANGUAGE_TYPE, true)
                                .zipWith(mWeatherNoGsonApi.getAirQuality(weatherKeyBean.getLocationKey(),
                                        APIKEY, requestDate, weatherKeyBean.getAirQualityAccessKey(), LANGUAGE_TYPE), new BiFunction<List<RealtimeWeatherResBean>, String, WeatherDataBean>() {
                                    @Override
                                    public WeatherDataBean apply(List<RealtimeWeatherResBean> realtimeWeatherResBeans, String s) throws Exception {
                                        WeatherDataBean weatherDataBean = new WeatherDataBean();
                                        weatherDataBean.setLocationKey(weatherKeyBean.getLocationKey());
                                        weatherDataBean.setLocationCity(weatherKeyBean.getLocationCity());
                                        // Only the first realtime entry is kept; an empty list
                                        // throws here.
                                        weatherDataBean.setRealtimeWeatherResBean(realtimeWeatherResBeans.get(0));

                                        // A null body leaves air quality explicitly null;
                                        // otherwise the raw string is parsed with Gson into
                                        // AirQualityResBean.
                                        if (s == null) {

                                            weatherDataBean.setAirQualityResBean(null);
                                        } else {
                                            Gson gson = new Gson();
                                            AirQualityResBean airQualityResBean = gson.fromJson(s, AirQualityResBean.class);
                                            weatherDataBean.setAirQualityResBean(airQualityResBean);
                                        }
                                        return weatherDataBean;
                                    }
                                })
                                .zipWith(mWeatherNoGsonApi.getIndices(weatherKeyBean.getLocationKey(),
                                        APIKEY, requestDate, weatherKeyBean.getIndicesAccessKey(), LANGUAGE_TYPE), new BiFunction<WeatherDataBean, String, WeatherDataBean>() {
                                    @Override
                                    public WeatherDataBean apply(WeatherDataBean weatherDataBean, String s) throws Exception {
                                        if (s == null) {
                                            weatherDataBean.setIndiceResBean(null);
                                        } else {
                                            Gson gson = new Gson();
                                            // The anonymous TypeToken subclass keeps the generic
                                            // ArrayList<IndiceResBean> type, which Gson needs
                                            // because of erasure.
                                            Type IndicesType = new TypeToken<ArrayList<IndiceResBean>>() {
                                            }.getType();
                                            List<IndiceResBean> indiceResBeans = gson.fromJson(s, IndicesType);
                                            if (indiceResBeans != null && indiceResBeans.size() > 0) {
                                                for (int i = 0; i < indiceResBeans.size(); i++) {
                                                    // Keeps only the first index whose ID is 104. For
                                                    // IDs [101,104,104] the element at position 1 is
                                                    // set. If no ID matches, setIndiceResBean is never
                                                    // called for this bean.
                                                    if (indiceResBeans.get(i).getID() == 104) {
                                                        weatherDataBean.setIndiceResBean(indiceResBeans.get(i));
                                                        break;
                                                    }
                                                }
                                            } else {
                                                weatherDataBean.setIndiceResBean(null);
                                            }
                                        }

                                        return weatherDataBean;
                                    }
                                })
                                .zipWith(mWeatherApi.getForecast15Days(weatherKeyBean.getLocationKey(),
                                        APIKEY, requestDate, weatherKeyBean.getForecastAccessKey(), false, LANGUAGE_TYPE, true), new BiFunction<WeatherDataBean, Forecast15DaysBean, WeatherDataBean>() {
                                    @Override
                                    public WeatherDataBean apply(WeatherDataBean weatherDataBean, Forecast15DaysBean forecast15DaysBeans) throws Exception {
                                        weatherDataBean.setForecast15DaysBeans(forecast15DaysBeans);
                                        return weatherDataBean;
                                    }
                                })
                                .zipWith(mWeatherApi.getForecast24Hours(weatherKeyBean.getLocationKey(),
                                        APIKEY, requestDate, weatherKeyBean.getForecastAccessKey(), LANGUAGE_TYPE, true), new BiFunction<WeatherDataBean, List<Forecast24HoursBean>, WeatherDataBean>() {
                                    @Override
                                    public WeatherDataBean apply(WeatherDataBean weatherDataBean, List<Forecast24HoursBean> forecast24HoursBeans) throws Exception {
                                        weatherDataBean.setForecast24HoursBeans(forecast24HoursBeans);
                                        return weatherDataBean;
                                    }
                                });
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WeatherSubscriber(listener, context, false));
    }

    /**
     * WeatherSubscriber方式
     */
    public void getWeatherDataByLocationKey(final Context context, final String locationKey, final String locationCity, final String requestDate, OnNextListener<WeatherDataBean> listener) {
        // Same five-way zip as getWeatherData, but the location key is passed in and getAccessKeys
        // supplies the four access keys, so no location request is made.
        getAccessKeys()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<WeatherKeyBean, Publisher<WeatherDataBean>>() {
                    @Override
                    public Publisher<WeatherDataBean> apply(final WeatherKeyBean weatherKeyBean) throws Exception {
                        return mWeatherApi.getRealtimeWeather(locationKey,
                                APIKEY, requestDate, weatherKeyBean.getRealtimeAccessKey(), true, LANGUAGE_TYPE, true)
                                .zipWith(mWeatherNoGsonApi.getAirQuality(locationKey,
                                        APIKEY, requestDate, weatherKeyBean.getAirQualityAccessKey(), LANGUAGE_TYPE), new BiFunction<List<RealtimeWeatherResBean>, String, WeatherDataBean>() {
                                    @Override
                                    public WeatherDataBean apply(List<RealtimeWeatherResBean> realtimeWeatherResBeans, String s) throws Exception {
                                        WeatherDataBean weatherDataBean = new WeatherDataBean();
                                        weatherDataBean.setLocationKey(locationKey);
                                        // getAccessKeys never sets a city, so this is replaced by
                                        // the caller's locationCity in the last zip step.
                                        weatherDataBean.setLocationCity(weatherKeyBean.getLocationCity());
                                        weatherDataBean.setRealtimeWeatherResBean(realtimeWeatherResBeans.get(0));

                                        if (s == null) {

                                            weatherDataBean.setAirQualityResBean(null);
                                        } else {
                                            Gson gson = new Gson();
                                            AirQualityResBean airQualityResBean = gson.fromJson(s, AirQualityResBean.class);
                                            weatherDataBean.setAirQualityResBean(airQualityResBean);
                                        }
                                        return weatherDataBean;
                                    }
                                })
                                .zipWith(mWeatherNoGsonApi.getIndices(locationKey,
                                        APIKEY, requestDate, weatherKeyBean.getIndicesAccessKey(), LANGUAGE_TYPE), new BiFunction<WeatherDataBean, String, WeatherDataBean>() {
                                    @Override
                                    public WeatherDataBean apply(WeatherDataBean weatherDataBean, String s) throws Exception {
                                        if (s == null) {
                                            weatherDataBean.setIndiceResBean(null);
                                        } else {
                                            Gson gson = new Gson();
                                            Type IndicesType = new TypeToken<ArrayList<IndiceResBean>>() {
                                            }.getType();
                                            List<IndiceResBean> indiceResBeans = gson.fromJson(s, IndicesType);
                                            if (indiceResBeans != null && indiceResBeans.size() > 0) {
                                                for (int i = 0; i < indiceResBeans.size(); i++) {
                                                    if (indiceResBeans.get(i).getID() == 104) {
                                                        weatherDataBean.setIndiceResBean(indiceResBeans.get(i));
                                                        break;
                                                    }
                                                }
                                            } else {
                                                weatherDataBean.setIndiceResBean(null);
                                            }
                                        }

                                        return weatherDataBean;
                                    }
                                })
                                .zipWith(mWeatherApi.getForecast15Days(locationKey,
                                        APIKEY, requestDate, weatherKeyBean.getForecastAccessKey(), false, LANGUAGE_TYPE, true), new BiFunction<WeatherDataBean, Forecast15DaysBean, WeatherDataBean>() {
                                    @Override
                                    public WeatherDataBean apply(WeatherDataBean weatherDataBean, Forecast15DaysBean forecast15DaysBeans) throws Exception {
                                        weatherDataBean.setForecast15DaysBeans(forecast15DaysBeans);
                                        return weatherDataBean;
                                    }
                                })
                                .zipWith(mWeatherApi.getForecast24Hours(locationKey,
                                        APIKEY, requestDate, weatherKeyBean.getForecastAccessKey(), LANGUAGE_TYPE, true), new BiFunction<WeatherDataBean, List<Forecast24HoursBean>, WeatherDataBean>() {
                                    @Override
                                    public WeatherDataBean apply(WeatherDataBean weatherDataBean, List<Forecast24HoursBean> forecast24HoursBeans) throws Exception {
                                        weatherDataBean.setForecast24HoursBeans(forecast24HoursBeans);
                                        // Reasserts the caller-supplied key and city on the final
                                        // bean, so the emitted result always carries the values
                                        // passed to this method.
                                        weatherDataBean.setLocationKey(locationKey);
                                        weatherDataBean.setLocationCity(locationCity);
                                        return weatherDataBean;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new WeatherSubscriber(listener, context, false));
    }

    /**
     * Resolves the location and alerts access key via getWeatherAlertKey, then requests alerts for
     * that location. Errors go through RetryUnauthFunction first and then to
     * NoErrorToastSubscriber. Unlike the other void methods, it takes no Context.
     */
    public void getWeatherAlert(String q, final String requestDate, OnNextListener<List<WeatherAlertResBean>> listener) {
        getWeatherAlertKey(q, requestDate)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<WeatherKeyBean, Publisher<List<WeatherAlertResBean>>>() {
                    @Override
                    public Publisher<List<WeatherAlertResBean>> apply(final WeatherKeyBean weatherKeyBean) throws Exception {
                        return mWeatherApi.getWeatherAlert(weatherKeyBean.getLocationKey(),
                                APIKEY, requestDate, weatherKeyBean.getAlertAccessKey(), true, LANGUAGE_TYPE);
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber(listener));
    }

}
