/*
 * Wraps the callback-style calls of one shared HttpFactory in RxJava Flowables, so music screens
 * get searches, song lists, sheet lists and collection changes on the Android main thread. Each
 * request method builds a FlowableOnSubscribe whose lambda starts one HttpFactory call; inside the
 * result callback, a response code equal to SUCCESSFUL becomes onNext and any other code becomes
 * onError. createFlowable then starts that lambda on the io scheduler and delivers the result on
 * the main thread to a CustomerSubscriber, MusicSubscriber or StandardSubscriber.
 * getGaussianBlurBitmap uses the same thread path to build a blurred background from an image
 * loaded by Glide.
 */
package com.talsaza.yudoandroidapp.data.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.network.subscriber.CustomerSubscriber;
import com.talsaza.yudoandroidapp.network.subscriber.MusicSubscriber;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.network.subscriber.StandardSubscriber;
import com.talsaza.yudoandroidapp.util.ImageUtils;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.MusicSheetInfo;
import com.ralreno.migurun.bean.SheetInfo;
import com.ralreno.migurun.net.HttpFactory;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 音乐模块的数据层
 */
public class MusicRepository {

    /**
     * Private so that the instance created by SingletonHolder is the only one.
     */
    private MusicRepository() {
    }

    /**
     * Returns the instance built when SingletonHolder is first initialized. The JVM runs that
     * class initializer once, so every caller shares one repository and one HttpFactory.
     */
    public static MusicRepository getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Every callback below compares the response code with this value. Any other code becomes an
     * onError carrying the same generic exception message, so the exception does not tell one
     * failure cause from another.
     */
    public static final String SUCCESSFUL = "000000";
    /**
     * searchMusic passes this as the key type on every search; callers cannot choose another.
     */
    public static final String DEFAULT_SEARCH_KEY_TYPE = "2";

    /**
     * Created with the singleton and never reassigned, so all requests from all screens go through
     * this one factory.
     */
    private HttpFactory mFactory = new HttpFactory();

    /**
     * Searches by keyword over the startNum to endNum range. This is the only method here that
     * reports through a CustomerSubscriber built from an OnNetRespListener; the others take an
     * OnNextListener.
     */
    public void searchMusic(Context context, String keyword, int startNum, int endNum, OnNetRespListener<List<MusicInfo>> onNetRespListener) {
        // The lambda does nothing until the Flowable is subscribed at the end of the method. The
        // io scheduler from createFlowable therefore decides the thread on which the HttpFactory
        // call starts.
        FlowableOnSubscribe<List<MusicInfo>> subscribe = (FlowableEmitter<List<MusicInfo>> e) -> {
            mFactory.searchMusic(context,
                    keyword,
                    DEFAULT_SEARCH_KEY_TYPE,
                    startNum,
                    endNum,
                    (searchMusic) -> {
                        // Success is judged only by the response code; the song list is read only
                        // after the code matches.
                        if (searchMusic.getResCode().equals(SUCCESSFUL)) {
                            // Builds a new list instead of emitting the response's own list, so
                            // the listener gets only the filtered songs.
                            List<MusicInfo> result = Lists.newArrayList();
                            for (MusicInfo musicInfo : searchMusic.getMusicInfos()) {
                                // Keeps songs whose isCpAuth is exactly "1". For example, three
                                // songs flagged "1", "0", "1" give a list of two. A response in
                                // which no song qualifies gives an empty list, not an error.
                                if (musicInfo.getIsCpAuth().equals("1")) {
                                    result.add(musicInfo);
                                }
                            }
                            // Emits the list and never calls onComplete, so the subscriber sees
                            // one value or one error for each response callback.
                            e.onNext(result);
                        } else {
                            e.onError(new Exception("咪咕音乐接口异常"));
                        }
                    });
        };

        // The raw Flowable type drops the element type; only the subscriber below knows that it
        // receives a List of MusicInfo.
        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new CustomerSubscriber(onNetRespListener));
    }

    /**
     * Fetches the songs of one sheet and always asks for the fixed range 0 to 20, whatever the
     * sheet's size. It applies the same isCpAuth filter as searchMusic.
     */
    public void querySheetMusic(Context context, String sheetId, OnNextListener<List<MusicInfo>> onNextListener) {
        FlowableOnSubscribe<List<MusicInfo>> subscribe = (FlowableEmitter<List<MusicInfo>> e) -> {
            mFactory.querySheetMusic(context,
                    sheetId,
                    0,
                    20,
                    (querySheetMusicInfo) -> {
                        // Same success check and filtering steps as searchMusic, applied to the
                        // sheet's song list.
                        if (querySheetMusicInfo.getResCode().equals(SUCCESSFUL)) {
                            List<MusicInfo> result = Lists.newArrayList();
                            for (MusicInfo musicInfo : querySheetMusicInfo.getMusicInfos()) {
                                if (musicInfo.getIsCpAuth().equals("1")) {
                                    result.add(musicInfo);
                                }
                            }
                            e.onNext(result);
                        } else {
                            e.onError(new Exception("咪咕音乐接口异常"));
                        }
                    });
        };

        Flowable flowable = createFlowable(subscribe);
        // MusicSubscriber receives the context as well as the listener, unlike StandardSubscriber.
        flowable.subscribe(new MusicSubscriber(context, onNextListener));
    }

    /**
     * Loads the main sheet list, passing the fixed arguments 1, null, null to queryMusicSheet.
     * Unlike the song queries, the sheets are emitted without any filtering.
     */
    public void getMusicMainSheetList(Context context, OnNextListener<List<MusicSheetInfo>> onNextListener) {
        FlowableOnSubscribe<List<MusicSheetInfo>> subscribe = (FlowableEmitter<List<MusicSheetInfo>> e) -> {
            // The two null arguments are passed as they stand; callers cannot narrow this query.
            mFactory.queryMusicSheet(context, 1,
                    null,
                    null,
                    (queryMusicSheetInfo) -> {
                        if (queryMusicSheetInfo.getResCode().equals(SUCCESSFUL)) {

                            // A null list is replaced with an empty one, as querySheet and
                            // queryCollectedMiguSheet do.
                            List<MusicSheetInfo> result = queryMusicSheetInfo.getMusicSheetInfos();
                            e.onNext(result != null ? result : Lists.newArrayList());
                        } else {
                            e.onError(new Exception("咪咕音乐接口异常"));
                        }
                    });
        };

        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new MusicSubscriber(context, onNextListener));
    }

    /**
     * 收藏用户的歌单
     */
    public void addSheetCollect(Context context, String title, String[] musicIds, OnNextListener<Boolean> onNextListener) {
        // Creates a user sheet named title that holds musicIds. The listener receives only true on
        // success; the new sheet id goes to the log and nowhere else.
        FlowableOnSubscribe<Boolean> subscribe = (FlowableEmitter<Boolean> e) ->
                mFactory.addsheet(context, title, musicIds, (addSheetInfo) -> {
                    if (addSheetInfo.getResCode().equals(SUCCESSFUL)) {
                        // The log line is the only place this method exposes the created sheet id.
                        LoggerUtil.log("收藏成功的歌单id是" + addSheetInfo.getSheetId());
                        e.onNext(true);
                    } else {
                        e.onError(new Exception("咪咕音乐接口异常"));
                    }
                });
        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new MusicSubscriber(context, onNextListener));
    }

    /**
     * Makes the same request as addSheetCollect but emits the new sheet id instead of true. It
     * reports through a StandardSubscriber rather than a MusicSubscriber, the same split the other
     * Silent methods here follow.
     */
    public void addSheetCollectSlient(Context context, String title, String[] musicIds, OnNextListener<String> onNextListener) {
        FlowableOnSubscribe<String> subscribe = (FlowableEmitter<String> e) ->
                mFactory.addsheet(context, title, musicIds, (addSheetInfo) -> {
                    if (addSheetInfo.getResCode().equals(SUCCESSFUL)) {
                        LoggerUtil.log("收藏成功的歌单id是" + addSheetInfo.getSheetId());
                        // The emitted id is what callers can use with modifySheet, addMusicCollect
                        // or cancelSheetCollect.
                        e.onNext(addSheetInfo.getSheetId());
                    } else {
                        e.onError(new Exception("咪咕音乐接口异常"));
                    }
                });
        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new StandardSubscriber(onNextListener));
    }

    /**
     * 取消收藏用户的歌单
     */
    public void cancelSheetCollect(Context context, String sheetIds, OnNextListener<Boolean> onNextListener) {
        // Deletes the user sheets named by sheetIds, a single string that is handed to delsheet
        // and the log unchanged. The listener receives true on success.
        FlowableOnSubscribe<Boolean> subscribe = (FlowableEmitter<Boolean> e) ->
                mFactory.delsheet(context, sheetIds, (result) -> {
                    if (result.getResCode().equals(SUCCESSFUL)) {
                        LoggerUtil.log("取消收藏的歌单id是" + sheetIds);
                        e.onNext(true);
                    } else {
                        e.onError(new Exception("咪咕音乐接口异常"));
                    }
                });
        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new MusicSubscriber(context, onNextListener));
    }

    /**
     * 查询用户自己建立的歌单
     */
    public void querySheet(Context context, OnNextListener<List<SheetInfo>> onNextListener) {
        // Lists the user's own sheets, always asking for the fixed range 0 to 20. On success a
        // null sheet list becomes an empty list, so the listener never receives null.
        FlowableOnSubscribe<List<SheetInfo>> subscribe = (FlowableEmitter<List<SheetInfo>> e) ->
                mFactory.querySheet(context, 0, 20,
                        (sheetList) -> {
                            if (sheetList.getResCode().equals(SUCCESSFUL)) {
                                // This null check is what getMusicMainSheetList and
                                // queryCollectedMiguSheet reproduce for their own lists.
                                if (sheetList.getSheetInfos() == null) {
                                    List<SheetInfo> result = Lists.newArrayList();
                                    e.onNext(result);
                                } else {
                                    e.onNext(sheetList.getSheetInfos());
                                }
                            } else {
                                e.onError(new Exception("咪咕音乐接口异常"));
                            }
                        });
        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new MusicSubscriber(context, onNextListener));
    }

    /**
     * Same request and null handling as querySheet; it differs only in using StandardSubscriber.
     */
    public void querySheetSilent(Context context, OnNextListener<List<SheetInfo>> onNextListener) {
        FlowableOnSubscribe<List<SheetInfo>> subscribe = (FlowableEmitter<List<SheetInfo>> e) ->
                mFactory.querySheet(context, 0, 20,
                        (sheetList) -> {
                            if (sheetList.getResCode().equals(SUCCESSFUL)) {
                                if (sheetList.getSheetInfos() == null) {
                                    List<SheetInfo> result = Lists.newArrayList();
                                    e.onNext(result);
                                } else {
                                    e.onNext(sheetList.getSheetInfos());
                                }
                            } else {
                                e.onError(new Exception("咪咕音乐接口异常"));
                            }
                        });
        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new StandardSubscriber(onNextListener));
    }

    /**
     * Renames the sheet sheetId to title and emits true on success; the renamed sheet itself is
     * not returned.
     */
    public void modifySheet(Context context, String title, String sheetId, OnNextListener<Boolean> onNextListener) {
        FlowableOnSubscribe<Boolean> subscribe = (FlowableEmitter<Boolean> e) ->
                mFactory.modifysheet(context, title, sheetId,
                        (result) -> {
                            if (result.getResCode().equals(SUCCESSFUL)) {
                                e.onNext(true);
                            } else {
                                e.onError(new Exception("咪咕音乐接口异常"));
                            }
                        });
        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new MusicSubscriber(context, onNextListener));
    }

    /**
     * Adds the songs in musicId to the sheet sheetId. The trailing arguments 0, 0.0, 0.0, 0 are
     * fixed for every call and cannot be set by callers.
     */
    public void addMusicCollect(Context context, String sheetId, String[] musicId, OnNextListener<Boolean> onNextListener) {
        FlowableOnSubscribe<Boolean> subscribe = (FlowableEmitter<Boolean> e) ->
                mFactory.addCollect(context, sheetId, musicId, 0, 0.0, 0.0, 0,
                        (result) -> {
                            if (result.getResCode().equals(SUCCESSFUL)) {
                                e.onNext(true);
                            } else {
                                e.onError(new Exception("咪咕音乐接口异常"));
                            }
                        });
        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new MusicSubscriber(context, onNextListener));
    }

    /**
     * Removes songs from a sheet through cancleCollect, with the same fixed trailing arguments as
     * addMusicCollect.
     */
    public void cancelMusicCollect(Context context, String sheetId, String[] musicId, OnNextListener<Boolean> onNextListener) {
        FlowableOnSubscribe<Boolean> subscribe = (FlowableEmitter<Boolean> e) ->
                mFactory.cancleCollect(context, sheetId, musicId, 0, 0.0, 0.0, 0,
                        (result) -> {
                            if (result.getResCode().equals(SUCCESSFUL)) {
                                e.onNext(true);
                            } else {
                                e.onError(new Exception("咪咕音乐接口异常"));
                            }
                        });
        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new MusicSubscriber(context, onNextListener));
    }

    /**
     * Pages the songs collected in sheetId over startNum to endNum, with the same isCpAuth filter.
     * It matches queryMusicCollect except for using StandardSubscriber.
     */
    public void queryMusicCollectSilent(Context context, String sheetId, int startNum, int endNum, OnNextListener<List<MusicInfo>> onNextListener) {
        FlowableOnSubscribe<List<MusicInfo>> subscribe = (FlowableEmitter<List<MusicInfo>> e) ->
                mFactory.queryCollect(context, startNum, endNum, sheetId,
                        (collectionMusic) -> {
                            if (collectionMusic.getResCode().equals(SUCCESSFUL)) {
                                List<MusicInfo> result = Lists.newArrayList();
                                // A page in which every song fails the filter still succeeds with
                                // an empty list. A caller that pages by list length may therefore
                                // see fewer songs than the range it asked for.
                                for (MusicInfo musicInfo : collectionMusic.getMusicInfos()) {
                                    if (musicInfo.getIsCpAuth().equals("1")) {
                                        result.add(musicInfo);
                                    }
                                }
                                e.onNext(result);
                            } else {
                                e.onError(new Exception("咪咕音乐接口异常"));
                            }
                        });
        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new StandardSubscriber(onNextListener));
    }

    /**
     * Same request and filtering as queryMusicCollectSilent, reported through MusicSubscriber.
     */
    public void queryMusicCollect(Context context, String sheetId, int startNum, int endNum, OnNextListener<List<MusicInfo>> onNextListener) {
        FlowableOnSubscribe<List<MusicInfo>> subscribe = (FlowableEmitter<List<MusicInfo>> e) ->
                mFactory.queryCollect(context, startNum, endNum, sheetId,
                        (collectionMusic) -> {
                            if (collectionMusic.getResCode().equals(SUCCESSFUL)) {
                                List<MusicInfo> result = Lists.newArrayList();
                                for (MusicInfo musicInfo : collectionMusic.getMusicInfos()) {
                                    if (musicInfo.getIsCpAuth().equals("1")) {
                                        result.add(musicInfo);
                                    }
                                }
                                e.onNext(result);
                            } else {
                                e.onError(new Exception("咪咕音乐接口异常"));
                            }
                        });
        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new MusicSubscriber(context, onNextListener));
    }

    /**
     * Collects several sheets in one request. The listener gets a single true or a single error
     * for the whole batch, never a result per sheet.
     */
    public void collectMiguSheet(Context context, String[] sheetIds, OnNextListener<Boolean> onNextListener) {
        FlowableOnSubscribe<Boolean> subscribe = (FlowableEmitter<Boolean> e) ->
                mFactory.addMusicSheetCollcetion(context, sheetIds,
                        (result) -> {
                            if (result.getResCode().equals(SUCCESSFUL)) {
                                e.onNext(true);
                            } else {
                                e.onError(new Exception("咪咕音乐接口异常"));
                            }
                        });
        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new MusicSubscriber(context, onNextListener));
    }

    /**
     * Reverses collectMiguSheet for the given ids, with the same single true or single error
     * outcome.
     */
    public void cancelCollectMiguSheet(Context context, String[] sheetIds, OnNextListener<Boolean> onNextListener) {
        FlowableOnSubscribe<Boolean> subscribe = (FlowableEmitter<Boolean> e) ->
                mFactory.delMusicSheetCollcetion(context, sheetIds,
                        (result) -> {
                            if (result.getResCode().equals(SUCCESSFUL)) {
                                e.onNext(true);
                            } else {
                                e.onError(new Exception("咪咕音乐接口异常"));
                            }
                        });
        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new MusicSubscriber(context, onNextListener));
    }

    /**
     * Pages the collected sheets over startNum to endNum. On success a null list becomes an empty
     * one, and the result goes to a StandardSubscriber.
     */
    public void queryCollectedMiguSheet(Context context, int startNum ,int endNum ,OnNextListener<List<MusicSheetInfo>> onNextListener) {
        FlowableOnSubscribe<List<MusicSheetInfo>> subscribe = (FlowableEmitter<List<MusicSheetInfo>> e) ->
                mFactory.querycollectionSheet(context, startNum, endNum,
                        (queryMusicSheetInfo) -> {
                            if (queryMusicSheetInfo.getResCode().equals(SUCCESSFUL)) {
                                List<MusicSheetInfo> result = queryMusicSheetInfo.getMusicSheetInfos();
                                if (result!=null){
                                    e.onNext(result);
                                }else{
                                    List<MusicSheetInfo> result2 = Lists.newArrayList();
                                    e.onNext(result2);
                                }

                            } else {
                                e.onError(new Exception("咪咕音乐接口异常"));
                            }
                        });
        Flowable flowable = createFlowable(subscribe);
        flowable.subscribe(new StandardSubscriber(onNextListener));
    }

    /**
     * Loads imageUrl as a Bitmap with Glide, blurs it off the main thread, and hands the caller a
     * TransitionDrawable whose first layer is orginDrawable and second is the blurred image. The
     * consumer runs on the main thread. Only onResourceReady is overridden, so a failed load never
     * reaches the consumer.
     */
    public void getGaussianBlurBitmap(Context context, String imageUrl, Drawable orginDrawable, boolean isShowGrayMiddleLayer, Consumer<TransitionDrawable> consumer) {
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    // Glide calls this with the decoded bitmap; the blur work is moved to an io
                    // thread through createFlowable.
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        FlowableOnSubscribe<Drawable> subscribe = (FlowableEmitter<Drawable> e) -> {
                            // The 6 is passed unchanged to
                            // ImageUtils.createBlurredImageFromBitmap.
                            Drawable blurDrawable = ImageUtils.createBlurredImageFromBitmap(resource, context, 6);
                            // Layer order matters. A TransitionDrawable first shows layer 0, so
                            // the original image stays visible until the caller starts the
                            // transition, which then fades to the blur.
                            TransitionDrawable td = new TransitionDrawable(new Drawable[]{orginDrawable, blurDrawable});
                            // The filter is set on the TransitionDrawable as a whole, so with
                            // MULTIPLY it tints both the original and the blurred layer, not just
                            // the blur.
                            if (isShowGrayMiddleLayer) {
                                td.setColorFilter(context.getResources().getColor(R.color.grey_60_ffffff), PorterDuff.Mode.MULTIPLY);
                            }
                            // The consumer receives the drawable with the transition not yet
                            // started.
                            e.onNext(td);
                        };

                        // This reuses the same io-to-main-thread chain as the network requests.
                        Flowable flowable = createFlowable(subscribe);
                        // The caller receives only the drawable; errors are logged here.
                        flowable.subscribe(consumer, throwable -> LoggerUtil.log("高斯模糊失败" + throwable));
                    }
                });
    }

    /**
     * 创建被观察者
     */
    private Flowable createFlowable(FlowableOnSubscribe flowableOnSubscribe) {
        // Because of subscribeOn(io), each FlowableOnSubscribe lambda, and with it each
        // HttpFactory call, starts on an io thread. Because of observeOn(mainThread), onNext and
        // onError reach listeners on the Android main thread. BUFFER keeps emitted items until
        // they are requested, and unsubscribeOn(io) runs cancellation on an io thread.
        return Flowable.create(flowableOnSubscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Holder idiom: this nested class, and so sInstance, is initialized only when getInstance
     * first reads it.
     */
    private static class SingletonHolder {
        private static MusicRepository sInstance = new MusicRepository();
    }
}
