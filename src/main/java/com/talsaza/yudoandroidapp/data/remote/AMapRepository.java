/*
 * Wraps AMap POI search, reverse geocoding, driving route planning and navigation route
 * calculation in RxJava Flowables, so that screens get each answer through a listener. Each public
 * method first checks location permission. It then uses Flowable.create to turn a callback API
 * into a stream, subscribes on the io scheduler and observes on the main thread. The caller's
 * listener is handed to a ProgressAMapSubscriber or a StandardSubscriber, and most methods also
 * pass errors to NetworkErrorConsumer. Answers with several steps are chained with flatMap, which
 * runs them in sequence, or combined with zipWith. The singleton's one AMapNavi field, set by
 * initAMapNavi, is shared by every navigation-route method: each adds a temporary listener, starts
 * calculateDriveRoute and removes the listener when its first outcome arrives.
 */
package com.talsaza.yudoandroidapp.data.remote;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DriveRouteResult;
import com.talsaza.yudoandroidapp.network.net.NetworkErrorConsumer;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetStandardListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.network.subscriber.ProgressAMapSubscriber;
import com.talsaza.yudoandroidapp.network.subscriber.StandardSubscriber;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.listener.CustomerAMapNaviListener;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.NaviPlanMutiResult;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.NaviPlanResult;
import com.talsaza.yudoandroidapp.util.AMapUtil;
import com.talsaza.yudoandroidapp.util.JudgePermissionUtil;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.PoiSearchUtil;
import com.talsaza.yudoandroidapp.util.PoiSearchUtil.OnGetPoiResultListener;
import com.talsaza.yudoandroidapp.util.PoiSearchUtil.PoiRe;
import com.talsaza.yudoandroidapp.util.RoutePlanUtil;
import com.talsaza.yudoandroidapp.widget.dialog.NetworkErrorDialog;
import com.google.common.collect.Lists;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.reactivestreams.Publisher;

/**
 * Keeps no per-call state apart from the shared navigator. Every method returns void, because
 * Flowable.subscribe(Subscriber) returns nothing, so callers get results and errors only through
 * the listeners they pass in.
 */
public class AMapRepository {

    /**
     * Holder-class idiom: sInstance is built when this nested class is first initialized, which
     * happens on the first getInstance call. JVM class initialization runs that only once, even
     * when threads race on the first call.
     */
    static class SingletonHolder {
        private static AMapRepository sInstance = new AMapRepository();
    }

    /**
     * Private, so getInstance is the only way to obtain the repository.
     */
    private AMapRepository() {
    }

    public static AMapRepository getInstance() {
        return SingletonHolder.sInstance;
    }


    /**
     * Keyword handed to PoiSearchUtil.getPoiByBound in getChargePipePoiList, so that the bounded
     * search looks only for this kind of POI.
     */
    public static final String CHARGE_KEY = "充电桩";
    /**
     * Stays null until initAMapNavi runs. getNaviPlanRouteResult,
     * getHomeAndCompanyNaviPlanRouteResult and geThreeNaviPlanRouteResult dereference it inside
     * their subscribe callbacks, so initAMapNavi must be called before any of them.
     */
    private AMapNavi mAMapNavi;

    /**
     * Takes the AMapNavi that AMapNavi.getInstance returns for this context. A second call
     * replaces the field, and listeners added earlier stay on whichever instance they were added
     * to.
     */
    public void initAMapNavi(Context context) {
        mAMapNavi = AMapNavi.getInstance(context);

    }

    /**
     * 根据当前坐标获取周边POI点
     *
     * @param context
     * @param listener
     */
    public void getPoiListAroundPoint(final Context context, OnNextListener<PoiRe> listener) {
        // When the permission check fails, nothing is subscribed and the listener is never called;
        // every method below starts with the same guard. The search is called with 0 and an empty
        // string as its first and third arguments.
        if (JudgePermissionUtil.hasLocationPersission(context, true)) {
            //数据源
            Flowable.create(new FlowableOnSubscribe<PoiRe>() {
                // Because of subscribeOn(Schedulers.io()) this subscribe body runs on an io
                // thread. observeOn(AndroidSchedulers.mainThread()) then moves onNext and onError
                // to the main thread before they reach the subscriber.
                @Override
                public void subscribe(final FlowableEmitter<PoiRe> e) throws Exception {
                    // The emitter is captured by the callback so that PoiSearchUtil can push its
                    // answer into the stream whenever it replies, whatever thread it replies on.
                    PoiSearchUtil.searchLocation(0, context, "", new PoiSearchUtil.OnGetPoiResultListener() {
                        @Override
                        public void onGetPoiResult(PoiRe poRe) {
                            // Only ERR_SUCCESSFUL counts as a result. Any other code becomes an
                            // Exception whose message is that code's getErrInfo text, and the
                            // subscriber receives it through onError.
                            if (poRe.getErrcode() == PoiSearchUtil.ErrCode.ERR_SUCCESSFUL) {//请求成功
                                e.onNext(poRe);
                            } else {
                                e.onError(new Exception(poRe.getErrcode().getErrInfo()));
                            }
                            // After an onError this onComplete is ignored by the emitter, so each
                            // branch ends the stream once. Without it, a successful search would
                            // emit its PoiRe and leave the stream open.
                            e.onComplete();
                        }
                    });
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressAMapSubscriber(context, listener));
        }
    }

    /**
     * 在地图上搜索当前位置周边充电桩
     *
     * @param context     上下文
     * @param listener    onNext的回调
     * @param centerPoint 中心点的坐标
     */
    public void getChargePipePoiList(final Context context, OnNextListener<PoiRe> listener,
                                     final LatLonPoint centerPoint, final int currentPage,
                                     final NetworkErrorDialog.OnNetRefreshClickListener onNetRefreshClickListener) {
        // Same shape as getPoiListAroundPoint, but the search is bounded around centerPoint for
        // the page currentPage, using CHARGE_KEY. context is cast to Activity for
        // NetworkErrorConsumer, so callers must pass an Activity or the cast throws.
        if (JudgePermissionUtil.hasLocationPersission(context, true)) {
            Flowable.create(new FlowableOnSubscribe<PoiRe>() {
                @Override
                public void subscribe(final FlowableEmitter<PoiRe> e) throws Exception {
                    // Each call builds its own stream and its own PoiSearchUtil callback. Pages
                    // fetched by separate calls are delivered separately and are not merged here.
                    PoiSearchUtil.getPoiByBound(centerPoint, currentPage, context, new OnGetPoiResultListener() {
                        @Override
                        public void onGetPoiResult(PoiRe poRe) {
                            if (poRe.getErrcode() == PoiSearchUtil.ErrCode.ERR_SUCCESSFUL) {
                                e.onNext(poRe);
                            } else {
                                // doOnError comes after observeOn in the chain, so
                                // NetworkErrorConsumer runs on the main thread, before the
                                // subscriber's own onError.
                                e.onError(new Exception(poRe.getErrcode().getErrInfo()));
                            }
                        }
                    }, CHARGE_KEY);
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new NetworkErrorConsumer((Activity) context, onNetRefreshClickListener))
                    .subscribe(new ProgressAMapSubscriber(context, listener));
        }
    }

    /**
     * 根据关键字搜索POI点
     *
     * @param context
     * @param keyword
     * @param city    为空字符串表示全国搜索,可根据城市编码和城市名称名字搜索
     * @param listener
     */
    public void getPoiListByKeyword(final Context context, final int currentPage, final String keyword,
                                    final String city, final OnNextListener<PoiRe> listener,
                                    final NetworkErrorDialog.OnNetRefreshClickListener onNetRefreshlistener) {
        // Overload for an OnNextListener, delivered through ProgressAMapSubscriber. The lambda
        // does the same as the anonymous FlowableOnSubscribe used in the other methods.
        if (JudgePermissionUtil.hasLocationPersission(context, true)) {
            Flowable.create(e -> {
                // The arguments go to searchByKeyWord in this order: keyword, page, city, context.
                // The result-code check below then picks onNext or onError.
                PoiSearchUtil.searchByKeyWord(keyword, currentPage, city, context, new OnGetPoiResultListener() {
                    @Override
                    public void onGetPoiResult(PoiRe poRe) {
                        if (poRe.getErrcode() == PoiSearchUtil.ErrCode.ERR_SUCCESSFUL) {
                            e.onNext(poRe);
                        } else {
                            e.onError(new Exception(poRe.getErrcode().getErrInfo()));
                        }
                        // Ends the stream after a success. After an onError it is ignored, as in
                        // getPoiListAroundPoint.
                        e.onComplete();
                    }
                });
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new NetworkErrorConsumer((Activity) context, onNetRefreshlistener))
                    .subscribe(new ProgressAMapSubscriber(context, listener));
        }
    }


    /**
     * 根据关键字搜索POI点
     *
     * @param context
     * @param keyword
     * @param city    为空字符串表示全国搜索,可根据城市编码和城市名称名字搜索
     * @param listener
     */
    public void getPoiListByKeyword(final Context context, final int currentPage, final String keyword,
                                    final String city, final OnNetStandardListener<PoiRe> listener,
                                    final NetworkErrorDialog.OnNetRefreshClickListener onNetRefreshClickListener) {
        // Java picks the overload from the listener's declared type. This one delivers through
        // StandardSubscriber instead of ProgressAMapSubscriber. A bare null literal as the
        // listener matches both overloads and does not compile without a cast.
        if (JudgePermissionUtil.hasLocationPersission(context, true)) {
            Flowable.create(new FlowableOnSubscribe<PoiRe>() {
                @Override
                public void subscribe(final FlowableEmitter<PoiRe> e) throws Exception {
                    // Same keyword search and result mapping as the overload above. Only the
                    // subscriber at the end of the chain differs.
                    PoiSearchUtil.searchByKeyWord(keyword, currentPage, city, context, new OnGetPoiResultListener() {
                        @Override
                        public void onGetPoiResult(PoiRe poRe) {
                            if (poRe.getErrcode() == PoiSearchUtil.ErrCode.ERR_SUCCESSFUL) {
                                e.onNext(poRe);
                            } else {
                                e.onError(new Exception(poRe.getErrcode().getErrInfo()));
                            }
                            e.onComplete();
                        }
                    });
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new NetworkErrorConsumer((Activity) context, onNetRefreshClickListener))
                    .subscribe(new StandardSubscriber(listener));
        }
    }


    /**
     * 普通导航启动时获取路线规划结果(后台计算路线动作)
     *
     * @param context
     * @param startPoint
     * @param endPoint
     * @param listener
     */
    public void getNormalDriverRouteResult(final Context context, final LatLonPoint startPoint, final LatLonPoint endPoint, OnNextListener<DriveRouteResult> listener) {
        // Calls RoutePlanUtil.geneRouteDisATime with 0 as its fourth argument, the same value the
        // first flow of getThreeDriverRouteResult uses. No doOnError is attached, so a failure
        // reaches only the ProgressAMapSubscriber.
        if (JudgePermissionUtil.hasLocationPersission(context, true)) {
            Flowable.create(new FlowableOnSubscribe<DriveRouteResult>() {
                @Override
                public void subscribe(final FlowableEmitter<DriveRouteResult> e) throws Exception {
                    RoutePlanUtil.geneRouteDisATime(context, startPoint, endPoint, 0, new RoutePlanUtil.OnGeneRouteInfoCompleteListener() {
                        @Override
                        public void onGeneRouteInfoComplete(DriveRouteResult result) {
                            // A null result is the only failure signal this callback gets. It
                            // becomes an Exception with a fixed message, and the failure cause is
                            // not available here.
                            if (result != null) {
                                e.onNext(result);
                            } else {
                                e.onError(new Exception("计算路径失败"));
                            }
                            // Closes the stream after the single route result. After an onError it
                            // is ignored.
                            e.onComplete();
                        }
                    });
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressAMapSubscriber(context, listener));
        }
    }

    /**
     * 充电站导航获取路线规划结果
     */
    public void getNaviPlanRouteResult(final Activity activity, LatLng startPoint, final LatLng endPoint, final int strategy,
                                       final OnNextListener<NaviPlanResult> listener,
                                       final NetworkErrorDialog.OnNetRefreshClickListener refreshClickListener) {
        // Uses the shared AMapNavi rather than RoutePlanUtil. It asks for one drive route from
        // startPoint to endPoint with the caller's strategy and emits a NaviPlanResult, and it
        // needs initAMapNavi to have run first.
        if (JudgePermissionUtil.hasLocationPersission(activity, true)) {
            Flowable.create(new FlowableOnSubscribe<NaviPlanResult>() {

                @Override
                public void subscribe(final FlowableEmitter<NaviPlanResult> e) throws Exception {
                    // The listener is added before calculateDriveRoute is called, so the outcome
                    // callback cannot fire while nobody is listening. Each callback removes the
                    // listener itself, so it sees only the first outcome and listeners do not pile
                    // up on the shared navigator over repeated calls.
                    mAMapNavi.addAMapNaviListener(new CustomerAMapNaviListener() {
                        @Override
                        public void onInitNaviFailure() {
                            // Init failure and route-calculation failure both produce the same
                            // fixed message; the failure code i is dropped.
                            e.onError(new Exception("网络异常"));
                            mAMapNavi.removeAMapNaviListener(this);
                        }

                        @Override
                        public void onCalculateRouteFailure(int i) {
                            e.onError(new Exception("网络异常"));
                            mAMapNavi.removeAMapNaviListener(this);
                        }

                        @Override
                        public void onCalculateRouteSuccess(int[] ints) {
                            // Reads the path and guide list from the navigator at success time and
                            // keeps only the first element of ints. The stream is not completed
                            // here; the subscriber gets one onNext.
                            e.onNext(new NaviPlanResult(mAMapNavi.getNaviPath(), mAMapNavi.getNaviGuideList(), ints[0]));
                            mAMapNavi.removeAMapNaviListener(this);
                        }
                    });
                    // The capacity of 5 is only a sizing hint. Each list gets exactly one point,
                    // converted from LatLng to NaviLatLng by AMapUtil.
                    List<NaviLatLng> startList = Lists.newArrayListWithCapacity(5);
                    List<NaviLatLng> endList = Lists.newArrayListWithCapacity(5);
                    startList.add(AMapUtil.convertToNaviLatlon(startPoint));
                    endList.add(AMapUtil.convertToNaviLatlon(endPoint));
                    // The third argument is null; the fourth is the strategy the caller passed in.
                    mAMapNavi.calculateDriveRoute(startList, endList, null, strategy);
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new NetworkErrorConsumer(activity, refreshClickListener))
                    .subscribe(new ProgressAMapSubscriber(activity, listener));
        }
    }



    /**
     * 获取公司住宅到指定两个充电站的路线结果
     *
     * @param activity
     * @param homeStartPoint
     * @param homeEndPoint
     * @param officeStartPoint
     * @param officeEndPoint
     * @param listener
     * @param refreshClickListener
     */
    public void getHomeAndCompanyNaviPlanRouteResult(final Activity activity, final LatLng homeStartPoint,
                                                     final LatLng homeEndPoint, final LatLng officeStartPoint,
                                                     final LatLng officeEndPoint, final OnNextListener<NaviPlanMutiResult> listener,
                                                     NetworkErrorDialog.OnNetRefreshClickListener refreshClickListener) {
        // Calculates two drive routes, home first and then office, on the shared AMapNavi, both
        // with strategy 0. It emits one NaviPlanMutiResult that holds both paths, and it needs
        // initAMapNavi to have run first.
        if (JudgePermissionUtil.hasLocationPersission(activity, true)) {
            Flowable<NaviPlanResult> homeFlowable = Flowable.create(new FlowableOnSubscribe<NaviPlanResult>() {
                @Override
                public void subscribe(final FlowableEmitter<NaviPlanResult> e) throws Exception {
                    // The listener for the home step follows the same add-then-remove pattern as
                    // getNaviPlanRouteResult. Its NaviPlanResult exists only to carry the home
                    // path into the next step.
                    mAMapNavi.addAMapNaviListener(new CustomerAMapNaviListener() {
                        @Override
                        public void onInitNaviFailure() {
                            e.onError(new Exception("网络异常"));
                            mAMapNavi.removeAMapNaviListener(this);
                        }

                        @Override
                        public void onCalculateRouteFailure(int i) {
                            e.onError(new Exception("网络异常"));
                            mAMapNavi.removeAMapNaviListener(this);
                        }

                        @Override
                        public void onCalculateRouteSuccess(int[] ints) {
                            e.onNext(new NaviPlanResult(mAMapNavi.getNaviPath(), mAMapNavi.getNaviGuideList(), ints[0]));
                            mAMapNavi.removeAMapNaviListener(this);
                        }
                    });
                    List<NaviLatLng> startList = Lists.newArrayListWithCapacity(5);
                    List<NaviLatLng> endList = Lists.newArrayListWithCapacity(5);
                    //此处获取导航路线策略为最快
                    startList.add(AMapUtil.convertToNaviLatlon(homeStartPoint));
                    endList.add(AMapUtil.convertToNaviLatlon(homeEndPoint));
                    mAMapNavi.calculateDriveRoute(startList, endList, null, 0);
                }
            }, BackpressureStrategy.BUFFER);
            // flatMap subscribes the office Flowable only after the home Flowable emits, and by
            // then the home listener has removed itself. The two calculations therefore never
            // overlap on the one shared navigator.
            homeFlowable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .flatMap(new Function<NaviPlanResult, Publisher<NaviPlanMutiResult>>() {
                        @Override
                        public Publisher<NaviPlanMutiResult> apply(
                                @NonNull final NaviPlanResult result) throws Exception {
                            // The inner Flowable captures result from the home step. Only its
                            // getmNaviPath is carried forward; its guide list and route id are
                            // dropped.
                            return Flowable.create(new FlowableOnSubscribe<NaviPlanMutiResult>() {
                                @Override
                                public void subscribe(final FlowableEmitter<NaviPlanMutiResult> e) throws Exception {
                                    mAMapNavi.addAMapNaviListener(new CustomerAMapNaviListener() {
                                        @Override
                                        public void onInitNaviFailure() {
                                            e.onError(new Exception("网络异常"));
                                            mAMapNavi.removeAMapNaviListener(this);
                                        }

                                        @Override
                                        public void onCalculateRouteFailure(int i) {
                                            e.onError(new Exception("网络异常"));
                                            mAMapNavi.removeAMapNaviListener(this);
                                        }

                                        @Override
                                        public void onCalculateRouteSuccess(int[] ints) {
                                            // Example: the home step finishes with path H, so
                                            // result holds H; the office step finishes with path O
                                            // on the navigator. output then carries H as the home
                                            // path and O as the office path.
                                            NaviPlanMutiResult output = new NaviPlanMutiResult();
                                            output.setmHomeNaviPath(result.getmNaviPath());
                                            output.setmOfficeNaviPath(mAMapNavi.getNaviPath());
                                            // No onComplete follows, so the subscriber gets
                                            // exactly one combined result through onNext.
                                            e.onNext(output);
                                            mAMapNavi.removeAMapNaviListener(this);
                                        }
                                    });
                                    List<NaviLatLng> startList = Lists.newArrayListWithCapacity(5);
                                    List<NaviLatLng> endList = Lists.newArrayListWithCapacity(5);
                                    //此处获取导航路线策略为最快
                                    startList.add(AMapUtil.convertToNaviLatlon(officeStartPoint));
                                    endList.add(AMapUtil.convertToNaviLatlon(officeEndPoint));
                                    // If either step fails, flatMap passes the onError downstream
                                    // and ends the chain, so no result with only the home path is
                                    // ever emitted.
                                    mAMapNavi.calculateDriveRoute(startList, endList, null, 0);
                                }
                            }, BackpressureStrategy.BUFFER);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new NetworkErrorConsumer(activity, refreshClickListener))
                    .subscribe(new ProgressAMapSubscriber(activity, listener));

        }
    }

    /**
     * 充电站对应的逆地理编码
     */
    public void getReGeoResult(final Activity activity, final LatLonPoint myLocationPoint, final LatLonPoint carLocationPoint,
                               OnNextListener<List<PoiItem>> listener,
                               NetworkErrorDialog.OnNetRefreshClickListener refreshListener) {
        // Reverse-geocodes myLocationPoint and then carLocationPoint, one after the other. On
        // success it emits a two-item list: the first POI near the user, then the first POI near
        // the car.
        if (JudgePermissionUtil.hasLocationPersission(activity, true)) {
            Flowable<PoiItem> myFlowable = Flowable.create(new FlowableOnSubscribe<PoiItem>() {
                @Override
                public void subscribe(final FlowableEmitter<PoiItem> e) throws Exception {
                    // A new GeocodeSearch per subscription, so each query has its own listener.
                    // getFromLocationAsyn returns at once, and the answer arrives later in
                    // onRegeocodeSearched.
                    GeocodeSearch search = new GeocodeSearch(activity);
                    // Every reverse-geocode query in this class uses 2000 as the radius and
                    // "autonavi" as the coordinate type.
                    RegeocodeQuery query = new RegeocodeQuery(myLocationPoint, 2000, "autonavi");
                    search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            // Only result code 1000 leads to reading POIs; any other code is
                            // turned into an error.
                            if (i == 1000) {
                                List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
                                // The return after onError keeps pois.get(0) from running on an
                                // empty list. This first step accepts a POI even if its title and
                                // snippet are empty.
                                if (pois.isEmpty()) {
                                    e.onError(new Exception("逆地理失败"));
                                    return;
                                }
                                e.onNext(pois.get(0));
                            } else {
                                e.onError(new Exception("逆地理失败"));
                            }
                        }

                        // Left empty because only getFromLocationAsyn is issued, so only the
                        // reverse-geocode callback is used.
                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                        }
                    });
                    search.getFromLocationAsyn(query);
                }
            }, BackpressureStrategy.BUFFER);
            // Unlike the navigation chains, observeOn(mainThread) comes before flatMap. The inner
            // Flowable is therefore subscribed, and its GeocodeSearch built, on the main thread,
            // and no unsubscribeOn is set.
            myFlowable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<PoiItem, Publisher<List<PoiItem>>>() {
                        @Override
                        public Publisher<List<PoiItem>> apply(@NonNull final PoiItem poiItem) throws Exception {
                            return Flowable.create(new FlowableOnSubscribe<List<PoiItem>>() {
                                @Override
                                public void subscribe(final FlowableEmitter<List<PoiItem>> e) throws Exception {
                                    // The car lookup is started only after the user's POI is
                                    // emitted, so the two queries never run at the same time.
                                    GeocodeSearch search = new GeocodeSearch(activity);
                                    RegeocodeQuery query = new RegeocodeQuery(carLocationPoint, 2000, "autonavi");
                                    search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                                        @Override
                                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                                            if (i == 1000) {
                                                // The list starts with poiItem from the first step.
                                                // On success, index 0 is always the user's POI and
                                                // index 1 the car's.
                                                List<PoiItem> result = Lists.newArrayListWithCapacity(2);
                                                result.add(poiItem);
                                                List<PoiItem> list = regeocodeResult.getRegeocodeAddress().getPois();
                                                if (list.isEmpty()) {
                                                    e.onError(new Exception("逆地理失败"));
                                                    return;
                                                }
                                                // The car POI is rejected only when both title and
                                                // snippet are empty; either one alone is enough to
                                                // keep it.
                                                if (TextUtils.isEmpty(list.get(0).getTitle())
                                                        && TextUtils.isEmpty(list.get(0).getSnippet())) {
                                                    e.onError(new Exception("逆地理失败"));
                                                    return;
                                                }
                                                result.add(list.get(0));
                                                e.onNext(result);
                                            } else {
                                                e.onError(new Exception("逆地理失败"));
                                            }
                                        }

                                        @Override
                                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                                        }
                                    });
                                    search.getFromLocationAsyn(query);
                                }
                            }, BackpressureStrategy.BUFFER);
                        }
                    })
                    .doOnError(new NetworkErrorConsumer(activity, refreshListener))
                    .subscribe(new ProgressAMapSubscriber(activity, listener));

        }
    }

    /**
     * Same two-step lookup as the overload above, but with no refresh listener. No doOnError is
     * attached, so errors reach only the ProgressAMapSubscriber, which is built with an extra true
     * argument. Several failure messages differ from the other overload.
     */
    public void getReGeoResult(final Activity activity, final LatLonPoint myLocationPoint, final LatLonPoint carLocationPoint,
                               OnNextListener<List<PoiItem>> listener) {
        if (JudgePermissionUtil.hasLocationPersission(activity, true)) {
            Flowable<PoiItem> myFlowable = Flowable.create(new FlowableOnSubscribe<PoiItem>() {
                @Override
                public void subscribe(final FlowableEmitter<PoiItem> e) throws Exception {
                    GeocodeSearch search = new GeocodeSearch(activity);
                    RegeocodeQuery query = new RegeocodeQuery(myLocationPoint, 2000, "autonavi");
                    search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            // As in the other overload, only code 1000 goes on to read POIs.
                            if (i == 1000) {
                                List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
                                if (pois.isEmpty()) {
                                    e.onError(new Exception("高德地图逆地理失败"));
                                    return;
                                }
                                e.onNext(pois.get(0));
                            } else {
                                e.onError(new Exception("逆地理失败"));
                            }
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                        }
                    });
                    // Starts the asynchronous query for the user's point.
                    search.getFromLocationAsyn(query);
                }
            }, BackpressureStrategy.BUFFER);
            myFlowable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<PoiItem, Publisher<List<PoiItem>>>() {
                        @Override
                        public Publisher<List<PoiItem>> apply(@NonNull final PoiItem poiItem) throws Exception {
                            return Flowable.create(new FlowableOnSubscribe<List<PoiItem>>() {
                                @Override
                                public void subscribe(final FlowableEmitter<List<PoiItem>> e) throws Exception {
                                    GeocodeSearch search = new GeocodeSearch(activity);
                                    RegeocodeQuery query = new RegeocodeQuery(carLocationPoint, 2000, "autonavi");
                                    search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                                        @Override
                                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                                            // The result list has the user's POI at index 0, and
                                            // the car's is added at index 1 only if it passes the
                                            // checks below.
                                            if (i == 1000) {
                                                List<PoiItem> result = Lists.newArrayListWithCapacity(2);
                                                result.add(poiItem);
                                                List<PoiItem> list = regeocodeResult.getRegeocodeAddress().getPois();
                                                if (list.isEmpty()) {
                                                    // Used only when the car point returns no POIs at
                                                    // all. A car POI with both title and snippet empty
                                                    // gets a different message below.
                                                    e.onError(new Exception("该4s店无法导航"));
                                                    return;
                                                }
                                                if (TextUtils.isEmpty(list.get(0).getTitle())
                                                        && TextUtils.isEmpty(list.get(0).getSnippet())) {
                                                    e.onError(new Exception("高德地图逆地理失败"));
                                                    return;
                                                }
                                                result.add(list.get(0));
                                                e.onNext(result);
                                            } else {
                                                e.onError(new Exception("高德地图逆地理失败"));
                                            }
                                        }

                                        @Override
                                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                                        }
                                    });
                                    // Starts the asynchronous query for the car's point.
                                    search.getFromLocationAsyn(query);
                                }
                            }, BackpressureStrategy.BUFFER);
                        }
                    })
                    .subscribe(new ProgressAMapSubscriber(activity, listener, true));

        }
    }


    /**
     * Reverse-geocodes a single point and emits its first POI. Unlike getReGeoResult, it also
     * treats a null POI list as a failure.
     */
    public void getSingleReGeoResult(final Activity activity, final LatLonPoint myLocationPoint,
                                     OnNextListener<PoiItem> listener,
                                     NetworkErrorDialog.OnNetRefreshClickListener refreshClickListener) {
        if (JudgePermissionUtil.hasLocationPersission(activity, true)) {
            // The lambda form of FlowableOnSubscribe; its emitter e is used inside the anonymous
            // listener below.
            Flowable<PoiItem> myFlowable = Flowable.create(e -> {
                GeocodeSearch search = new GeocodeSearch(activity);
                RegeocodeQuery query = new RegeocodeQuery(myLocationPoint, 2000, "autonavi");
                search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        if (i == 1000) {
                            List<PoiItem> poiItems = regeocodeResult.getRegeocodeAddress().getPois(); // 系统获取所在位置的兴趣点列表
                            // The null check comes first, so size() is never called on a null
                            // list.
                            if (poiItems == null || poiItems.size() == 0) {
                                e.onError(new Exception("逆地理失败"));
                            } else {
                                e.onNext(poiItems.get(0));//取第一个poi
                            }
                        } else {
                            e.onError(new Exception("逆地理失败"));
                        }
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    }
                });
                // Starts the asynchronous query; its one answer comes back in onRegeocodeSearched.
                search.getFromLocationAsyn(query);
            }, BackpressureStrategy.BUFFER);
            // doOnError sits after observeOn, so NetworkErrorConsumer runs on the main thread.
            myFlowable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new NetworkErrorConsumer(activity, refreshClickListener))
                    .subscribe(new ProgressAMapSubscriber(activity, listener));

        }
    }

    /**
     * 获取最快、最短以及免费模式的路径方案
     */
    public void getThreeDriverRouteResult(final Activity activity, final LatLonPoint startPoint, final LatLonPoint endPoint,
                                          final OnNextListener<List<DriveRouteResult>> listener,
                                          NetworkErrorDialog.OnNetRefreshClickListener refrshListener) {
        // Builds three RoutePlanUtil calculations between the same two points, passing 0, 2 and 1
        // as the fourth argument, and zips them into one list.
        if (JudgePermissionUtil.hasLocationPersission(activity, true)) {
            // The flow with 0 is emitted first in the zipped list.
            Flowable<DriveRouteResult> defaultFlowable = Flowable.create(new FlowableOnSubscribe<DriveRouteResult>() {
                @Override
                public void subscribe(final FlowableEmitter<DriveRouteResult> e) throws Exception {
                    RoutePlanUtil.geneRouteDisATime(activity, startPoint, endPoint, 0, new RoutePlanUtil.OnGeneRouteInfoCompleteListener() {
                        @Override
                        public void onGeneRouteInfoComplete(DriveRouteResult result) {
                            if (result != null) {
                                e.onNext(result);
                            } else {
                                e.onError(new Exception("计算路径失败"));
                            }
                            e.onComplete();
                        }
                    });
                }
            }, BackpressureStrategy.BUFFER);
            // Passes 2 as the fourth argument; its result ends up at index 1 of the emitted list.
            Flowable<DriveRouteResult> shortDistanceFlowable = Flowable.create(new FlowableOnSubscribe<DriveRouteResult>() {
                @Override
                public void subscribe(final FlowableEmitter<DriveRouteResult> e) throws Exception {
                    RoutePlanUtil.geneRouteDisATime(activity, startPoint, endPoint, 2, new RoutePlanUtil.OnGeneRouteInfoCompleteListener() {
                        @Override
                        public void onGeneRouteInfoComplete(DriveRouteResult result) {
                            if (result != null) {
                                e.onNext(result);
                            } else {
                                e.onError(new Exception("计算路径失败"));
                            }
                            e.onComplete();
                        }
                    });
                }
            }, BackpressureStrategy.BUFFER);
            // Passes 1 as the fourth argument; its result ends up at index 2 of the emitted list.
            Flowable<DriveRouteResult> freeFlowable = Flowable.create(new FlowableOnSubscribe<DriveRouteResult>() {
                @Override
                public void subscribe(final FlowableEmitter<DriveRouteResult> e) throws Exception {
                    RoutePlanUtil.geneRouteDisATime(activity, startPoint, endPoint, 1, new RoutePlanUtil.OnGeneRouteInfoCompleteListener() {
                        @Override
                        public void onGeneRouteInfoComplete(DriveRouteResult result) {
                            if (result != null) {
                                e.onNext(result);
                            } else {
                                e.onError(new Exception("计算路径失败"));
                            }
                            e.onComplete();
                        }
                    });
                }
            }, BackpressureStrategy.BUFFER);
            // Only defaultFlowable carries subscribeOn(io). The other two Flowables are subscribed
            // by zip on the thread that subscribes the chain, here the thread calling this method.
            defaultFlowable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .zipWith(shortDistanceFlowable, new BiFunction<DriveRouteResult, DriveRouteResult, List<DriveRouteResult>>() {
                        @Override
                        public List<DriveRouteResult> apply(@NonNull DriveRouteResult result,
                                                            @NonNull DriveRouteResult result2) throws Exception {
                            List<DriveRouteResult> resultList = Lists.newArrayListWithCapacity(2);
                            resultList.add(result);
                            resultList.add(result2);
                            return resultList;
                        }
                    })
                    .zipWith(freeFlowable, new BiFunction<List<DriveRouteResult>, DriveRouteResult, List<DriveRouteResult>>() {
                        @Override
                        public List<DriveRouteResult> apply(@NonNull List<DriveRouteResult> driveRouteResults,
                                                            @NonNull DriveRouteResult result) throws Exception {
                            // The capacity of 2 is only a hint; the ArrayList grows to fit the
                            // third result.
                            List<DriveRouteResult> resultList = Lists.newArrayListWithCapacity(2);
                            resultList.addAll(driveRouteResults);
                            resultList.add(result);
                            return resultList;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new NetworkErrorConsumer(activity, refrshListener))
                    .subscribe(new ProgressAMapSubscriber(activity, listener));
        }
    }

    /**
     * Runs three navigation calculations on the shared AMapNavi one after another, with strategies
     * 0, 2 and 1, and emits the three guide lists in that order. It keeps guide lists only, not
     * paths, and needs initAMapNavi to have run first.
     */
    public void geThreeNaviPlanRouteResult(final Activity activity, LatLng startPoint, final LatLng endPoint,
                                           final OnNextListener<List<List<AMapNaviGuide>>> listener,
                                           NetworkErrorDialog.OnNetRefreshClickListener refreshClickListener) {
        if (JudgePermissionUtil.hasLocationPersission(activity, true)) {
            Flowable<List<AMapNaviGuide>> defaultFlowable = Flowable.create(new FlowableOnSubscribe<List<AMapNaviGuide>>() {
                @Override
                public void subscribe(final FlowableEmitter<List<AMapNaviGuide>> e) throws Exception {
                    mAMapNavi.addAMapNaviListener(new CustomerAMapNaviListener() {
                        @Override
                        public void onInitNaviFailure() {
                            e.onError(new Exception("网络异常"));
                            mAMapNavi.removeAMapNaviListener(this);
                        }

                        @Override
                        public void onCalculateRouteFailure(int i) {
                            e.onError(new Exception("网络异常"));
                            mAMapNavi.removeAMapNaviListener(this);
                        }

                        @Override
                        public void onCalculateRouteSuccess(int[] ints) {
                            // Logs each guide's icon type. It then calls getNaviGuideList again
                            // for the value it emits.
                            List<AMapNaviGuide> list = mAMapNavi.getNaviGuideList();
                            for (AMapNaviGuide guide : list) {
                                LoggerUtil.log(guide.getIconType() + "");
                            }
                            e.onNext(mAMapNavi.getNaviGuideList());
                            mAMapNavi.removeAMapNaviListener(this);
                        }
                    });
                    List<NaviLatLng> startList = Lists.newArrayListWithCapacity(5);
                    List<NaviLatLng> endList = Lists.newArrayListWithCapacity(5);
                    //此处获取导航路线策略为最快
                    startList.add(AMapUtil.convertToNaviLatlon(startPoint));
                    endList.add(AMapUtil.convertToNaviLatlon(endPoint));
                    mAMapNavi.calculateDriveRoute(startList, endList, null, 0);
                }
            }, BackpressureStrategy.BUFFER);
            // Each flatMap below starts the next calculation only after the previous listener has
            // fired and removed itself, so the three calculations never overlap on the navigator.
            defaultFlowable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .flatMap(new Function<List<AMapNaviGuide>, Publisher<List<List<AMapNaviGuide>>>>() {
                        @Override
                        public Publisher<List<List<AMapNaviGuide>>> apply(
                                @NonNull final List<AMapNaviGuide> aMapNaviGuides) throws Exception {
                            return Flowable.create(new FlowableOnSubscribe<List<List<AMapNaviGuide>>>() {
                                @Override
                                public void subscribe(final FlowableEmitter<List<List<AMapNaviGuide>>> e) throws Exception {
                                    mAMapNavi.addAMapNaviListener(new CustomerAMapNaviListener() {
                                        @Override
                                        public void onInitNaviFailure() {
                                            e.onError(new Exception("网络异常"));
                                            mAMapNavi.removeAMapNaviListener(this);
                                        }

                                        @Override
                                        public void onCalculateRouteFailure(int i) {
                                            e.onError(new Exception("网络异常"));
                                            mAMapNavi.removeAMapNaviListener(this);
                                        }

                                        @Override
                                        public void onCalculateRouteSuccess(int[] ints) {
                                            // The second step's list wraps the first step's
                                            // guides; the capacity of 3 leaves room for the third
                                            // list.
                                            List<List<AMapNaviGuide>> guideListLists = Lists.newArrayListWithCapacity(3);
                                            guideListLists.add(aMapNaviGuides);
                                            // Example: the first step gave guides G0, and the
                                            // navigator now holds G2, so this emits [G0, G2].
                                            guideListLists.add(mAMapNavi.getNaviGuideList());
                                            e.onNext(guideListLists);
                                            mAMapNavi.removeAMapNaviListener(this);
                                        }
                                    });
                                    List<NaviLatLng> startList = Lists.newArrayListWithCapacity(5);
                                    List<NaviLatLng> endList = Lists.newArrayListWithCapacity(5);
                                    startList.add(AMapUtil.convertToNaviLatlon(startPoint));
                                    endList.add(AMapUtil.convertToNaviLatlon(endPoint));
                                    mAMapNavi.calculateDriveRoute(startList, endList, null, 2);
                                }
                            }, BackpressureStrategy.BUFFER);
                        }
                    })
                    .flatMap(new Function<List<List<AMapNaviGuide>>, Publisher<?>>() {
                        // Copies the two lists so far and appends the third.
                        @Override
                        public Publisher<List<List<AMapNaviGuide>>> apply(
                                @NonNull final List<List<AMapNaviGuide>> lists) throws Exception {
                            return Flowable.create(new FlowableOnSubscribe<List<List<AMapNaviGuide>>>() {
                                @Override
                                public void subscribe(final FlowableEmitter<List<List<AMapNaviGuide>>> e) throws Exception {
                                    mAMapNavi.addAMapNaviListener(new CustomerAMapNaviListener() {
                                        @Override
                                        public void onInitNaviFailure() {
                                            e.onError(new Exception("网络异常"));
                                            mAMapNavi.removeAMapNaviListener(this);
                                        }

                                        @Override
                                        public void onCalculateRouteFailure(int i) {
                                            e.onError(new Exception("网络异常"));
                                            mAMapNavi.removeAMapNaviListener(this);
                                        }

                                        @Override
                                        public void onCalculateRouteSuccess(int[] ints) {
                                            List<List<AMapNaviGuide>> guideListLists = Lists.newArrayListWithCapacity(3);
                                            guideListLists.addAll(lists);
                                            // Continuing the example: [G0, G2] plus the newly
                                            // calculated G1 gives [G0, G2, G1].
                                            guideListLists.add(mAMapNavi.getNaviGuideList());
                                            e.onNext(guideListLists);
                                            mAMapNavi.removeAMapNaviListener(this);
                                        }
                                    });
                                    List<NaviLatLng> startList = Lists.newArrayListWithCapacity(5);
                                    List<NaviLatLng> endList = Lists.newArrayListWithCapacity(5);
                                    startList.add(AMapUtil.convertToNaviLatlon(startPoint));
                                    endList.add(AMapUtil.convertToNaviLatlon(endPoint));
                                    // Passes 1 as the strategy, the last of the three
                                    // calculations.
                                    mAMapNavi.calculateDriveRoute(startList, endList, null, 1);
                                }
                            }, BackpressureStrategy.BUFFER);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new NetworkErrorConsumer(activity, refreshClickListener))
                    .subscribe(new ProgressAMapSubscriber(activity, listener));
        }
    }
}
