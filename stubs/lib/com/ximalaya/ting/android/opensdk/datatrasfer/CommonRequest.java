package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ximalaya.ting.android.opensdk.httputil.Config;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.LastPlayTrackList;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.model.word.HotWordList;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for Ximalaya OpenSDK's CommonRequest (not served by Maven Central): only the members
 * this app calls.
 * <p>
 * Every data call is an HTTP GET of {@code <base URL><path>} with the given params as the query
 * string. A 2xx reply's body is the JSON of the result class, parsed with Gson. The base URL is
 * set with {@link #setBaseUrl(String)}, or else taken from the system property
 * {@code ximalaya.baseUrl}, or else {@link #DEFAULT_BASE_URL} (a loopback port where nothing
 * listens, so requests fail at once instead of leaving this machine). The callback is called
 * once on the main thread (on the OkHttp thread where no main looper exists): onSuccess with the
 * parsed reply, or onError with the HTTP status of a non-2xx reply and its body, or with -1 when
 * the request failed or the reply was no JSON of the expected shape.
 */
public class CommonRequest {

    public static final String BASE_URL_PROPERTY = "ximalaya.baseUrl";

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:9/ximalaya";

    private static volatile String sBaseUrl;

    private static final CommonRequest INSTANCE = new CommonRequest();

    private final Gson mGson = new Gson();

    private volatile OkHttpClient mClient = buildClient(new Config());

    private CommonRequest() {
    }

    public static CommonRequest getInstanse() {
        return INSTANCE;
    }

    /**
     * Points every later request at baseUrl, e.g. "http://127.0.0.1:8080/ximalaya"; null goes back
     * to the system property or the default.
     */
    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        String baseUrl = sBaseUrl;
        if (baseUrl == null) {
            baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        }
        return baseUrl;
    }

    /**
     * Applies the connect and read timeouts (milliseconds) to the requests made from now on.
     */
    public void setHttpConfig(Config config) {
        mClient = buildClient(config);
    }

    /**
     * GET /albums/list: albums of a category (category_id, calc_dimension, page, count, optional
     * tag_name).
     */
    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        INSTANCE.get("/albums/list", params, AlbumList.class, callBack);
    }

    /**
     * GET /tags/list: tags of a category (category_id, type).
     */
    public static void getTags(Map<String, String> params, IDataCallBack<TagList> callBack) {
        INSTANCE.get("/tags/list", params, TagList.class, callBack);
    }

    /**
     * GET /search/hot_words: the current hot search words (top).
     */
    public static void getHotWords(Map<String, String> params, IDataCallBack<HotWordList> callBack) {
        INSTANCE.get("/search/hot_words", params, HotWordList.class, callBack);
    }

    /**
     * GET /search/albums: albums matching a keyword (q, calc_dimension, page, count).
     */
    public static void getSearchedAlbums(Map<String, String> params, IDataCallBack<SearchAlbumList> callBack) {
        INSTANCE.get("/search/albums", params, SearchAlbumList.class, callBack);
    }

    /**
     * GET /search/tracks: tracks matching a keyword (q, calc_dimension, page, count).
     */
    public static void getSearchedTracks(Map<String, String> params, IDataCallBack<SearchTrackList> callBack) {
        INSTANCE.get("/search/tracks", params, SearchTrackList.class, callBack);
    }

    /**
     * GET /albums/browse: one page of an album's tracks (album_id, page, count).
     */
    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        INSTANCE.get("/albums/browse", params, TrackList.class, callBack);
    }

    /**
     * GET /albums/get_batch: albums by id (ids, comma separated).
     */
    public static void getBatch(Map<String, String> params, IDataCallBack<BatchAlbumList> callBack) {
        INSTANCE.get("/albums/get_batch", params, BatchAlbumList.class, callBack);
    }

    /**
     * GET /tracks/get_last_play_tracks: the page of an album's tracks that holds a track
     * (album_id, track_id).
     */
    public static void getLastPlayTracks(Map<String, String> params, IDataCallBack<LastPlayTrackList> callBack) {
        INSTANCE.get("/tracks/get_last_play_tracks", params, LastPlayTrackList.class, callBack);
    }

    private static OkHttpClient buildClient(Config config) {
        return new OkHttpClient.Builder()
                .connectTimeout(config.connectionTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeOut, TimeUnit.MILLISECONDS)
                .build();
    }

    private <T> void get(String path, Map<String, String> params, final Class<T> resultClass,
                         final IDataCallBack<T> callBack) {
        String baseUrl = getBaseUrl();
        while (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        HttpUrl url = HttpUrl.parse(baseUrl + path);
        if (url == null) {
            deliverError(callBack, -1, "bad base url: " + baseUrl);
            return;
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getKey() != null && param.getValue() != null) {
                    urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                }
            }
        }
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callBack, -1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                String text;
                try {
                    text = body != null ? body.string() : "";
                } catch (IOException e) {
                    deliverError(callBack, -1, String.valueOf(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    deliverError(callBack, response.code(), text.isEmpty() ? response.message() : text);
                    return;
                }
                final T result;
                try {
                    result = mGson.fromJson(text, resultClass);
                } catch (JsonParseException e) {
                    deliverError(callBack, -1, "bad reply: " + e.getMessage());
                    return;
                }
                onMainThread(() -> callBack.onSuccess(result));
            }
        });
    }

    private static void deliverError(final IDataCallBack<?> callBack, final int code, final String message) {
        onMainThread(() -> callBack.onError(code, message));
    }

    private static void onMainThread(Runnable runnable) {
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null || mainLooper == Looper.myLooper()) {
            runnable.run();
        } else {
            new Handler(mainLooper).post(runnable);
        }
    }
}
