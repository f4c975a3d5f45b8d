/*
 * Wraps the audio SDK's CommonRequest calls for the radio category behind one shared instance.
 * Each request callback is turned into an RxJava Flowable that emits a single value. Every public
 * request method builds a parameter map inside a FlowableOnSubscribe lambda and starts the SDK
 * request there. It turns a non-null success into onNext, and a null success or an SDK error into
 * onError. createFlowable runs that lambda on the io scheduler and delivers results on the Android
 * main thread, and each method subscribes at once, so every call sends its request right away. No
 * request method returns a value; results reach callers only through the OnNextListener wrapped in
 * MusicSubscriber (which takes a Context) or StandardSubscriber.
 */
package com.talsaza.yudoandroidapp.data.remote;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.talsaza.yudoandroidapp.network.subscriber.MusicSubscriber;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.network.subscriber.StandardSubscriber;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.model.word.HotWord;
import com.ximalaya.ting.android.opensdk.model.word.HotWordList;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 封装与喜马拉雅电台相关API的请求，统一对外提供内容
 */

public class RadioRepository {

    /**
     * 默认的calc_dimension参数值
     */
    public static final String DEFAULT_CALC_DIMENSION = "1";
    /**
     * 电台分类id
     */
    public static final String RADIO_CATEGORY_ID = "17";

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the instance, only on
     * the first getInstance call and only once, so every caller shares one RadioRepository.
     */
    private static class SingletonHolder {
        private static RadioRepository sInstance = new RadioRepository();
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private RadioRepository() {
    }

    public static RadioRepository getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * 获取频道列表，所有期望回调在函数中传递
     *
     * @param tagName      电台标签的名称，如该参数为空，则忽略tag
     * @param currentPage  请求页码
     * @param pageSize     每页获取数量
     * @param needProgress 是否需要progress
     * @param listener     成功回调接口
     */
    public void getAlbumList(Context context, @Nullable String tagName, String currentPage, String pageSize, boolean needProgress, OnNextListener<List<Album>> listener) {
        // The lambda runs only when the Flowable is subscribed, on an io thread; e is the emitter
        // that the SDK callback below feeds with one onNext or onError per callback.
        FlowableOnSubscribe<List<Album>> subscribe = e -> {
            Map<String, String> param = new HashMap<String, String>();
            param.put("category_id", RADIO_CATEGORY_ID);
            param.put("calc_dimension", DEFAULT_CALC_DIMENSION);
            param.put("page", currentPage);
            param.put("count", pageSize);
            // TextUtils.isEmpty is true for both null and "", so either one leaves tag_name out of
            // the request entirely.
            if (!TextUtils.isEmpty(tagName)) {
                param.put("tag_name", tagName);
            }
            CommonRequest.getAlbumList(param, new IDataCallBack<AlbumList>() {
                @Override
                public void onSuccess(@Nullable AlbumList albumList) {
                    // A success callback carrying a null AlbumList is reported as an error instead
                    // of being dereferenced.
                    if (albumList != null) {
                        e.onNext(albumList.getAlbums());
                    } else {
                        e.onError(new Exception("获取专辑信息失败"));
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // The SDK's numeric code is dropped; only message is appended to the Exception
                    // text.
                    e.onError(new Exception("获取专辑信息失败:" + message));
                }
            });
        };

        Flowable flowable = createFlowable(subscribe);
        // needProgress chooses the subscriber: true uses MusicSubscriber, which is handed the
        // Context, false uses StandardSubscriber, and context is then not used by this method.
        if (needProgress) {
            flowable.subscribe(new MusicSubscriber<List<Album>>(context, listener));
        } else {
            flowable.subscribe(new StandardSubscriber<List<Album>>(listener));
        }

    }

    /**
     * 获取单级分类标签列表，用于更多关联分类列表展示
     */
    public void getMoreRadioTagList(Context context, OnNextListener<List<Tag>> listener) {
        FlowableOnSubscribe<List<Tag>> subscribe = e -> {
            Map<String, String> param = new HashMap<String, String>();
            param.put("category_id", RADIO_CATEGORY_ID);
            // type "0" is sent as a fixed value next to the radio category id; unlike
            // getAlbumList, this method always uses MusicSubscriber.
            param.put("type", "0");
            CommonRequest.getTags(param, new IDataCallBack<TagList>() {
                @Override
                public void onSuccess(@Nullable TagList tagList) {
                    if (tagList != null) {
                        e.onNext(tagList.getTagList());
                    } else {
                        e.onError(new Exception("获取电台tag list失败"));
                    }
                }

                @Override
                public void onError(int code, String message) {
                    e.onError(new Exception("获取电台tag list失败:" + message));
                }
            });
        };

        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new MusicSubscriber<List<Tag>>(context, listener));
    }

    /**
     * 获取最新热搜词列表
     *
     * @param topCount 热搜词的词条数量
     */
    public void getHotWordList(Context context, int topCount, OnNextListener<List<HotWord>> listener) {
        FlowableOnSubscribe<List<HotWord>> subscribe = e -> {
            Map<String, String> param = new HashMap<String, String>();
            // topCount is sent as its decimal text, e.g. 10 becomes "10"; no range check is done
            // here.
            param.put("top", String.valueOf(topCount));
            CommonRequest.getHotWords(param, new IDataCallBack<HotWordList>() {

                @Override
                public void onSuccess(@Nullable HotWordList hotWordList) {
                    if (hotWordList != null) {
                        e.onNext(hotWordList.getHotWordList());
                    } else {
                        e.onError(new Exception("获取最新热搜词失败"));
                    }
                }

                @Override
                public void onError(int code, String message) {
                    e.onError(new Exception("获取最新热搜词失败:" + message));
                }
            });
        };

        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new MusicSubscriber<List<HotWord>>(context, listener));
    }

    /**
     * 获取搜索的电台（专辑）集合
     *
     * @param keyword     搜索关键词
     * @param currentPage 请求页码
     * @param pageSize    每页获取数量
     * @param listener    成功回调接口
     */
    public void getAlbumListBySearch(String keyword, String currentPage, String pageSize, OnNextListener<List<Album>> listener) {
        FlowableOnSubscribe<List<Album>> subscribe = e -> {
            Map<String, String> param = new HashMap<String, String>();
            param.put("q", keyword);
            // Both search methods send calc_dimension "4" instead of DEFAULT_CALC_DIMENSION and no
            // category_id, so this map does not restrict results to the radio category.
            param.put("calc_dimension", "4");
            param.put("page", currentPage);
            param.put("count", pageSize);
            CommonRequest.getSearchedAlbums(param, new IDataCallBack<SearchAlbumList>() {
                @Override
                public void onSuccess(@Nullable SearchAlbumList albumList) {
                    if (albumList != null) {
                        e.onNext(albumList.getAlbums());
                    } else {
                        e.onError(new Exception("搜索专辑信息失败"));
                    }
                }

                @Override
                public void onError(int code, String message) {
                    e.onError(new Exception("搜索专辑信息失败:" + message));
                }
            });
        };

        Flowable flowable = createFlowable(subscribe);
        // The search methods take no Context and always use StandardSubscriber.
        flowable.subscribe(new StandardSubscriber<List<Album>>(listener));
    }

    /**
     * 获取搜索的声音列表
     *
     * @param keyword     搜索关键词
     * @param currentPage 请求页码
     * @param pageSize    每页获取数量
     * @param listener    返回完成后的回调
     */
    public void getTrackListBySearch(String keyword, String currentPage, String pageSize, OnNextListener<List<Track>> listener) {
        FlowableOnSubscribe<List<Track>> subscribe = e -> {
            Map<String, String> param = new HashMap<String, String>();
            param.put("q", keyword);
            param.put("calc_dimension", "4");
            param.put("page", currentPage);
            param.put("count", pageSize);
            CommonRequest.getSearchedTracks(param, new IDataCallBack<SearchTrackList>() {
                @Override
                public void onSuccess(@Nullable SearchTrackList searchTrackList) {
                    if (searchTrackList != null) {
                        e.onNext(searchTrackList.getTracks());
                    } else {
                        e.onError(new Exception("搜索声音列表失败"));
                    }
                }

                @Override
                public void onError(int code, String message) {
                    e.onError(new Exception("搜索声音列表失败:" + message));
                }
            });
        };

        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new StandardSubscriber<List<Track>>(listener));
    }

    /**
     * 获取指定频道（专辑）的节目列表
     *
     * @param albumId      频道id
     * @param currentPage  请求页码
     * @param pageSize     每页获取数量
     * @param listener     成功回调接口
     * @param needProgress 是否需要progress
     */
    public void getAlbumTrackList(Context context, String albumId, String currentPage, String pageSize, OnNextListener<TrackList> listener, boolean needProgress) {
        FlowableOnSubscribe<TrackList> subscribe = e -> {
            Map<String, String> param = new HashMap<String, String>();
            param.put("album_id", albumId);
            param.put("page", currentPage);
            param.put("count", pageSize);
            CommonRequest.getTracks(param, new IDataCallBack<TrackList>() {
                @Override
                public void onSuccess(@Nullable TrackList trackList) {
                    if (trackList != null) {
                        // Unlike the list methods, the whole TrackList is emitted rather than a
                        // list pulled out of it.
                        e.onNext(trackList);
                    } else {
                        e.onError(new Exception("获取指定专辑中的声音列表失败"));
                    }
                }

                @Override
                public void onError(int code, String message) {
                    e.onError(new Exception("获取指定专辑中的声音列表失败:" + message));
                }
            });
        };

        Flowable flowable = createFlowable(subscribe);
        // Here listener comes before needProgress in the parameter list, the reverse of
        // getAlbumList, but the subscriber choice works the same way.
        if (needProgress) {
            flowable.subscribe(new MusicSubscriber<TrackList>(context, listener));
        } else {
            flowable.subscribe(new StandardSubscriber<TrackList>(listener));
        }
    }

    /**
     * 获取专辑详情
     *
     * @param albumId  专辑id
     * @param listener 接收结果callback
     */
    public void getAlbumById(Context context, String albumId, OnNextListener<Album> listener) {
        FlowableOnSubscribe<Album> subscribe = e -> {
            Map<String, String> param = new HashMap<String, String>();
            // albumId goes into the batch endpoint's ids parameter; if the response held several
            // albums, only the first one would be emitted.
            param.put("ids", albumId);
            CommonRequest.getBatch(param, new IDataCallBack<BatchAlbumList>() {
                @Override
                public void onSuccess(@Nullable BatchAlbumList albumList) {
                    // A null wrapper, a null album list and an empty list are all reported as
                    // errors, so get(0) below is reached only with at least one element.
                    if (albumList != null && albumList.getAlbums() != null && !albumList.getAlbums().isEmpty()) {
                        e.onNext(albumList.getAlbums().get(0));
                    } else {
                        e.onError(new Exception("搜索声音列表失败"));
                    }
                }

                @Override
                public void onError(int code, String message) {
                    e.onError(new Exception("搜索声音列表失败:" + message));
                }
            });
        };

        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new MusicSubscriber<Album>(context, listener));
    }

    /**
     * Shared pipeline for every request method: BUFFER queues emissions until downstream requests
     * them, and subscribeOn(io) runs the request-building lambda on an io thread.
     * unsubscribeOn(io) moves cancellation work onto io as well, and observeOn(mainThread)
     * delivers onNext and onError to the subscriber on the Android main thread.
     */
    private Flowable createFlowable(FlowableOnSubscribe flowableOnSubscribe) {
        return Flowable.create(flowableOnSubscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
