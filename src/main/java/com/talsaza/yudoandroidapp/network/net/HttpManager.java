package com.talsaza.yudoandroidapp.network.net;

import com.talsaza.yudoandroidapp.network.api.ApiService;
import com.talsaza.yudoandroidapp.network.api.TokenApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理: builds the token-free ApiService once, and the TokenApiService again whenever a
 * new access token is set. The backend's base URL comes from the setting
 * {@link #BASE_URL_PROPERTY} (a system property), by default a server on this machine.
 */
public class HttpManager {
    public static final String BASE_URL_PROPERTY = "yudo.api.base_url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/services/stg02/esb-dg/";
    private static final int DEFAULT_TIMEOUT = 15;

    private final ApiService mApi;
    private TokenApiService mTokenApi;

    private static class SingletonHolder {
        private static HttpManager sInstance = new HttpManager();
    }

    public static HttpManager getInstance() {
        return SingletonHolder.sInstance;
    }

    private HttpManager() {
        mApi = newRetrofit(newClientBuilder().build()).create(ApiService.class);
    }

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public ApiService getApi() {
        return mApi;
    }

    /**
     * Rebuilds the token API so that every request carries the given token (stored with its
     * "Bearer " prefix) in the Authorization header.
     */
    public void setUpTokenRetrofit(final String token) {
        OkHttpClient client = newClientBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", token == null ? "" : token)
                        .build()))
                .build();
        mTokenApi = newRetrofit(client).create(TokenApiService.class);
    }

    public TokenApiService getTokenApi() {
        return mTokenApi;
    }

    private static OkHttpClient.Builder newClientBuilder() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor);
    }

    private static Retrofit newRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
