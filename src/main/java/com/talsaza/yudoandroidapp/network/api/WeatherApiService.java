package com.talsaza.yudoandroidapp.network.api;

import com.talsaza.yudoandroidapp.service.weather.WeatherAlertResBean;
import com.talsaza.yudoandroidapp.ui.weather.model.Forecast15DaysBean;
import com.talsaza.yudoandroidapp.ui.weather.model.Forecast24HoursBean;
import com.talsaza.yudoandroidapp.ui.weather.model.LocationByTextResBean;
import com.talsaza.yudoandroidapp.ui.weather.model.LocationsResBean;
import com.talsaza.yudoandroidapp.ui.weather.model.RealtimeWeatherResBean;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 天气接口 (AccuWeather-style API served by weathercn).
 * <p>
 * Every call is signed: {@code apikey} is the public key, {@code requestDate} the network time and
 * {@code accessKey} the HmacMD5 signature built by {@code WeatherApiUtils.getAccessKey} for the
 * content type that starts the path (locations, currentconditions, airquality, indices, forecasts,
 * alerts).
 * <p>
 * WeatherRepository creates this interface twice: once with the Gson converter and once with the
 * Scalars converter. {@link #getAirQuality} and {@link #getIndices} are only called on the Scalars
 * instance and return the raw JSON body, which the repository parses itself.
 */
public interface WeatherApiService {

    /**
     * 根据经纬度获取城市 locationKey, q = "lat,lon"
     */
    @GET("locations/v1/cities/geoposition/search")
    Flowable<LocationsResBean> getLocationKey(@Query("q") String q,
                                              @Query("apikey") String apiKey,
                                              @Query("requestDate") String requestDate,
                                              @Query("accessKey") String accessKey,
                                              @Query("language") String language);

    /**
     * 根据城市名称搜索 locationKey
     */
    @GET("locations/v1/cities/search")
    Flowable<List<LocationByTextResBean>> getLocationKeyByText(@Query("q") String q,
                                                               @Query("apikey") String apiKey,
                                                               @Query("requestDate") String requestDate,
                                                               @Query("accessKey") String accessKey,
                                                               @Query("language") String language,
                                                               @Query("alias") String alias);

    /**
     * 实时天气
     */
    @GET("currentconditions/v1/{locationKey}")
    Flowable<List<RealtimeWeatherResBean>> getRealtimeWeather(@Path("locationKey") String locationKey,
                                                              @Query("apikey") String apiKey,
                                                              @Query("requestDate") String requestDate,
                                                              @Query("accessKey") String accessKey,
                                                              @Query("details") boolean details,
                                                              @Query("language") String language,
                                                              @Query("getphotos") boolean getPhotos);

    /**
     * 空气质量 (raw JSON, parsed as AirQualityResBean)
     */
    @GET("airquality/v1/observations/{locationKey}")
    Flowable<String> getAirQuality(@Path("locationKey") String locationKey,
                                   @Query("apikey") String apiKey,
                                   @Query("requestDate") String requestDate,
                                   @Query("accessKey") String accessKey,
                                   @Query("language") String language);

    /**
     * 生活指数 (raw JSON, parsed as a list of IndiceResBean)
     */
    @GET("indices/v1/daily/1day/{locationKey}")
    Flowable<String> getIndices(@Path("locationKey") String locationKey,
                                @Query("apikey") String apiKey,
                                @Query("requestDate") String requestDate,
                                @Query("accessKey") String accessKey,
                                @Query("language") String language);

    /**
     * 15天预报
     */
    @GET("forecasts/v1/daily/15day/{locationKey}")
    Flowable<Forecast15DaysBean> getForecast15Days(@Path("locationKey") String locationKey,
                                                   @Query("apikey") String apiKey,
                                                   @Query("requestDate") String requestDate,
                                                   @Query("accessKey") String accessKey,
                                                   @Query("details") boolean details,
                                                   @Query("language") String language,
                                                   @Query("metric") boolean metric);

    /**
     * 24小时预报
     */
    @GET("forecasts/v1/hourly/24hour/{locationKey}")
    Flowable<List<Forecast24HoursBean>> getForecast24Hours(@Path("locationKey") String locationKey,
                                                           @Query("apikey") String apiKey,
                                                           @Query("requestDate") String requestDate,
                                                           @Query("accessKey") String accessKey,
                                                           @Query("language") String language,
                                                           @Query("metric") boolean metric);

    /**
     * 天气预警
     */
    @GET("alerts/v1/{locationKey}")
    Flowable<List<WeatherAlertResBean>> getWeatherAlert(@Path("locationKey") String locationKey,
                                                        @Query("apikey") String apiKey,
                                                        @Query("requestDate") String requestDate,
                                                        @Query("accessKey") String accessKey,
                                                        @Query("details") boolean details,
                                                        @Query("language") String language);
}
