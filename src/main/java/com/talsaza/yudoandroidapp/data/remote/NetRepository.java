/*
 * Wraps the app's remote REST calls in one lazily created singleton. Each public request method
 * builds an RxJava Flowable chain and subscribes it to a listener-backed subscriber. Most chains
 * start from getIamToken, which decides at call time whether to fetch, refresh or reuse the stored
 * IAM access token; when a new token arrives it persists it and rebuilds the token-carrying
 * Retrofit service kept in mTokenApi. The business request is then sent through mTokenApi inside a
 * flatMap, so it runs only after a token value has been emitted. Responses are usually unwrapped
 * by HttpResultFunction, offered to RetryUnauthFunction on error, and delivered on the Android
 * main thread. Shared state is the volatile mTokenApi and the isTokenAlreadyInit flag, which
 * resetTokenIsInit clears so that the next reuse of a local token rebuilds the service.
 */
package com.talsaza.yudoandroidapp.data.remote;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LoginManager;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.network.api.ApiService;
import com.talsaza.yudoandroidapp.network.api.TokenApiService;
import com.talsaza.yudoandroidapp.network.exception.ApiException;
import com.talsaza.yudoandroidapp.network.exception.ApiExceptionHandler;
import com.talsaza.yudoandroidapp.network.model.BaseResult;
import com.talsaza.yudoandroidapp.network.model.PushResModel;
import com.talsaza.yudoandroidapp.network.model.TokenModel;
import com.talsaza.yudoandroidapp.network.net.DeactiveFenceHttpResultFunction;
import com.talsaza.yudoandroidapp.network.net.HttpManager;
import com.talsaza.yudoandroidapp.network.net.HttpResultFunction;
import com.talsaza.yudoandroidapp.network.net.NetworkErrorConsumer;
import com.talsaza.yudoandroidapp.network.net.RetryUnauthFunction;
import com.talsaza.yudoandroidapp.network.subscriber.CustomerSubscriber;
import com.talsaza.yudoandroidapp.network.subscriber.MusicSubscriber;
import com.talsaza.yudoandroidapp.network.subscriber.NoDialogSubscriber;
import com.talsaza.yudoandroidapp.network.subscriber.NoErrorToastSubscriber;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetStandardListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.network.subscriber.ProgressSubscriber;
import com.talsaza.yudoandroidapp.network.subscriber.SpecialSubscriber;
import com.talsaza.yudoandroidapp.network.subscriber.StandardSubscriber;
import com.talsaza.yudoandroidapp.network.subscriber.StandardSubscriber1;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.air.model.CarAirControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.air.model.CarWakeupReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light.model.CarDiDiControlModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light.model.CarDoubleControlModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light.model.CarLightControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.lock.model.CarDoorControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.window.model.CarSunroofControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.window.model.CarWindowControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAirStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAllStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarDoorStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarLightStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarSkyStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarWindowStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.All4sStoreModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.AllMaintenanceHistoryInfo;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.AllMaintenanceOrderInfo;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.Car4sStoreModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.MainMaintenanceZipData;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.MaintenanceOrderInfo;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.OrderMaintenanceReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.RemainMileDaysModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.ActiveFenceRequest;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.AddFenceResData;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.Fence;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.FenceData;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.FenceListResBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.UpdateFenceResData;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.UpdateFenceStatusBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search.model.GetHistoryReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search.model.HistoryCarRespModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.location.model.ReportCarLocationReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.setting.model.CarFavoriteModel;
import com.talsaza.yudoandroidapp.ui.carstatus.model.CarControlRespBean;
import com.talsaza.yudoandroidapp.ui.carstatus.model.CarTuStatusModel;
import com.talsaza.yudoandroidapp.ui.community.model.CircleDetailResBean;
import com.talsaza.yudoandroidapp.ui.community.model.CircleInfoResBean;
import com.talsaza.yudoandroidapp.ui.community.model.CircleResBean;
import com.talsaza.yudoandroidapp.ui.community.model.CommunityMsgResBean;
import com.talsaza.yudoandroidapp.ui.community.model.CommunityUserInfo;
import com.talsaza.yudoandroidapp.ui.community.model.MineMsgDeleteReqBody;
import com.talsaza.yudoandroidapp.ui.community.model.MineSignupResBean;
import com.talsaza.yudoandroidapp.ui.community.model.OfficialCircleDataBean;
import com.talsaza.yudoandroidapp.ui.community.model.PostsResBean;
import com.talsaza.yudoandroidapp.ui.community.model.SignupReqBean;
import com.talsaza.yudoandroidapp.ui.community.model.WatchCircleResBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDataBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDataReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDeleteReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimShareReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimShareResBean;
import com.talsaza.yudoandroidapp.ui.energy.model.ChargeAppointReqBean;
import com.talsaza.yudoandroidapp.ui.energy.model.ChargeAppointResBean;
import com.talsaza.yudoandroidapp.ui.energy.model.ChargeReqBody;
import com.talsaza.yudoandroidapp.ui.home.fragment.energy.ChargeAppointAndEnergyResBean;
import com.talsaza.yudoandroidapp.ui.home.fragment.energy.EnergyResBean;
import com.talsaza.yudoandroidapp.ui.home.model.BannerReqModel;
import com.talsaza.yudoandroidapp.ui.home.model.BannerRespModel;
import com.talsaza.yudoandroidapp.ui.home.model.HomeApiData;
import com.talsaza.yudoandroidapp.ui.login.forgetpwd.model.SetPwdReqBean;
import com.talsaza.yudoandroidapp.ui.login.model.LoginRequestBean;
import com.talsaza.yudoandroidapp.ui.login.model.LoginRespModel;
import com.talsaza.yudoandroidapp.ui.login.model.LoginV2Model;
import com.talsaza.yudoandroidapp.ui.login.model.PushReqModel;
import com.talsaza.yudoandroidapp.ui.login.newdevice.model.NewDeviceReqBean;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter.model.RadioAlbumFavouriteReqModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter.model.RadioAlbumFavouriteRespModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.model.RadioCommonDeleteReqModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter.model.RadioTrackFavouriteReqModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter.model.RadioTrackFavouriteRespModel;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgCenterResBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgDeleteReqBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgReadReqBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.UnReadMsgResBean;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.HomeOfficeResBean;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.SetHomeOfficeReqBean;
import com.talsaza.yudoandroidapp.ui.register.model.RegisterRequestBean;
import com.talsaza.yudoandroidapp.ui.register.model.SendVerCodeReqBean;
import com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle.IncarVoiceReqBean;
import com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle.IncarVoiceResBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.loginpwd.modle.VerifyPwdResBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle.OperatePwdModifyReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle.OperatePwdResetReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle.OperatePwdSetReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.phone.model.CheckPhoneMatchCodeReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.phone.model.ModifyPhoneReqBean;
import com.talsaza.yudoandroidapp.ui.setting.tipset.model.PushGetResBody;
import com.talsaza.yudoandroidapp.ui.trip.modle.LableAddReqBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.LableResBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripAddReqBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListResBean;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.CarListRespModel;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UpdateUsrInfoReqBan;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UploadIconReqModel;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UploadIconRespModel;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UserModel;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityBean;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.widget.dialog.NetworkErrorDialog;
import com.google.common.base.Optional;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import id.zelory.compressor.Compressor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 *   desc: 网络repository
 */

public class NetRepository {

    /**
     * Set once the stored access token has been pushed into HttpManager's token Retrofit on the
     * reuse path of getIamToken, so later reuses skip the rebuild. It is volatile because chains
     * set it on RxJava io threads while resetTokenIsInit may clear it from another thread. The
     * fetch and refresh paths rebuild the service without touching this flag, so it stays false
     * after those paths until a reuse emission sets it.
     */
    private volatile boolean isTokenAlreadyInit = false;
    // 判断token是否已经快要过期的时间差(30秒)
    private final static long ALMOST_EXPIRE_TIME = 30 * 1000;
    /**
     * Token-carrying API built by HttpManager.setUpTokenRetrofit and replaced whenever getIamToken
     * rebuilds it. Every business request reads it inside a flatMap that runs after getIamToken
     * has emitted, and it stays null until the first chain has reached one of the assignments.
     * Volatile, so a service swapped on one io thread is seen by chains running on other threads.
     */
    private volatile TokenApiService mTokenApi;
    /**
     * Plain API taken from HttpManager.getApi. It is used here only for the token endpoints
     * getIamToken and refreshIamToken, which have to run before any access token is available.
     */
    private ApiService mApi;

    /**
     * Private, so the only instance is the one created by SingletonHolder.
     */
    private NetRepository() {

        // mApi is captured once here and never reassigned afterwards, unlike mTokenApi, which
        // getIamToken replaces at runtime.
        Optional<HttpManager> httpManager = Optional.of(HttpManager.getInstance());
        if(httpManager.isPresent()) {
            mApi = httpManager.get().getApi();
        } else {
            LoggerUtil.log("http manager is null");
        }
    }

    /**
     * Returns the one shared repository. The holder class is loaded, and the instance built, on
     * the first call.
     */
    public static NetRepository getInstance() {
        return SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        /**
         * The JVM initializes this field under its class-initialization lock when SingletonHolder
         * is first touched, so concurrent first callers still get a single instance.
         */
        private static NetRepository sInstance = new NetRepository();
    }

    /**
     * 重置token的初始化状态
     */
    public void resetTokenIsInit() {
        // Only the flag is cleared. The current mTokenApi stays in place until the next reuse-path
        // emission in getIamToken rebuilds it from the stored access token.
        isTokenAlreadyInit = false;
    }

    /**
     * 获取token：
     * 本地token不存在时，直接请求token；
     * 本地token已经过期或者快要过期时，刷新token；
     * 否则直接使用本地token，如果发生401错误，根据用户是否已经登录重新获取或者刷新token。
     * 拿到新的token之后持久化到本地，并重新初始化tokenApi
     * @param context context
     */
    private Flowable<TokenModel> getIamToken(Context context) {
        // This runs at assembly time: the stored tokens are read now on the calling thread, and
        // the branch below is chosen once. When a later retryWhen resubscribes, it resubscribes
        // the Flowable chosen here rather than calling getIamToken again, so the branch does not
        // change within one request.
        final LocalRepository localRepository = new LocalRepository();
        // TextUtils.isEmpty is true for both null and "", so either value selects the fresh-fetch
        // path below.
        String localToken = localRepository.getSecurityString("access_token", context);
        // Captured once for both refresh calls in this method. A refresh token that another chain
        // persists after this point is not seen by the Flowable returned here.
        final String refreshToken = localRepository.getSecurityString("refresh_token", context);

        Flowable<TokenModel> flowable;
        // Three outcomes: no stored token means fetch; a stored token close to expiry means
        // refresh; otherwise the stored token is reused, with a network fallback chained behind it
        // for the 401 case.
        if (TextUtils.isEmpty(localToken)) {
            // 本地token不存在，直接重新获取
            LoggerUtil.log("本地token不存在,直接请求token");
            // Fresh fetch from the plain API using fixed grant arguments. Nothing from local
            // storage is emitted on this path.
            flowable = mApi.getIamToken("password", "TENANT01/sampleaccount", "IAM_PASSWORD_PLACEHOLDER")
                    .doOnNext(new Consumer<TokenModel>() {
                        @Override
                        public void accept(@NonNull TokenModel tokenModel) throws Exception {
                            // The token is persisted first and access_token is then read back from
                            // storage to build the service. The Retrofit header therefore carries
                            // exactly what LoginManager stored, not the raw response field.
                            LoginManager.persistenceTokenData(tokenModel, context);
                            HttpManager.getInstance().setUpTokenRetrofit(localRepository.getSecurityString("access_token", context));
                            // The service is swapped before the value moves downstream, so the
                            // caller's flatMap sends its request through the new token.
                            mTokenApi = HttpManager.getInstance().getTokenApi();
                        }
                    });
        } else {
            // 本地token存在，判断Token是否过期或者快要过期
            long expireTime = Long.valueOf(localRepository.getSecurityString("expire_time", context));
            // expire_time has just been parsed from its stored string with Long.valueOf on the
            // calling thread. A stored value that is not a decimal long throws
            // NumberFormatException out of getIamToken itself, before any stream exists, so the
            // caller sees it as a plain exception rather than an onError signal.
            long currentTime = System.currentTimeMillis();
            // A refresh happens when fewer than ALMOST_EXPIRE_TIME (30000 ms) remain, and that
            // includes tokens that have already expired, where the difference is negative.
            // Example: an expiry of 1,000,050,000 with a current time of 1,000,030,000 leaves
            // 20000 ms, so the token is refreshed. With a current time of 1,000,000,000, 50000 ms
            // remain and the stored token is reused.
            if (expireTime - currentTime < ALMOST_EXPIRE_TIME) {
                // The date is formatted with Locale.CHINA only for this log line. The formatting
                // has no effect on the decision above.
                LoggerUtil.log("token快过期了，过期时间为" + new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date(expireTime)));
                // token已经过期或者快要过期, 刷新token
                flowable = mApi.refreshIamToken("refresh_token", refreshToken)
                        .doOnNext(new Consumer<TokenModel>() {
                            @Override
                            public void accept(@NonNull TokenModel tokenModel) throws Exception {
                                // Same persist-then-rebuild order as the fetch path, so mTokenApi
                                // ends up carrying the refreshed token that LoginManager has just
                                // stored.
                                LoginManager.persistenceTokenData(tokenModel, context);
                                HttpManager.getInstance().setUpTokenRetrofit(localRepository.getSecurityString("access_token", context));
                                mTokenApi = HttpManager.getInstance().getTokenApi();
                            }
                        });
            } else {
                // Reuse path: the stored token is emitted directly, and a network token is
                // requested only when LoginManager reports that a 401 occurred.
                LoggerUtil.log("本地token存在，并且没有过期或者接近过期，直接使用本地token, 过期时间为" + new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date(expireTime)));
                // 本地token存在，并且没有过期或者快要过期, 直接使用
                final Flowable<TokenModel> localTokenFlowable = Flowable.create(new FlowableOnSubscribe<TokenModel>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<TokenModel> e) throws Exception {
                        TokenModel tokenModel = new TokenModel();
                        LocalRepository local = new LocalRepository();
                        // access_token is re-read at subscription time instead of using the value
                        // read at assembly, so a token that another chain stored in between is
                        // picked up.
                        final String localToken = local.getSecurityString("access_token", context);
                        // When LoginManager says the token must be fetched again, the code resets
                        // LoginManager's refresh flag and completes without a value. Completing
                        // empty is what lets concatWith subscribe to the network fallback, so one
                        // flagged 401 leads to one fallback request.
                        if(LoginManager.needGetTokenAgain()) {
                            LoggerUtil.log("发生401错误，需要重新获取, 需要触发concat重新获取新的token");
                            LoginManager.setNeedRefreshToken(false);
                            e.onComplete();
                        } else {
                            // Only the access token is set on this TokenModel; no expiry or
                            // refresh token is carried. The emitter is not completed after onNext,
                            // so on this branch concatWith never reaches the fallback.
                            tokenModel.setAccess_token(localToken);
                            e.onNext(tokenModel);
                        }
                    }
                }, BackpressureStrategy.ERROR);
                // The doOnNext rebuilds the token service only for the first local-token reuse
                // after startup or after resetTokenIsInit. Later reuses leave mTokenApi as it is.
                flowable = localTokenFlowable.doOnNext(new Consumer<TokenModel>() {
                    @Override
                    public void accept(@NonNull TokenModel tokenModel) throws Exception {
                        if(isTokenAlreadyInit) {
                            LoggerUtil.log("本地token已经设置到tokenApi的header中，不需要再次初始化tokenApi");
                        } else {
                            // Builds the service from the token just emitted, which was read from
                            // storage when this subscription started.
                            HttpManager.getInstance().setUpTokenRetrofit(tokenModel.getAccess_token());
                            mTokenApi = HttpManager.getInstance().getTokenApi();
                            // Written after mTokenApi is assigned. Because both fields are
                            // volatile, a thread that reads true here also sees the service
                            // assigned just before.
                            isTokenAlreadyInit = true;
                        }
                    }
                }).concatWith(
                        !LoginManager.isAlreadyLogin() ? // 判断用户是否已经登录
                                // 用户没有登陆
                                mApi.getIamToken("password", "TENANT01/sampleaccount", "IAM_PASSWORD_PLACEHOLDER")
                                        .doOnNext(new Consumer<TokenModel>() {
                                            @Override
                                            public void accept(@NonNull TokenModel tokenModel) throws Exception {
                                                LoggerUtil.log("用户在登录前，遇到401错误，token已经被清空，重新获取并设置api");
                                                // Fallback used when the user is not logged in: a
                                                // brand-new token is fetched with the fixed grant
                                                // arguments. The isAlreadyLogin check that picks
                                                // this fallback over the refresh fallback ran at
                                                // assembly time, not when the 401 happened.
                                                LoginManager.persistenceTokenData(tokenModel, context);
                                                HttpManager.getInstance().setUpTokenRetrofit(localRepository.getSecurityString("access_token", context));
                                                mTokenApi = HttpManager.getInstance().getTokenApi();
                                            }
                                        }) :
                                // 用户已经登陆
                                mApi.refreshIamToken("refresh_token", refreshToken)
                                        .doOnNext(new Consumer<TokenModel>() {
                                            @Override
                                            public void accept(@NonNull TokenModel tokenModel) throws Exception {
                                                LoggerUtil.log("用户在登录后，遇到401错误，token已经被清空，重新刷新并设置api");
                                                // Logged-in fallback: refreshes with the refresh
                                                // token captured at the start of getIamToken, then
                                                // persists the result and rebuilds the service in
                                                // the same order as the other paths.
                                                LoginManager.persistenceTokenData(tokenModel, context);
                                                HttpManager.getInstance().setUpTokenRetrofit(localRepository.getSecurityString("access_token", context));
                                                mTokenApi = HttpManager.getInstance().getTokenApi();
                                            }
                                        })
                );
            }
        }

        // The returned Flowable is cold. No network call happens until a caller subscribes, but
        // the local reads and the branch choice above have already been made.
        return flowable;
    }

    /**
     * 登录
     * @param context activity context
     * @param loginRequestBean 登陆请求body
     * @param imei 设备标识
     */
    public void login(Context context, LoginRequestBean loginRequestBean, String imei, OnNextListener<LoginV2Model> nextListener) {
        // Three dependent steps: token, then loginV2, then a whitelist check that needs the
        // nevUserId from the login response. The chain runs on io. On error, RetryUnauthFunction
        // may resubscribe from the token step. The combined LoginV2Model reaches
        // ProgressSubscriber on the main thread, with login_tx_login_progress as its text.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<LoginRespModel>>>() {
                    @Override
                    public Publisher<BaseResult<LoginRespModel>> apply(TokenModel tokenModel) throws Exception {
                        // Sent through mTokenApi as the token step just assigned it or left it.
                        // The whole BaseResult is kept because the next step needs its result
                        // twice.
                        return mTokenApi.loginV2(loginRequestBean);
                    }
                })
                .flatMap(new Function<BaseResult<LoginRespModel>, Publisher<LoginV2Model>>() {
                    @Override
                    public Publisher<LoginV2Model> apply(@NonNull final BaseResult<LoginRespModel> loginRespModelBaseResult) throws Exception {
                        // The whitelist request is keyed by the nevUserId inside the login result
                        // together with the imei passed in by the caller.
                        return mTokenApi.deviceInWhiteList(loginRespModelBaseResult.getResult().getNevUserId(), imei)
                                .zipWith(Flowable.create(new FlowableOnSubscribe<LoginRespModel>() {
                                    @Override
                                    public void subscribe(@NonNull FlowableEmitter<LoginRespModel> e) throws Exception {
                                        e.onNext(loginRespModelBaseResult.getResult());
                                    }
                                }, BackpressureStrategy.BUFFER), new BiFunction<BaseResult<Boolean>, LoginRespModel, LoginV2Model>() {
                                    @Override
                                    public LoginV2Model apply(@NonNull BaseResult<Boolean> booleanBaseResult, @NonNull LoginRespModel loginRespModel) throws Exception {
                                        // oldDevice is set to the whitelist Boolean exactly as
                                        // returned, and the model holds the login result. No
                                        // HttpResultFunction runs on either envelope in this
                                        // chain.
                                        LoginV2Model loginV2Model = new LoginV2Model();
                                        loginV2Model.setModel(loginRespModel);
                                        loginV2Model.setOldDevice(booleanBaseResult.getResult());
                                        return loginV2Model;
                                    }
                                });

                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<LoginV2Model>(context, nextListener, context.getString(R.string.login_tx_login_progress)));
    }

    /**
     * 注册：验证手机号是否已存在，校验验证码，然后注册
     * @param context context
     * @param checkPhoneMatchCodeReqBean 验证码验证body
     * @param registerRequestBean 注册请求body
     * @param onNextListener onNextListener
     */
    public void register(final Context context, final CheckPhoneMatchCodeReqBean checkPhoneMatchCodeReqBean, final RegisterRequestBean registerRequestBean,
                         OnNextListener<String> onNextListener) {
        // Existence check, code check and registration run strictly in sequence through flatMap.
        // An ApiException thrown in any step becomes onError, and the requests after it are never
        // sent.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        // Existence is checked for the mobile held in the register bean, while the
                        // code check further on uses the separate CheckPhoneMatchCodeReqBean. The
                        // two mobiles are not compared in this chain.
                        return mTokenApi.verifyMobileV2(registerRequestBean.getMobile());
                    }
                })
                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                        // A true result means the number is already registered, so registration
                        // stops with the mobile_error_mobile_exist text.
                        if(booleanBaseResult.getResult()) {
                            throw new ApiException(context.getString(R.string.mobile_error_mobile_exist));
                        }
                        return mTokenApi.checkMobileMatchCode(checkPhoneMatchCodeReqBean);
                    }
                })
                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                        // A false match result rejects the code with ver_code_is_not_correct, and
                        // registerV2 is never sent.
                        if(!booleanBaseResult.getResult()) {
                            throw new ApiException(context.getString(R.string.ver_code_is_not_correct));
                        }
                        return mTokenApi.registerV2(registerRequestBean);
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, onNextListener));
    }

    /**
     * 验证手机号是否存在，验证完成之后，发送验证码
     */
    public void verifyMobilePhoneAndSendVerCode(final Context context, final String mobile, OnNextListener<String> onNextListener, final int type) {
        // Token, then verifyMobileV2, then possibly sendVerCode. The String from the send is
        // unwrapped by HttpResultFunction and handed to ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        // 验证手机号是否存在
                        return mTokenApi.verifyMobileV2(mobile);
                    }
                })
                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(@NonNull BaseResult<Boolean> booleanBaseResult) throws Exception {
                        // Outcome by existence and type. Not registered with type 1 sends a code
                        // tagged with the current nevUserId. Registered with type 2 or 3 sends a
                        // code without it. Any other combination fails: registered with type 1
                        // gives mobile_error_mobile_exist, and not registered with type 2 gives
                        // mobile_error_mobile_not_exist.
                        if (!booleanBaseResult.getResult()) {
                            // 没用户存在，只有type = 1时发送验证码
                            if(type == 1) {
                                // bizType is copied from type, so on this branch the request
                                // carries 1.
                                SendVerCodeReqBean sendVodeBean = new SendVerCodeReqBean();
                                sendVodeBean.setMobile(mobile);
                                sendVodeBean.setBizType(type);
                                sendVodeBean.setNevUserId(UserManager.getInstance().getNevUserId());
                                return mTokenApi.sendVerCode(sendVodeBean);
                            }
                            throw new ApiException(context.getString(R.string.mobile_error_mobile_not_exist));
                        }

                        // 有用户存在，只有type = 2以及 type = 3时发送验证码
                        if(type == 2 || type == 3) {
                            // Unlike the type 1 branch, no nevUserId is set on this request.
                            SendVerCodeReqBean sendVodeBean = new SendVerCodeReqBean();
                            sendVodeBean.setMobile(mobile);
                            sendVodeBean.setBizType(type);
                            return mTokenApi.sendVerCode(sendVodeBean);
                        }

                        throw new ApiException(context.getString(R.string.mobile_error_mobile_exist));
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, onNextListener));
    }

    /**
     * 发送验证码
     */
    public void sendVerVode(Context context, SendVerCodeReqBean sendVerCodeReqBean, OnNextListener<String> onNextListener) {
        // Single request that sends the caller's SendVerCodeReqBean as given, without the
        // existence check that verifyMobilePhoneAndSendVerCode performs first.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.sendVerCode(sendVerCodeReqBean);
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, onNextListener));
    }

    /**
     * 获取主页所需数据
     */
    public void getBannerAndOpear(Context context, String nevUserId, PushReqModel pushReqModel,
                                               OnNetRespListener<HomeApiData> listener,
                                               final NetworkErrorDialog.OnNetRefreshClickListener onNetRefreshListener) {
        // Nested zipWith calls combine four requests into one HomeApiData: user info, every trip
        // (page 1, page size Integer.MAX_VALUE), banners and push-id registration. zipWith
        // subscribes to every source, so if any one fails the whole result fails, including the
        // push registration whose reply is otherwise thrown away.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<HomeApiData>>() {
                    @Override
                    public Publisher<HomeApiData> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getUserInfoV2(nevUserId)
                                .zipWith(mTokenApi.getTripList(nevUserId, 1, Integer.MAX_VALUE),
                                        new BiFunction<BaseResult<UserModel>, BaseResult<TripListResBean>, HomeApiData>() {
                                            @Override
                                            public HomeApiData apply(BaseResult<UserModel> userModelBaseResult, BaseResult<TripListResBean> tripListResModel) throws Exception {
                                                HomeApiData homeApiData = new HomeApiData();
                                                // Results are read straight from the envelopes with
                                                // getResult; no HttpResultFunction runs anywhere in
                                                // this chain.
                                                homeApiData.setmUserModel(userModelBaseResult.getResult());
                                                homeApiData.setTripsData(tripListResModel.getResult());
                                                return homeApiData;
                                            }
                                        })
                                .zipWith(mTokenApi.getBanner(new BannerReqModel()),
                                        new BiFunction<HomeApiData, BaseResult<BannerRespModel>, HomeApiData>() {
                                            @Override
                                            public HomeApiData apply(HomeApiData homeApiData, BaseResult<BannerRespModel> bannerRespModelBaseResult) throws Exception {
                                                // Only the banner list is kept from BannerRespModel;
                                                // its other fields are not copied into HomeApiData.
                                                homeApiData.setmBannerList(bannerRespModelBaseResult.getResult().getList());
                                                return homeApiData;
                                            }
                                        })
                                .zipWith(mTokenApi.registerPushId(pushReqModel),
                                        new BiFunction<HomeApiData, PushResModel, HomeApiData>() {
                                            @Override
                                            public HomeApiData apply(HomeApiData homeApiData, PushResModel pushResModelBaseResult) throws Exception {
                                                // The push reply only gates when the combined value
                                                // is emitted. HomeApiData passes through unchanged.
                                                return homeApiData;
                                            }
                                        });
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<HomeApiData>(listener, false));
    }

    /**
     * 获取个人信息
     */
    public void getUserInfo(Context context, final String nevUserId, final OnNextListener<UserModel> onNextListener) {
        // Single request. HttpResultFunction unwraps the BaseResult<UserModel> before retryWhen,
        // so any error it raises is also offered to RetryUnauthFunction.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<UserModel>>>() {
                    @Override
                    public Publisher<BaseResult<UserModel>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getUserInfoV2(nevUserId);
                    }
                })
                .map(new HttpResultFunction<UserModel>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UserModel>(context, onNextListener));
    }

    /**
     * 更新个人信息
     */
    public void updateUserInfo(final Context context, final String nevUserId, final UpdateUsrInfoReqBan updateUsrInfoReqBan, final OnNextListener<UserModel> onNextListener) {
        // Two calls in sequence. The update's Boolean content is not inspected, and the listener
        // receives the fresh UserModel from getUserInfoV2. A failed update still stops the chain
        // before the fetch, because flatMap maps only emitted values.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<UserModel>>>() {
                    @Override
                    public Publisher<BaseResult<UserModel>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.updateUserInfoV2(nevUserId, updateUsrInfoReqBan)
                                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<UserModel>>>() {
                                    @Override
                                    public Publisher<BaseResult<UserModel>> apply(@NonNull BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        return mTokenApi.getUserInfoV2(nevUserId);
                                    }
                                });
                    }
                })
                .map(new HttpResultFunction<UserModel>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UserModel>(context, onNextListener));
    }

    /**
     * 修改手机号码
     */
    public void modifyPhone(Context context, ModifyPhoneReqBean modifyPhoneReqBean, OnNextListener<Boolean> onNextListener) {
        // Only two fields of the bean are sent, its nevUserId and its new mobile, as separate API
        // arguments.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.modifyPhoneV2(modifyPhoneReqBean.getNevUserId(), modifyPhoneReqBean.getMobile());
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, onNextListener));
    }

    /**
     * 查询操作密码
     */
    public void queryOperPwd(Context context, String nevUserId, OnNextListener<Boolean> onNextListener) {
        // Queries the operation-password state for nevUserId. The unwrapped Boolean goes to
        // ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.queryOperPwdV2(nevUserId);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, onNextListener));
    }

    /**
     * app车内对话开关状态
     */
    public void findVehVoie(Context context, String vin, OnNextListener<IncarVoiceResBean> onNextListener) {
        // Looks up the in-car voice setting by vin. The response is unwrapped to
        // IncarVoiceResBean.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<IncarVoiceResBean>>>() {
                    @Override
                    public Publisher<BaseResult<IncarVoiceResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.findVehVoie(vin);
                    }
                })
                .map(new HttpResultFunction<IncarVoiceResBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<IncarVoiceResBean>(context, onNextListener));
    }

    /**
     * 更新app车内对话开关状态
     */
    public void updateVehVoice(Context context, IncarVoiceReqBean bean, OnNextListener<IncarVoiceResBean> onNextListener) {
        // The listener receives the IncarVoiceResBean that the server returns, not the bean that
        // was sent.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<IncarVoiceResBean>>>() {
                    @Override
                    public Publisher<BaseResult<IncarVoiceResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.updateVehVoice(bean);
                    }
                })
                .map(new HttpResultFunction<IncarVoiceResBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<IncarVoiceResBean>(context, onNextListener));
    }

    /**
     * 修改登陆密码
     */
    public void modifyLoginPassword(Context context, final String nevUserId, final String newPassword, final OnNextListener<Boolean> onNextListener) {
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        // Only the new password goes into the request body. The user is identified
                        // by nevUserId in the call, and this chain performs no old-password check;
                        // verifyLoginPassword is a separate request.
                        SetPwdReqBean setPwdReqBean = new SetPwdReqBean();
                        setPwdReqBean.setPasswd(newPassword);
                        return mTokenApi.setPasswordV2(nevUserId, setPwdReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, onNextListener));
    }

    /**
     * 登录密码验证
     * @param context context
     * @param nevUserId nevUserId
     * @param oldPassword oldPassword
     * @param listener 网络请求标准监听
     */
    public void verifyLoginPassword(Context context, final String nevUserId, String oldPassword, OnNetStandardListener<VerifyPwdResBean> listener) {
        // This chain has neither HttpResultFunction nor retryWhen. The raw VerifyPwdResBean envelope goes
        // straight to SpecialSubscriber, and a 401 is delivered as an error without fetching a new
        // token.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<VerifyPwdResBean>>() {
                    @Override
                    public Publisher<VerifyPwdResBean> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.verifyLoginPassword(nevUserId, oldPassword);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SpecialSubscriber<VerifyPwdResBean>(context, listener));
    }

    /**
     * 忘记登录密码重置密码
     * @param context context
     * @param onNextListener onNextListener
     */
    public void forgetPassword(final Context context, final CheckPhoneMatchCodeReqBean checkPhoneMatchCodeReqBean, final SetPwdReqBean setPwdReqBean,
                                            final OnNextListener<Boolean> onNextListener) {
        // Four dependent steps: the number must already exist, the code must match, the user id is
        // looked up by mobile, and the password is set for that id. Each failed check throws an
        // ApiException, so none of the later requests are sent.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        // The existence check and the later user-id lookup both use the mobile
                        // from the check bean, so that bean's mobile decides whose password is
                        // reset.
                        return mTokenApi.verifyMobileV2(checkPhoneMatchCodeReqBean.getMobile());
                    }
                })
                .flatMap(new Function<BaseResult<Boolean>, Flowable<BaseResult<Boolean>>>() {
                    @Override
                    public Flowable<BaseResult<Boolean>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                        // Here false means the number is not registered, the reverse of the check
                        // in register, and it yields mobile_error_mobile_not_exist.
                        if(!booleanBaseResult.getResult()) {
                            throw new ApiException(context.getString(R.string.mobile_error_mobile_not_exist));
                        }
                        return mTokenApi.checkMobileMatchCode(checkPhoneMatchCodeReqBean);
                    }
                })
                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<List<String>>>>() {
                    @Override
                    public Publisher<BaseResult<List<String>>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                        if(!booleanBaseResult.getResult()) {
                            throw new ApiException(context.getString(R.string.ver_code_is_not_correct));
                        }
                        return mTokenApi.getUserId(checkPhoneMatchCodeReqBean.getMobile());
                    }
                })
                .flatMap(new Function<BaseResult<List<String>>, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(BaseResult<List<String>> listBaseResult) throws Exception {
                        // Only the first id in the returned list is used. An empty list makes
                        // get(0) throw IndexOutOfBoundsException, which ends the chain with
                        // onError.
                        return mTokenApi.setPasswordV2(listBaseResult.getResult().get(0), setPwdReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, onNextListener));
    }

    /**
     * 设置操作密码
     * @param context context
     * @param nevUserId nevUserId
     * @param operatePwdSetReqBean operatePwdSetReqBean
     * @param onNextListener onNextListener
     */
    public void setOperPwd(Context context, String nevUserId, OperatePwdSetReqBean operatePwdSetReqBean, OnNextListener<Boolean> onNextListener) {
        // Sets the operation password from the caller's bean for nevUserId. The unwrapped Boolean
        // goes to the listener.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.setOperPwdV2(nevUserId, operatePwdSetReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, onNextListener));
    }

    /**
     * 修改操作密码
     * @param context context
     * @param operatePwdModifyReqBean operatePwdModifyReqBean
     * @param onNextListener onNextListener
     */
    public void updateOperPassword(Context context, OperatePwdModifyReqBean operatePwdModifyReqBean, OnNextListener<Boolean> onNextListener) {
        // Sends only the modify bean; no separate user id argument is added in this call.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.updateOperPassword(operatePwdModifyReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, onNextListener));
    }

    /**
     * 忘记操作密码
     * @param context context
     * @param operatePwdResetReqBean operatePwdResetReqBean
     * @param onNextListener onNextListener
     */
    public void forgetOperPassword(Context context, OperatePwdResetReqBean operatePwdResetReqBean, OnNextListener<Boolean> onNextListener) {
        // Sends the reset bean as given. No code or identity check runs in this chain before the
        // request.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.forgetOperPassword(operatePwdResetReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, onNextListener));
    }

    /**
     * 请求usingAttention接口
     * @param context context
     * @param onNextListener OnNextListener<String>
     */
    public void usingAttention(Context context, OnNextListener<String> onNextListener) {
        // Takes no argument besides the token step. The String result is unwrapped for
        // ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.usingAttention();
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, onNextListener));
    }

    /**
     * 验证手机号和验证码是否匹配
     * @param context context
     * @param checkPhoneMatchCodeReqBean 请求body
     */
    public void checkMobileMatchCode(Context context, CheckPhoneMatchCodeReqBean checkPhoneMatchCodeReqBean, OnNextListener<Boolean> nextListener) {
        // Standalone code check. A false result reaches the listener as a value, unlike register
        // and forgetPassword, which turn false into an ApiException.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.checkMobileMatchCode(checkPhoneMatchCodeReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, nextListener));
    }

    /**
     * 验证用户的姓名以及身份证号，以及验证手机号和验证码是否一致
     * @param context context
     * @param nevUserId nevUserId
     * @param name name
     * @param idcard idcard
     * @param checkBean checkBean
     * @param nextListener nextListener
     */
    public void checkNameMatchIdNumAndMobileMatchCode(Context context, final String nevUserId, final String name, final String idcard,
                                                      final CheckPhoneMatchCodeReqBean checkBean,
                                                      final OnNextListener<Boolean> nextListener) {
        // Name and id card are checked with verifyOperPass first. Only a true result lets the code
        // check run, and the Boolean the listener finally receives is the result of the code
        // check.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.verifyOperPass(nevUserId, name, idcard);
                    }
                })
                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                        if(!booleanBaseResult.getResult()) {
                            // This message is a literal string, while most other ApiException
                            // texts in this class come from string resources.
                            throw new ApiException("用户姓名或身份证号错误");
                        } else {
                            return mTokenApi.checkMobileMatchCode(checkBean);
                        }
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, nextListener));

    }

    /**
     * 新设备验证，包括设备列表添加，新设备登录
     * @param context context
     * @param checkPhoneMatchCodeReqBean 验证码验证body
     * @param newDeviceReqBean 设备标识符body
     * @param onNextListener 数据请求网络请求监听
     */
    public void newDeviceVerify(Context context, final CheckPhoneMatchCodeReqBean checkPhoneMatchCodeReqBean, final NewDeviceReqBean newDeviceReqBean,
                                       OnNextListener<Boolean> onNextListener) {
        // The code is checked first and the device is added only afterwards. A false match raises
        // ver_code_is_not_correct and addNewDeviceV2 is never called.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.checkMobileMatchCode(checkPhoneMatchCodeReqBean);
                    }
                })
                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                        if(!booleanBaseResult.getResult()) {
                            throw new ApiException(context.getString(R.string.ver_code_is_not_correct));
                        }
                        return mTokenApi.addNewDeviceV2(newDeviceReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, onNextListener));
    }

    /**
     * 验证操作密码
     * @param context context
     * @param nevUserId nevUserId
     * @param operPwd operPwd
     */
    public void verifyOperPwd(Context context, String nevUserId, String operPwd, OnNextListener<Boolean> onNextListener) {
        // Single operation-password check. A false result is passed through as a value rather than
        // turned into an error.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.verifyOperPwdV2(nevUserId, operPwd);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, onNextListener));

    }

    /**
     * 设置家的地址
     * @param context context
     * @param setHomeOfficeReqBean setHomeOfficeReqBean
     * @param onNextListener onNextListener
     */
    public void setHomeAddress(Context context, SetHomeOfficeReqBean setHomeOfficeReqBean,
                                          final OnNextListener<Boolean> onNextListener,
                                          final NetworkErrorDialog.OnNetRefreshClickListener netRefreshListener) {
        // context is cast to Activity while the chain is built, so a context that is not an
        // Activity throws ClassCastException before any request starts. NetworkErrorConsumer runs
        // after observeOn, so it sees errors on the main thread. doOnError does not consume the
        // error, which still reaches ProgressSubscriber afterwards.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.setHomeAddress(setHomeOfficeReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new NetworkErrorConsumer<Boolean>((Activity) context, netRefreshListener))
                .subscribe(new ProgressSubscriber<Boolean>(context, onNextListener));

    }

    /**
     * 设置公司地址
     * @param context context
     * @param setHomeOfficeReqBean setHomeOfficeReqBean
     * @param onNextListener onNextListener
     * @param netRefreshListener netRefreshListener
     */
    public void setCompanyAddress(Context context, SetHomeOfficeReqBean setHomeOfficeReqBean,
                                             final OnNextListener<Boolean> onNextListener,
                                             final NetworkErrorDialog.OnNetRefreshClickListener netRefreshListener) {
        // Same shape as setHomeAddress, sending the same bean type to the company endpoint. The
        // Activity cast applies here as well.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.setCompanyAddress(setHomeOfficeReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new NetworkErrorConsumer<Boolean>((Activity) context, netRefreshListener))
                .subscribe(new ProgressSubscriber<Boolean>(context, onNextListener));
    }

    /**
     * 获取家和公司的地址
     * @param context context
     * @param nevUserId nevUserId
     * @param onNextListener onNextListener
     * @param netRefreshListener netRefreshListener
     */
    public void getHomeAndCompanyAddress(Context context, String nevUserId, final OnNextListener<HomeOfficeResBean> onNextListener,
                                                       final NetworkErrorDialog.OnNetRefreshClickListener netRefreshListener) {
        // Both saved addresses come back in one HomeOfficeResBean. NetworkErrorConsumer receives
        // the Activity and netRefreshListener, and sees the error before ProgressSubscriber does.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<HomeOfficeResBean>>>() {
                    @Override
                    public Publisher<BaseResult<HomeOfficeResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getHomeAndCompanyAddress(nevUserId);
                    }
                })
                .map(new HttpResultFunction<HomeOfficeResBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new NetworkErrorConsumer<HomeOfficeResBean>((Activity) context, netRefreshListener))
                .subscribe(new ProgressSubscriber<HomeOfficeResBean>(context, onNextListener));
    }

    /**
     * 取消pushId注册
     * @param context context
     * @param pushReqModel pushReqModel
     * @param netStandardListener netStandardListener
     */
    public void cancelPushId(Context context, PushReqModel pushReqModel, final OnNetStandardListener<PushResModel> netStandardListener) {
        // The request goes to registerPushId, the same endpoint the home-page load calls, with the
        // model given by the caller. No HttpResultFunction is applied, so ProgressSubscriber
        // receives the raw PushResModel.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<PushResModel>>() {
                    @Override
                    public Publisher<PushResModel> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.registerPushId(pushReqModel);
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<PushResModel>(context, netStandardListener));
    }

    /**
     * 获取车辆位置
     * @param vehicleLocationReqBean vehicleLocationReqBean
     * @param listener listener
     */
    public void getVehicleLocation(Context context, VehicleLocationReqBean vehicleLocationReqBean, final OnNextListener<VehicleLocationResBean> listener) {
        // Location request built from the caller's bean. getVehicleLocationNoDialog sends the same
        // request to NoErrorToastSubscriber, and getCarLocation repeats this chain exactly.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<VehicleLocationResBean>>>() {
                    @Override
                    public Publisher<BaseResult<VehicleLocationResBean>> apply(TokenModel tokenModel) throws Exception {

                        return mTokenApi.getVehicleLocation(vehicleLocationReqBean);
                    }
                })
                .map(new HttpResultFunction<VehicleLocationResBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<VehicleLocationResBean>(context, listener));
    }

    /**
     * 前台静默获取车辆列表
     * @param context context
     * @param nevUserId nevUserId
     * @param listener 自定义监听接口
     */
    public void getCarListNoDialog(Context context, String nevUserId, final OnNextListener<List<CarListRespModel>> listener) {
        // Same car-list request as getCarList, handed to NoErrorToastSubscriber, which takes an
        // OnNextListener and no Context.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<List<CarListRespModel>>>>() {
                    @Override
                    public Publisher<BaseResult<List<CarListRespModel>>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCarList(nevUserId);
                    }
                })
                .map(new HttpResultFunction<List<CarListRespModel>>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber<List<CarListRespModel>>(listener));
    }

    /**
     * 获取车辆的地理信息，获取失败时候的错误提示在调用方处理
     * @param context context
     * @param vehicleLocationReqBean vehicleLocationReqBean
     * @param listener 自定义监听接口
     */
    public void getVehicleLocationNoDialog(Context context, VehicleLocationReqBean vehicleLocationReqBean, final OnNextListener<VehicleLocationResBean> listener) {
        // Here context is used only by getIamToken, because NoErrorToastSubscriber is given just
        // the listener.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<VehicleLocationResBean>>>() {
                    @Override
                    public Publisher<BaseResult<VehicleLocationResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getVehicleLocation(vehicleLocationReqBean);
                    }
                })
                .map(new HttpResultFunction<VehicleLocationResBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber<VehicleLocationResBean>(listener));
    }

    /**
     * 查询围栏电子信息
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param fenceObjectType fenceObjectType
     * @param listener 接口监听
     */
    public void getFence(Context context, String nevUserId, String vin, int fenceObjectType, OnNextListener<Fence> listener) {
        // Fetches the fence for one user, vin and fence object type. The int type is passed
        // through unchanged.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Fence>>>() {
                    @Override
                    public Publisher<BaseResult<Fence>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getFence(nevUserId, vin, fenceObjectType);
                    }
                })
                .map(new HttpResultFunction<Fence>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Fence>(context, listener));
    }

    /**
     * 获取车辆的位置和当前激活的围栏信息
     * @param context context
     * @param vehicleLocationReqBean vehicleLocationReqBean
     * @param nevUserId nevUserId
     * @param vin vin
     * @param fenceObjectType fenceObjectType
     * @param listener listener
     */
    public void getFenceAndVehicleLocation(Context context, final VehicleLocationReqBean vehicleLocationReqBean, final String nevUserId, final String vin, final int fenceObjectType, final OnNextListener<FenceData> listener) {
        // Location and fence are zipped into one FenceData. Both envelopes are read with getResult
        // directly, and an error from either request fails the combined result.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<FenceData>>() {
                    @Override
                    public Publisher<FenceData> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getVehicleLocation(vehicleLocationReqBean)
                                .zipWith(mTokenApi.getFence(nevUserId, vin, fenceObjectType),
                                        new BiFunction<BaseResult<VehicleLocationResBean>, BaseResult<Fence>, FenceData>() {
                                            @Override
                                            public FenceData apply(BaseResult<VehicleLocationResBean> vehicleLocationResBeanBaseResult, BaseResult<Fence> fenceBaseResult) throws Exception {
                                                FenceData fenceData = new FenceData();
                                                fenceData.setVehicleLocationResBean(vehicleLocationResBeanBaseResult.getResult());
                                                fenceData.setFence(fenceBaseResult.getResult());
                                                return fenceData;
                                            }
                                        });
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<FenceData>(context, listener));
    }

    /**
     * 添加地理围栏
     * @param context context
     * @param bean bean
     * @param listener 接口监听
     */
    public void addGeoFence(Context context, Fence bean, OnNetStandardListener<String> listener) {
        // Creates the fence only. The String result, which addGeoFenceAndCommondDown uses as the
        // new fence id, reaches the listener.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.addGeoFence(bean);
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }

    /**
     * 添加地理围栏的同时，指令下发
     * @param context context
     * @param bean bean
     * @param listener 接口监听
     */
    public void addGeoFenceAndCommondDown(Context context, final Fence bean, OnNextListener<AddFenceResData> listener) {
        // The fence is created first and its returned id feeds the activation or deactivation
        // request, so the two calls run strictly one after the other. isEffective equal to 1
        // selects activeFence; any other value, 0 for example, selects deactiveFence. The result
        // pairs the command reply with the new fence id.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<AddFenceResData>>() {
                    @Override
                    public Publisher<AddFenceResData> apply(TokenModel tokenModel) throws Exception {
                        if( bean.getIsEffective() == 1) { // 激活
                            return mTokenApi.addGeoFence(bean).flatMap(new Function<BaseResult<String>, Publisher<AddFenceResData>>() {
                                @Override
                                public Publisher<AddFenceResData> apply(final BaseResult<String> stringBaseResult) throws Exception {
                                     // The request uses the globally stored nevUserId rather than
                                     // a method parameter, along with the fence's vin, the new id
                                     // and a trailing 0.
                                     ActiveFenceRequest activityReq = new ActiveFenceRequest(UserManager.getInstance().getNevUserId(),
                                                    bean.getVin(), stringBaseResult.getResult(), 0);
                                    // The id is re-emitted through a one-item Flowable so that
                                    // zipWith can pair it with the command reply. No
                                    // HttpResultFunction runs, so the reply's result is stored
                                    // exactly as received.
                                    return mTokenApi.activeFence(activityReq).zipWith(Flowable.create(new FlowableOnSubscribe<String>() {
                                        @Override
                                        public void subscribe(@NonNull FlowableEmitter<String> e) throws Exception {
                                            e.onNext(stringBaseResult.getResult());
                                        }
                                    }, BackpressureStrategy.BUFFER), new BiFunction<BaseResult<String>, String, AddFenceResData>() {
                                        @Override
                                        public AddFenceResData apply(BaseResult<String> fenceDataResult, String addFenceData) throws Exception {
                                            AddFenceResData addFenceResData = new AddFenceResData();
                                            addFenceResData.setActiveData(fenceDataResult.getResult());
                                            addFenceResData.setFenceId(addFenceData);
                                            return addFenceResData;
                                        }
                                    });
                                }
                            });
                        } else { // 取消激活
                            // Same as the activation branch except that deactiveFence is called;
                            // the fence is still created before the command.
                            return mTokenApi.addGeoFence(bean).flatMap(new Function<BaseResult<String>, Publisher<AddFenceResData>>() {
                                @Override
                                public Publisher<AddFenceResData> apply(final BaseResult<String> stringBaseResult) throws Exception {
                                    ActiveFenceRequest activityReq = new ActiveFenceRequest(UserManager.getInstance().getNevUserId(),
                                            bean.getVin(), stringBaseResult.getResult(), 0);
                                    return mTokenApi.deactiveFence(activityReq).zipWith(Flowable.create(new FlowableOnSubscribe<String>() {
                                        @Override
                                        public void subscribe(@NonNull FlowableEmitter<String> e) throws Exception {
                                            e.onNext(stringBaseResult.getResult());
                                        }
                                    }, BackpressureStrategy.BUFFER), new BiFunction<BaseResult<String>, String, AddFenceResData>() {
                                        @Override
                                        public AddFenceResData apply(BaseResult<String> fenceDataResult, String addFenceData) throws Exception {
                                            AddFenceResData addFenceResData = new AddFenceResData();
                                            addFenceResData.setActiveData(fenceDataResult.getResult());
                                            addFenceResData.setFenceId(addFenceData);
                                            return addFenceResData;
                                        }
                                    });
                                }
                            });
                        }
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<AddFenceResData>(context, listener));
    }

    /**
     * 更新地理围栏
     * @param context context
     * @param bean bean
     * @param listener 接口监听
     */
    public void updateGeoFence(Context context, Fence bean, OnNextListener<Boolean> listener) {
        // Updates the fence record only; no activation command is sent.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.updateGeoFence(bean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 更新地理围栏的同时指令下发
     * @param context context
     * @param bean bean
     * @param listener 接口监听
     */
    public void updateGeoFenceAndCommondDown(Context context, final Fence bean, final ActiveFenceRequest activeFenceRequest, OnNextListener<UpdateFenceResData> listener) {
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<UpdateFenceResData>>() {
                    @Override
                    public Publisher<UpdateFenceResData> apply(TokenModel tokenModel) throws Exception {
                        // The two requests are zipped rather than chained, so the command does not
                        // wait for the update's result and uses the caller's activeFenceRequest as
                        // given. isEffective of 1 activates; any other value deactivates.
                        if(bean.getIsEffective() == 1) { // 激活
                            return mTokenApi.updateGeoFence(bean)
                                    .zipWith(mTokenApi.activeFence(activeFenceRequest),
                                            new BiFunction<BaseResult<Boolean>, BaseResult<String>, UpdateFenceResData>() {
                                                @Override
                                                public UpdateFenceResData apply(BaseResult<Boolean> booleanBaseResult, BaseResult<String> fenceDataResult) throws Exception {
                                                    UpdateFenceResData updateFenceResData = new UpdateFenceResData();
                                                    updateFenceResData.setSuccess(booleanBaseResult.getResult());
                                                    updateFenceResData.setActiveData(fenceDataResult.getResult());
                                                    return updateFenceResData;
                                                }
                            });
                        } else { // 取消激活
                            return mTokenApi.updateGeoFence(bean)
                                    .zipWith(mTokenApi.deactiveFence(activeFenceRequest),
                                            new BiFunction<BaseResult<Boolean>, BaseResult<String>, UpdateFenceResData>() {
                                                @Override
                                                public UpdateFenceResData apply(BaseResult<Boolean> booleanBaseResult, BaseResult<String> fenceDataResult) throws Exception {
                                                    UpdateFenceResData updateFenceResData = new UpdateFenceResData();
                                                    updateFenceResData.setSuccess(booleanBaseResult.getResult());
                                                    updateFenceResData.setActiveData(fenceDataResult.getResult());
                                                    return updateFenceResData;
                                                }
                                            });
                        }

                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UpdateFenceResData>(context, listener));
    }

    /**
     * 删除围栏，同时指令下发，取消双守护
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param fenceId fenceId
     * @param listener 接口监听
     */
    public void deleteGeoFenceAndCommondDown(Context context, final String nevUserId, final String vin, final String fenceId, final OnNextListener<UpdateFenceResData> listener) {
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<UpdateFenceResData>>() {
                    @Override
                    public Publisher<UpdateFenceResData> apply(TokenModel tokenModel) throws Exception {
                        // The request's last argument is fixed at 0, the same value
                        // addGeoFenceAndCommondDown uses. Deactivation and deletion are zipped, so
                        // neither waits for the other. success comes from the delete reply and
                        // activeData from the deactivate reply.
                        ActiveFenceRequest activeFenceRequest = new ActiveFenceRequest(nevUserId, vin, fenceId, 0);
                        return mTokenApi
                                .deactiveFence(activeFenceRequest)
                                .zipWith(mTokenApi.deleteGeoFence(nevUserId, vin, fenceId),
                                        new BiFunction<BaseResult<String>, BaseResult<Boolean>, UpdateFenceResData>() {
                                    @Override
                                    public UpdateFenceResData apply(BaseResult<String> fenceDataResult, BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        UpdateFenceResData updateFenceResData = new UpdateFenceResData();
                                        updateFenceResData.setSuccess(booleanBaseResult.getResult());
                                        updateFenceResData.setActiveData(fenceDataResult.getResult());
                                        return updateFenceResData;
                                    }
                                });
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UpdateFenceResData>(context, listener));
    }

    /**
     * 删除地理围栏
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param fenceId fenceId
     * @param listener listener
     */
    public void deleteGeoFence(Context context, String nevUserId, String vin, String fenceId, final OnNextListener<Boolean> listener) {
        // Deletes without sending a deactivation command; deleteGeoFenceAndCommondDown is the
        // variant that pairs the two.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.deleteGeoFence(nevUserId, vin, fenceId);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 查询车辆的围栏列表
     * @param vin vin
     * @param pageSize pageSize
     * @param currentPage currentPage
     * @param listener listener
     */
    public void getFenceList(Context context, String userId, String vin, int currentPage, int pageSize, OnNextListener<FenceListResBean> listener) {
        // currentPage is passed before pageSize, matching this method's own parameter order.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<FenceListResBean>>>() {
                    @Override
                    public Publisher<BaseResult<FenceListResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getFenceList(userId, vin, currentPage, pageSize);
                    }
                })
                .map(new HttpResultFunction<FenceListResBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<FenceListResBean>(context, listener));
    }

    /**
     * 双守护激活
     * @param context context
     * @param request request
     * @param listener listener
     */
    public void activeFence(Context context, ActiveFenceRequest request, OnNetStandardListener<String> listener) {
        // Sends the caller's request to activeFence. The String result is unwrapped by
        // HttpResultFunction before retryWhen.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.activeFence(request);
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }

    /**
     * 双守护取消激活
     * @param context context
     * @param request request
     * @param listener listener
     */
    public void deactiveFence(Context context, ActiveFenceRequest request, final OnNextListener<String> listener) {
        // Unwrapped with DeactiveFenceHttpResultFunction instead of HttpResultFunction, so this
        // endpoint's replies follow that function's rules. It still sits before retryWhen.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.deactiveFence(request);
                    }
                })
                .map(new DeactiveFenceHttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }

    /**
     * 获取标签列表
     * @param context context
     * @param nevUserId nevUserId
     * @param listener listener
     */
    public void getLableList(Context context, String nevUserId, OnNextListener<List<LableResBean>> listener) {
        // Returns the user's whole label list as one unwrapped List.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<List<LableResBean>>>>() {
                    @Override
                    public Publisher<BaseResult<List<LableResBean>>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getLableList(nevUserId);
                    }
                })
                .map(new HttpResultFunction<List<LableResBean>>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<LableResBean>>(context, listener));
    }

    /**
     * 添加标签
     * @param context context
     * @param lableAddReqBean lableAddReqBean
     * @param listener listener
     */
    public void addLable(Context context, LableAddReqBean lableAddReqBean, OnNextListener<LableResBean> listener) {
        // The listener receives the LableResBean returned by the server, not the request bean.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<LableResBean>>>() {
                    @Override
                    public Publisher<BaseResult<LableResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.addLable(lableAddReqBean);
                    }
                })
                .map(new HttpResultFunction<LableResBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<LableResBean>(context, listener));
    }

    /**
     * 删除标签
     * @param context context
     * @param nevUserId nevUserId
     * @param lableSn lableSn
     * @param listener listener
     */
    public void deleteLable(Context context, String nevUserId, String lableSn, OnNextListener<Boolean> listener) {
        // Deletes one label, identified by lableSn, for the user.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.deleteLable(nevUserId, lableSn);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 获取日程列表
     * @param context context
     * @param userId userId
     * @param currentPage currentPage
     * @param pageSize pageSize
     * @param listener listener
     */
    public void getTripList(Context context, String userId, int currentPage, int pageSize, OnNetStandardListener<TripListResBean> listener) {
        // Paged trip list delivered through NoDialogSubscriber with false as its last argument.
        // getBannerAndOpear fetches the same list with page 1 and Integer.MAX_VALUE.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<TripListResBean>>>() {
                    @Override
                    public Publisher<BaseResult<TripListResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getTripList(userId, currentPage, pageSize);
                    }
                })
                .map(new HttpResultFunction<TripListResBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoDialogSubscriber<TripListResBean>(context, listener, false));
    }

    /**
     * 添加日程
     * @param context context
     * @param tripAddReqBean tripAddReqBean
     * @param listener listener
     */
    public void addTrip(Context context, TripAddReqBean tripAddReqBean, OnNextListener<String> listener) {
        // The String returned by addTrip is unwrapped and passed to the listener.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.addTrip(tripAddReqBean);
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }

    /**
     * 编辑日程
     * @param context context
     * @param tripAddReqBean tripAddReqBean
     * @param listener listener
     */
    public void editTrip(Context context, TripAddReqBean tripAddReqBean, OnNextListener<Boolean> listener) {
        // This chain has no retryWhen, so an error, a 401 included, is never offered to
        // RetryUnauthFunction and goes straight to ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.editTrip(tripAddReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 删除日程
     * @param context context
     * @param userId userId
     * @param scheduleSn scheduleSn
     * @param listener listener
     */
    public void deleteTrip(Context context, String userId, String scheduleSn, OnNextListener<Boolean> listener) {
        // Deletes one trip, identified by user id and scheduleSn.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.deleteTrip(userId, scheduleSn);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 查询车控指令执行结果
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param pkgsn pkgsn
     * @param listener listener
     */
    public void queryCarcontrolResult(Context context, String nevUserId, String vin, String pkgsn, OnNetRespListener<CarControlRespBean> listener) {
        // Looks up the result of one command by pkgsn. CustomerSubscriber is built from the
        // listener alone, with no Context.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<CarControlRespBean>>>() {
                    @Override
                    public Publisher<BaseResult<CarControlRespBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCarControlReslut(nevUserId, vin, pkgsn);
                    }
                })
                .map(new HttpResultFunction<CarControlRespBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<CarControlRespBean>(listener));
    }

    /**
     * 更新围栏状态
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param fenceId fenceId
     * @param updateFenceStatusBean updateFenceStatusBean
     * @param listener listener
     */
    public void updateFenceStatus(Context context, String nevUserId, String vin, String fenceId, UpdateFenceStatusBean updateFenceStatusBean, OnNetRespListener<Boolean> listener) {
        // Sends the status bean for a single fence, identified by user, vin and fenceId.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.updateFenceStatus(nevUserId, vin, fenceId, updateFenceStatusBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<Boolean>(listener));
    }

    /***
     * 获取车辆状态，包括灯光，空调，天窗，车窗，车门
     * @param context context
     * @param vin vin
     * @param listener listener
     */
    public void getCarStatus(Context context, String vin, OnNetRespListener<CarAllStatus> listener) {
        // Five status requests are zipped into one CarAllStatus. Lamp and air create the object,
        // and sky, window and door are then set on that same instance. Any failed request fails
        // the whole snapshot, and each result is read with getResult rather than through
        // HttpResultFunction.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<CarAllStatus>>() {
                    @Override
                    public Publisher<CarAllStatus> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCarLampStatus(vin)
                                .zipWith(mTokenApi.getCarAirStatus(vin), new BiFunction<BaseResult<CarLightStatus>, BaseResult<CarAirStatus>, CarAllStatus>() {
                                    @Override
                                    public CarAllStatus apply(BaseResult<CarLightStatus> carLightStatusBaseResult, BaseResult<CarAirStatus> carAirStatusBaseResult) throws Exception {
                                        CarAllStatus carAllStatus = new CarAllStatus();
                                        carAllStatus.setLightStatus(carLightStatusBaseResult.getResult());
                                        carAllStatus.setAirStatus(carAirStatusBaseResult.getResult());
                                        return carAllStatus;
                                    }
                                })
                                .zipWith(mTokenApi.getCarSkyStatus(vin), new BiFunction<CarAllStatus, BaseResult<CarSkyStatus>, CarAllStatus>() {
                                    @Override
                                    public CarAllStatus apply(CarAllStatus carAllStatus, BaseResult<CarSkyStatus> carSkyStatusBaseResult) throws Exception {
                                        carAllStatus.setSkyStatus(carSkyStatusBaseResult.getResult());
                                        return carAllStatus;
                                    }
                                })
                                .zipWith(mTokenApi.getCarWindowStatus(vin), new BiFunction<CarAllStatus, BaseResult<CarWindowStatus>, CarAllStatus>() {
                                    @Override
                                    public CarAllStatus apply(CarAllStatus carAllStatus, BaseResult<CarWindowStatus> carWindowStatusBaseResult) throws Exception {
                                        carAllStatus.setWindowStatus(carWindowStatusBaseResult.getResult());
                                        return carAllStatus;
                                    }
                                })
                                .zipWith(mTokenApi.getCarDoorStatus(vin), new BiFunction<CarAllStatus, BaseResult<CarDoorStatus>, CarAllStatus>() {
                                    @Override
                                    public CarAllStatus apply(CarAllStatus carAllStatus, BaseResult<CarDoorStatus> carDoorStatusBaseResult) throws Exception {
                                        carAllStatus.setDoorStatus(carDoorStatusBaseResult.getResult());
                                        return carAllStatus;
                                    }
                                });
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<CarAllStatus>(listener));
    }

    /**
     * 获取车辆状态，包括灯光，空调，天窗，车窗，车门以及在线状态
     */
    public void getCarStatusIncludeAll(String nevUserId, Context context, final String vin, final OnNetRespListener<CarAllStatus> listener) {
        // Same five zipped requests as getCarStatus, plus the TU status, which is stored as a
        // display string.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<CarAllStatus>>() {
                    @Override
                    public Publisher<CarAllStatus> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCarLampStatus(vin)
                                .zipWith(mTokenApi.getCarAirStatus(vin), new BiFunction<BaseResult<CarLightStatus>, BaseResult<CarAirStatus>, CarAllStatus>() {
                                    @Override
                                    public CarAllStatus apply(BaseResult<CarLightStatus> carLightStatusBaseResult, BaseResult<CarAirStatus> carAirStatusBaseResult) throws Exception {
                                        CarAllStatus carAllStatus = new CarAllStatus();
                                        carAllStatus.setLightStatus(carLightStatusBaseResult.getResult());
                                        carAllStatus.setAirStatus(carAirStatusBaseResult.getResult());
                                        return carAllStatus;
                                    }
                                })
                                .zipWith(mTokenApi.getCarSkyStatus(vin), new BiFunction<CarAllStatus, BaseResult<CarSkyStatus>, CarAllStatus>() {
                                    @Override
                                    public CarAllStatus apply(CarAllStatus carAllStatus, BaseResult<CarSkyStatus> carSkyStatusBaseResult) throws Exception {
                                        carAllStatus.setSkyStatus(carSkyStatusBaseResult.getResult());
                                        return carAllStatus;
                                    }
                                })
                                .zipWith(mTokenApi.getCarWindowStatus(vin), new BiFunction<CarAllStatus, BaseResult<CarWindowStatus>, CarAllStatus>() {
                                    @Override
                                    public CarAllStatus apply(CarAllStatus carAllStatus, BaseResult<CarWindowStatus> carWindowStatusBaseResult) throws Exception {
                                        carAllStatus.setWindowStatus(carWindowStatusBaseResult.getResult());
                                        return carAllStatus;
                                    }
                                })
                                .zipWith(mTokenApi.getCarDoorStatus(vin), new BiFunction<CarAllStatus, BaseResult<CarDoorStatus>, CarAllStatus>() {
                                    @Override
                                    public CarAllStatus apply(CarAllStatus carAllStatus, BaseResult<CarDoorStatus> carDoorStatusBaseResult) throws Exception {
                                        carAllStatus.setDoorStatus(carDoorStatusBaseResult.getResult());
                                        return carAllStatus;
                                    }
                                })
                                .zipWith(mTokenApi.getCarTuStatus(vin), new BiFunction<CarAllStatus, BaseResult<CarTuStatusModel>, CarAllStatus>() {
                                    @Override
                                    public CarAllStatus apply(CarAllStatus carAllStatus, BaseResult<CarTuStatusModel> carTuStatusModelBaseResult) throws Exception {
                                        // isTuAwake true gives 车辆在线 and false gives 车辆离线; the
                                        // model itself is not stored.
                                        carAllStatus.setMyCarStatus(carTuStatusModelBaseResult.getResult().isTuAwake() ? "车辆在线" : "车辆离线");
                                        return carAllStatus;
                                    }
                                }) ;
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<CarAllStatus>(listener));
    }

    /**
     * 获取车辆的唤醒状态
     * @param context context
     * @param vin vin
     * @param listener listener
     */
    public void getCarTuStatus(Context context, String vin, final OnNetRespListener<CarTuStatusModel> listener) {
        // Overload for OnNetRespListener, delivered through CustomerSubscriber without a Context.
        // The overload below, which takes OnNetStandardListener, uses ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<CarTuStatusModel>>>() {
                    @Override
                    public Publisher<BaseResult<CarTuStatusModel>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCarTuStatus(vin);
                    }
                })
                .map(new HttpResultFunction<CarTuStatusModel>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<CarTuStatusModel>(listener));
    }

    /**
     * 获取车辆的唤醒状态
     * @param context context
     * @param vin vin
     * @param listener listener
     */
    public void getCarTuStatus(Context context, String vin, final OnNetStandardListener<CarTuStatusModel> listener) {
        // Same request as the overload above; only the listener type and the subscriber are
        // different.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<CarTuStatusModel>>>() {
                    @Override
                    public Publisher<BaseResult<CarTuStatusModel>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCarTuStatus(vin);
                    }
                })
                .map(new HttpResultFunction<CarTuStatusModel>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CarTuStatusModel>(context, listener));
    }

    /**
     * 告警推送设置
     * @param context context
     * @param nevUserId nevUserId
     * @param type type
     * @param listener listener
     */
    public void alarmPushSet(Context context, String nevUserId, int type, OnNetStandardListener<Boolean> listener) {
        // Sends the alarm-push type for nevUserId. The int is passed through unchanged.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.alarmPushSet(nevUserId, type);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 通知推送设置
     * @param context context
     * @param nevUserId nevUserId
     * @param type type
     * @param listener listener
     */
    public void noticePushSet(Context context, String nevUserId, int type, OnNetStandardListener<Boolean> listener) {
        // Same shape as alarmPushSet, on the notice-push endpoint.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.noticePushSet(nevUserId, type);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 运营推送设置
     * @param context context
     * @param nevUserId nevUserId
     * @param type type
     * @param listener listener
     */
    public void activityPushSet(Context context, String nevUserId, int type, OnNetStandardListener<Boolean> listener) {
        // Same shape as alarmPushSet, on the activity-push endpoint.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.activityPushSet(nevUserId, type);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 获取推送设置
     * @param context context
     * @param nevUserId nevUserId
     * @param listener listener
     */
    public void getPushSet(Context context, String nevUserId, OnNextListener<PushGetResBody> listener) {
        // Reads every push setting for the user in one PushGetResBody.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<PushGetResBody>>>() {
                    @Override
                    public Publisher<BaseResult<PushGetResBody>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getPushSet(nevUserId);
                    }
                })
                .map(new HttpResultFunction<PushGetResBody>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<PushGetResBody>(context, listener));
    }

    /**
     * 获取推送设置
     * 静默请求
     * @param context context
     * @param nevUserId nevUserId
     * @param listener listener
     */
    public void getPushSetNoDialog(Context context, String nevUserId, OnNextListener<PushGetResBody> listener) {
        // Identical request to getPushSet; the only difference is the subscriber,
        // NoErrorToastSubscriber instead of ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<PushGetResBody>>>() {
                    @Override
                    public Publisher<BaseResult<PushGetResBody>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getPushSet(nevUserId);
                    }
                })
                .map(new HttpResultFunction<PushGetResBody>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber<PushGetResBody>(listener));
    }

    /**
     * 获取车辆能源状态
     * @param context context
     * @param vin vin
     * @param listener listener
     */
    public void getEnergyStatus(Context context, String vin, final OnNetRespListener<EnergyResBean> listener) {
        // Reads energy status by vin. The unwrapped EnergyResBean goes to CustomerSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<EnergyResBean>>>() {
                    @Override
                    public Publisher<BaseResult<EnergyResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getEnergyStatus(vin);
                    }
                })
                .map(new HttpResultFunction<EnergyResBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<EnergyResBean>(listener));
    }

    /**
     * 查询车辆能源状态和预约充电的状态
     * @param context context
     * @param vin vin
     * @param listener listener
     */
    public void getChargeAppointAndEnergyStatus(Context context, String vin, final OnNextListener<ChargeAppointAndEnergyResBean> listener) {
        // Appointment, energy and TU status are zipped into one bean. The appointment request uses
        // the globally stored nevUserId and tolerates failure, while an error from energy or TU
        // status still fails the whole result.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<ChargeAppointAndEnergyResBean>>() {
                    @Override
                    public Publisher<ChargeAppointAndEnergyResBean> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.chargingAppointGet(UserManager.getInstance().getNevUserId(), vin)
                                .onErrorResumeNext(new Function<Throwable, Publisher<? extends BaseResult<ChargeAppointResBean>>>() {
                                    @Override
                                    public Publisher<? extends BaseResult<ChargeAppointResBean>> apply(Throwable throwable) throws Exception {
                                        return Flowable.create(new FlowableOnSubscribe<BaseResult<ChargeAppointResBean>>() {
                                            @Override
                                            public void subscribe(@NonNull FlowableEmitter<BaseResult<ChargeAppointResBean>> e) throws Exception {
                                                e.onNext(new BaseResult<ChargeAppointResBean>());
                                            }
                                        }, BackpressureStrategy.BUFFER);
                                    }
                                })
                                .zipWith(mTokenApi.getEnergyStatus(vin),
                                        new BiFunction<BaseResult<ChargeAppointResBean>, BaseResult<EnergyResBean>, ChargeAppointAndEnergyResBean>() {
                                            @Override
                                            public ChargeAppointAndEnergyResBean apply(BaseResult<ChargeAppointResBean> chargeAppointResBeanBaseResult, BaseResult<EnergyResBean> energyResBeanBaseResult) throws Exception {
                                                ChargeAppointAndEnergyResBean chargeAppointAndEnergyResBean = new ChargeAppointAndEnergyResBean();
                                                // These null checks leave a field unset rather than
                                                // storing null in it. The TU status further down is
                                                // set without such a check.
                                                if(energyResBeanBaseResult != null && energyResBeanBaseResult.getResult() != null) {
                                                    chargeAppointAndEnergyResBean.setEnergyResBean(energyResBeanBaseResult.getResult());
                                                }
                                                if(chargeAppointResBeanBaseResult != null && chargeAppointResBeanBaseResult.getResult() != null) {
                                                    chargeAppointAndEnergyResBean.setChargeAppointResBean(chargeAppointResBeanBaseResult.getResult());
                                                }
                                                return chargeAppointAndEnergyResBean;
                                            }
                                        })
                                .zipWith(mTokenApi.getCarTuStatus(vin), new BiFunction<ChargeAppointAndEnergyResBean, BaseResult<CarTuStatusModel>, ChargeAppointAndEnergyResBean>() {
                                    @Override
                                    public ChargeAppointAndEnergyResBean apply(ChargeAppointAndEnergyResBean chargeAppointAndEnergyResBean, BaseResult<CarTuStatusModel> carTuStatusModelBaseResult) throws Exception {
                                        chargeAppointAndEnergyResBean.setCarTuStatusModel(carTuStatusModelBaseResult.getResult());
                                        return chargeAppointAndEnergyResBean;
                                    }
                                });
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StandardSubscriber<>(listener));
    }

    /**
     * 校验身份证
     * @param context context
     * @param nevUserId nevUserId
     * @param idNum idNum
     * @param listener listener
     */
    public void verifyIdNum(Context context, String nevUserId, String idNum, OnNextListener<Boolean> listener) {
        // Sends nevUserId and idNum to verifyIdNum. The Boolean answer is passed to the listener
        // as a value.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.verifyIdNum(nevUserId, idNum);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 获取默认车辆
     * @param context context
     * @param nevUserId nevUserId
     * @param listener listener
     */
    public void getDefaultCar(Context context, String nevUserId, final OnNetRespListener<DefaultCarRespModel> listener) {
        // Reads the default car through CustomerSubscriber; the subscriber gets no Context.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<DefaultCarRespModel>>>() {
                    @Override
                    public Publisher<BaseResult<DefaultCarRespModel>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getDefaultCar(nevUserId);
                    }
                })
                .map(new HttpResultFunction<DefaultCarRespModel>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<DefaultCarRespModel>(listener));
    }

    /**
     * 查询车辆列表
     * @param context context
     * @param nevUserId nevUserId
     * @param listener listener
     */
    public void getCarList(Context context, String nevUserId, final OnNetRespListener<List<CarListRespModel>> listener) {
        // Same request as getCarListNoDialog, delivered through CustomerSubscriber for callers
        // that use OnNetRespListener.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<List<CarListRespModel>>>>() {
                    @Override
                    public Publisher<BaseResult<List<CarListRespModel>>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCarList(nevUserId);
                    }
                })
                .map(new HttpResultFunction<List<CarListRespModel>>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<List<CarListRespModel>>(listener));
    }

    /**
     * 设置默认车辆
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param listener listener
     */
    public void setDefaultCar(Context context, final String nevUserId, final String vin, OnNextListener<List<CarListRespModel>> listener) {
        // Sets the default car and then reloads the list, so the listener gets the refreshed
        // List<CarListRespModel> rather than the set call's Boolean. The Boolean is not inspected,
        // so even a false value leads to the reload.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<List<CarListRespModel>>>>() {
                    @Override
                    public Publisher<BaseResult<List<CarListRespModel>>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.setDefaultCar(nevUserId, vin)
                                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<List<CarListRespModel>>>>() {
                                    @Override
                                    public Publisher<BaseResult<List<CarListRespModel>>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        return mTokenApi.getCarList(nevUserId);
                                    }
                                })
                                ;
                    }
                })
                .map(new HttpResultFunction<List<CarListRespModel>>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<CarListRespModel>>(context, listener));
    }

    /**
     * 修改车牌号
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param newPlate newPlate
     * @param listener listener
     */
    public void changeCarPlate(Context context, final String nevUserId, final String vin, final String newPlate, OnNextListener<List<CarListRespModel>> listener) {
        // Same set-then-reload pattern as setDefaultCar, applied to the plate change. The listener
        // gets the reloaded list.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<List<CarListRespModel>>>>() {
                    @Override
                    public Publisher<BaseResult<List<CarListRespModel>>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.setCarPlate(nevUserId, vin, newPlate)
                                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<List<CarListRespModel>>>>() {
                                    @Override
                                    public Publisher<BaseResult<List<CarListRespModel>>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        return mTokenApi.getCarList(nevUserId);
                                    }
                                });
                    }
                })
                .map(new HttpResultFunction<List<CarListRespModel>>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<CarListRespModel>>(context, listener));

    }

    /**
     * 绑定车辆
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param carOwnedPlate carOwnedPlate
     * @param setDefault setDefault
     * @param listener listener
     */
    public void bindCar(Context context, String nevUserId, String vin, String carOwnedPlate, boolean setDefault, OnNextListener<Boolean> listener) {
        // In the API call setDefault comes before carOwnedPlate, which is the reverse of this
        // method's own parameter order.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.bindCar(nevUserId, vin, setDefault, carOwnedPlate);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 历史轨迹
     * @param context context
     * @param reqModel reqModel
     * @param listener listener
     */
    public void getHistoryTrackList(Context context, GetHistoryReqModel reqModel, OnNextListener<List<HistoryCarRespModel>> listener) {
        // Sends the caller's query model and returns the unwrapped list of history records.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<List<HistoryCarRespModel>>>>() {
                    @Override
                    public Publisher<BaseResult<List<HistoryCarRespModel>>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getHistoryTrackList(reqModel);
                    }
                })
                .map(new HttpResultFunction<List<HistoryCarRespModel>>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<HistoryCarRespModel>>(context, listener));
    }

    /**
     * 获取车辆当前的位置
     * @param context context
     * @param reqModel reqModel
     * @param listener listener
     */
    public void getCarLocation(Context context, VehicleLocationReqBean reqModel, OnNextListener<VehicleLocationResBean> listener) {
        // Same chain as getVehicleLocation, down to the request and the subscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<VehicleLocationResBean>>>() {
                    @Override
                    public Publisher<BaseResult<VehicleLocationResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getVehicleLocation(reqModel);
                    }
                })
                .map(new HttpResultFunction<VehicleLocationResBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<VehicleLocationResBean>(context, listener));
    }

    /**
     * 车辆状态检查，灯光控制
     * @param context context
     * @param nevUserId nevUserId
     * @param asynFlag asynFlag
     * @param reqModel reqModel
     * @param listener listener
     */
    public void controlCarLight(Context context, String nevUserId, String asynFlag, CarLightControlReqModel reqModel, OnNextListener<String> listener) {
        // checkCarStatusCanControl runs first, and the light command is sent only after the check
        // emits. The check's Boolean itself is not read, so only an error from the check keeps the
        // command from going out.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.checkCarStatusCanControl(nevUserId, reqModel.getVin())
                                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<String>>>() {
                                    @Override
                                    public Publisher<BaseResult<String>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        return mTokenApi.carLightControl(nevUserId, asynFlag, reqModel);
                                    }
                                });
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }

    /**
     * 车辆双闪
     * @param context context
     * @param userId userId
     * @param asynFlag asynFlag
     * @param lightControlReqModel lightControlReqModel
     * @param listener listener
     */
    public void controlCarDoubleLight(Context context, String userId, String asynFlag, CarDoubleControlModel lightControlReqModel, OnNextListener<String> listener) {
        // Same check-then-command sequence as controlCarLight, ending with carAlarmLampControl.
        // The check's Boolean is not read here either.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.checkCarStatusCanControl(userId, lightControlReqModel.getVin())
                                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<String>>>() {
                                    @Override
                                    public Publisher<BaseResult<String>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        return mTokenApi.carAlarmLampControl(userId, asynFlag, lightControlReqModel);
                                    }
                                });
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }

    /**
     * 车控嘀嘀
     * @param context context
     * @param userId userId
     * @param asynFlag asynFlag
     * @param lightControlReqModel lightControlReqModel
     * @param listener listener
     */
    public void controlCarDiDi(Context context, String userId, String asynFlag, CarDiDiControlModel lightControlReqModel, OnNextListener<String> listener) {
        // Check-then-command sequence ending with carDiDiControl. The result String is unwrapped
        // for ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.checkCarStatusCanControl(userId, lightControlReqModel.getVin())
                                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<String>>>() {
                                    @Override
                                    public Publisher<BaseResult<String>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        return mTokenApi.carDiDiControl(userId, asynFlag, lightControlReqModel);
                                    }
                                });
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }

    /**
     * 车控嘀嘀，使用StandardSubscriber订阅
     * @param context context
     * @param userId userId
     * @param asynFlag asynFlag
     * @param lightControlReqModel lightControlReqModel
     * @param listener listener
     */
    public void controlCarDiDiClose(Context context, String userId, String asynFlag, CarDiDiControlModel lightControlReqModel, OnNextListener<String> listener) {
        // Sends exactly the same requests as controlCarDiDi. The difference is the subscriber:
        // StandardSubscriber, which takes no Context.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.checkCarStatusCanControl(userId, lightControlReqModel.getVin())
                                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<String>>>() {
                                    @Override
                                    public Publisher<BaseResult<String>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        return mTokenApi.carDiDiControl(userId, asynFlag, lightControlReqModel);
                                    }
                                });
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StandardSubscriber<String>(listener));
    }

    /**
     * 空调远程
     * @param context context
     * @param nevUserId nevUserId
     * @param asynFlag asynFlag
     * @param reqModel reqModel
     * @param listener listener
     */
    public void controlCarAir(Context context, String nevUserId, String asynFlag, CarAirControlReqModel reqModel, OnNextListener<String> listener) {
        // Check-then-command sequence for the air conditioner. The caller's asynFlag and request
        // model go to carAirControl unchanged.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.checkCarStatusCanControl(nevUserId, reqModel.getVin())
                                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<String>>>() {
                                    @Override
                                    public Publisher<BaseResult<String>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        return mTokenApi.carAirControl(nevUserId, asynFlag, reqModel);
                                    }
                                });
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }

    /**
     * 车窗远程
     * @param context context
     * @param nevUserId nevUserId
     * @param asynFlag asynFlag
     * @param reqModel reqModel
     * @param listener listener
     */
    public void controlCarWindow(Context context, String nevUserId, String asynFlag, CarWindowControlReqModel reqModel, OnNextListener<String> listener) {
        // Check-then-command sequence for the windows, ending with carWindowControl.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.checkCarStatusCanControl(nevUserId, reqModel.getVin())
                                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<String>>>() {
                                    @Override
                                    public Publisher<BaseResult<String>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        return mTokenApi.carWindowControl(nevUserId, asynFlag, reqModel);
                                    }
                                });
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }

    /**
     * 天窗远程
     * @param context context
     * @param nevUserId  nevUserId
     * @param asynFlag asynFlag
     * @param reqModel reqModel
     * @param listener listener
     */
    public void controlCarSunRoof(Context context, String nevUserId, String asynFlag, CarSunroofControlReqModel reqModel, OnNextListener<String> listener) {
        // Check-then-command sequence for the sunroof, ending with carSunRoofControl.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.checkCarStatusCanControl(nevUserId, reqModel.getVin())
                                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<String>>>() {
                                    @Override
                                    public Publisher<BaseResult<String>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        return mTokenApi.carSunRoofControl(nevUserId, asynFlag, reqModel);
                                    }
                                });
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }

    /**
     * 车门和后备箱远程
     * @param context context
     * @param userId userId
     * @param asynFlag asynFlag
     * @param reqModel reqModel
     * @param listener listener
     */
    public void controlCarDoorAndTrunk(Context context, String userId, String asynFlag, CarDoorControlReqModel reqModel, OnNextListener<String> listener) {
        // Check-then-command sequence for doors and trunk, ending with carDoorAndTrunkControl.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.checkCarStatusCanControl(userId, reqModel.getVin())
                                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<String>>>() {
                                    @Override
                                    public Publisher<BaseResult<String>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        return mTokenApi.carDoorAndTrunkControl(userId, asynFlag, reqModel);
                                    }
                                });
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }

    /**
     * 车辆唤醒
     * @param context context
     * @param userId userId
     * @param asynFlag asynFlag
     * @param vin vin
     * @param listener listener
     */
    public void wakeUpCar(Context context, String userId, String asynFlag, String vin, OnNextListener<Boolean> listener) {
        // Sends an empty CarWakeupReqModel without the controllability check that the control
        // methods above run first.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.wakeUpCar(userId, asynFlag, vin, new CarWakeupReqModel());
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 检查车辆当前状态，判断是否支持车控
     * @param context context
     * @param userId userId
     * @param vin vin
     * @param listener listener
     */
    public void isCarCanControl(Context context, String userId, String vin, OnNextListener<Boolean> listener) {
        // Plain controllability check delivered through NoErrorToastSubscriber. Errors are not
        // turned into values here, unlike in isNeedCarUpdateStatus.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.checkCarStatusCanControl(userId, vin);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber<Boolean>(listener));
    }

    /**
     * 检查车辆当前状态，判断是否需要前台提示
     * @param context context
     * @param userId userId
     * @param vin vin
     * @param listener listener
     */
    public void isNeedCarUpdateStatus(Context context, String userId, String vin, OnNextListener<Boolean> listener) {
        // Errors from the check are resumed inside the inner chain. Any error that
        // ApiExceptionHandler turns into an ApiException therefore arrives downstream as a value
        // and is never seen by RetryUnauthFunction.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        // Errors from the check become values instead of reaching the subscriber
                        // as errors. An ApiException of type CAR_NOT_READY from
                        // ApiExceptionHandler gives false. Any other ApiException gives null. The
                        // handler always throws, so the true result after the catch is not
                        // reached. The false and null results carry status "0000".
                        return mTokenApi.checkCarStatusCanControl(userId, vin)
                                .onErrorResumeNext(new Function<Throwable, Publisher<? extends BaseResult<Boolean>>>() {
                                    @Override
                                    public Publisher<? extends BaseResult<Boolean>> apply(final Throwable throwable) throws Exception {
                                        ApiException apiException ;
                                        try {
                                            ApiExceptionHandler.handleException(throwable, false);
                                        } catch (ApiException e) {
                                            apiException = e;
                                            if(apiException.getExceptionType().getCode().equals(ApiException.ApiExceptionType.CAR_NOT_READY.getCode())) {
                                                return Flowable.create(new FlowableOnSubscribe<BaseResult<Boolean>>() {
                                                    @Override
                                                    public void subscribe(@NonNull FlowableEmitter<BaseResult<Boolean>> e) throws Exception {
                                                        BaseResult<Boolean> result = new BaseResult<>();
                                                        result.setStatus("0000");
                                                        result.setResult(false);
                                                        e.onNext(result);
                                                    }
                                                }, BackpressureStrategy.BUFFER);
                                            } else {
                                                return Flowable.create(new FlowableOnSubscribe<BaseResult<Boolean>>() {
                                                    @Override
                                                    public void subscribe(@NonNull FlowableEmitter<BaseResult<Boolean>> e) throws Exception {
                                                        BaseResult<Boolean> result = new BaseResult<>();
                                                        result.setStatus("0000");
                                                        result.setResult(null);
                                                        e.onNext(result);
                                                    }
                                                }, BackpressureStrategy.BUFFER);
                                            }
                                        }
                                        return Flowable.create(new FlowableOnSubscribe<BaseResult<Boolean>>() {
                                            @Override
                                            public void subscribe(@NonNull FlowableEmitter<BaseResult<Boolean>> e) throws Exception {
                                                BaseResult<Boolean> result = new BaseResult<>();
                                                result.setResult(true);
                                                e.onNext(result);
                                            }
                                        }, BackpressureStrategy.BUFFER);
                                    }
                                });
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber<Boolean>(listener));
    }

    /**
     * 围栏上报车辆位置数据
     * @param context context
     * @param reqModel reqModel
     * @param listener listener
     */
    public void reportCarNewStatus(Context context, String userId, ReportCarLocationReqModel reqModel, OnNextListener<String> listener) {
        // Passes the fixed string "0" as the second API argument. The unwrapped String goes to
        // NoErrorToastSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.reportCarStatus(userId, "0", reqModel);
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber<String>(listener));
    }

    /**
     * 检查车辆状态是否可以进行围栏操作
     * @param context context
     * @param userId userId
     * @param vin vin
     * @param listener listener
     */
    public void checkFenceCanControl(Context context, String userId, String vin, OnNetStandardListener<Boolean> listener) {
        // Same check as isCarCanControl, delivered through SpecialSubscriber with the Context for
        // callers that use OnNetStandardListener.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.checkCarStatusCanControl(userId, vin);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SpecialSubscriber<Boolean>(context, listener));
    }

    /**
     * 获取车辆灯光状态
     * @param context context
     * @param vin vin
     * @param listener listener
     */
    public void getCarLightStatus(Context context, String vin, OnNetRespListener<CarLightStatus> listener) {
        // Single-status counterpart of the lamp part of getCarStatus. Here the envelope is
        // unwrapped by HttpResultFunction instead of being read with getResult.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<CarLightStatus>>>() {
                    @Override
                    public Publisher<BaseResult<CarLightStatus>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCarLampStatus(vin);
                    }
                })
                .map(new HttpResultFunction<CarLightStatus>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<CarLightStatus>(listener));
    }

    /**
     * 获取车辆空调状态
     * @param context context
     * @param vin vin
     * @param listener listener
     */
    public void getCarAirStatus(Context context, String vin, OnNetRespListener<CarAirStatus> listener) {
        // Single-status counterpart of the air part of getCarStatus, unwrapped by
        // HttpResultFunction.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<CarAirStatus>>>() {
                    @Override
                    public Publisher<BaseResult<CarAirStatus>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCarAirStatus(vin);
                    }
                })
                .map(new HttpResultFunction<CarAirStatus>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<CarAirStatus>(listener));
    }

    /**
     * 获取车辆门锁和后备箱的状态
     * @param context context
     * @param vin vin
     * @param listener listener
     */
    public void getCarDoorAndTrunkStatus(Context context, String vin, OnNetRespListener<CarDoorStatus> listener) {
        // Single-status counterpart of the door part of getCarStatus, unwrapped by
        // HttpResultFunction.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<CarDoorStatus>>>() {
                    @Override
                    public Publisher<BaseResult<CarDoorStatus>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCarDoorStatus(vin);
                    }
                })
                .map(new HttpResultFunction<CarDoorStatus>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<CarDoorStatus>(listener));
    }

    /**
     * 获取车辆车窗状态
     * @param context context
     * @param vin vin
     * @param listener listener
     */
    public void getWindowStatus(Context context, String vin, OnNetRespListener<CarWindowStatus> listener) {
        // Single-status counterpart of the window part of getCarStatus, unwrapped by
        // HttpResultFunction.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<CarWindowStatus>>>() {
                    @Override
                    public Publisher<BaseResult<CarWindowStatus>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCarWindowStatus(vin);
                    }
                })
                .map(new HttpResultFunction<CarWindowStatus>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<CarWindowStatus>(listener));
    }

    /**
     * 获取车辆天窗状态
     * @param context context
     * @param vin vin
     * @param listener listener
     */
    public void getSunroofStatus(Context context, String vin, OnNetRespListener<CarSkyStatus> listener) {
        // Single-status counterpart of the sunroof part of getCarStatus, unwrapped by
        // HttpResultFunction.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<CarSkyStatus>>>() {
                    @Override
                    public Publisher<BaseResult<CarSkyStatus>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCarSkyStatus(vin);
                    }
                })
                .map(new HttpResultFunction<CarSkyStatus>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<CarSkyStatus>(listener));
    }

    /**
     * 设置空调偏好
     * @param context context
     * @param vin vin
     * @param reqBean reqBean
     * @param listener listener
     */
    public void setAirFavorite(Context context, String vin, CarFavoriteModel reqBean, OnNextListener<Boolean> listener) {
        // The API method called is setAconFavorite. The bean is sent with vin only; no user id
        // argument is passed.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.setAconFavorite(vin, reqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 查询空调偏好
     * @param context context
     * @param vin vin
     * @param nevUserId nevUserId
     * @param listener listener
     */
    public void getAirFavorite(Context context, String vin, String nevUserId, OnNetRespListener<CarFavoriteModel> listener) {
        // Reads the preference for a vin and user. getAconFavorite receives vin first, then
        // nevUserId.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<CarFavoriteModel>>>() {
                    @Override
                    public Publisher<BaseResult<CarFavoriteModel>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getAconFavorite(vin, nevUserId);
                    }
                })
                .map(new HttpResultFunction<CarFavoriteModel>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<CarFavoriteModel>(listener));
    }

    /**
     * 获取告警消息列表
     * @param context context
     * @param nevUserId nevUserId
     * @param listener listener
     */
    public void getAlarmMessage(Context context, final String nevUserId, OnNextListener<List<MsgCenterResBean>> listener) {
        // Loads the user's alarm message list and unwraps it for ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<List<MsgCenterResBean>>>>() {
                    @Override
                    public Publisher<BaseResult<List<MsgCenterResBean>>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getAlarmMessage(nevUserId);
                    }
                })
                .map(new HttpResultFunction<List<MsgCenterResBean>>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<MsgCenterResBean>>(context, listener));
    }

    /**
     * 未读告警消息数量
     * @param context context
     * @param nevUserId nevUserId
     * @param listener listener
     * @description 静默获取，不需要添加progress和error处理
     */
    public void getUnReadMessageCount(Context context, final String nevUserId, OnNextListener<List<UnReadMsgResBean>> listener) {
        // The result is a list of UnReadMsgResBean rather than a single number, and the list goes
        // to NoErrorToastSubscriber as is.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<List<UnReadMsgResBean>>>>() {
                    @Override
                    public Publisher<BaseResult<List<UnReadMsgResBean>>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getUnReadAlarmMessage(nevUserId);
                    }
                })
                .map(new HttpResultFunction<List<UnReadMsgResBean>>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber<List<UnReadMsgResBean>>(listener));
    }

    /**
     * 设置告警消息为已读或未读
     * @param context context
     * @param nevUserId nevUserId
     * @param msgReadReqBean msgReadReqBean
     * @param listener listener
     */
    public void setReadAlarmMessage(Context context, final String nevUserId, final MsgReadReqBean msgReadReqBean, OnNextListener<Boolean> listener) {
        // Sends the read-state bean for the user's messages. The Boolean answer is unwrapped.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.setReadAlarmMessage(nevUserId, msgReadReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 删除告警消息
     * @param context context
     * @param nevUserId nevUserId
     * @param listener listener
     */
    public void deleteAlarmMessage(Context context, final String nevUserId, final MsgDeleteReqBean msgDeleteReqBean, OnNextListener<Boolean> listener) {
        // Deletes the messages described by the delete bean for the user.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.deleteAlarmMessage(nevUserId, msgDeleteReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 更改消息为未读
     * @param context context
     * @param nevUserId nevUserId
     * @param msgId msgId
     * @param listener listener
     */
    public void setUnReadAlarmMessage(Context context, final String nevUserId, final String msgId, OnNextListener<Boolean> listener) {
        // Marks one message, by msgId, without any request bean.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.setUnReadAlarmMessage(nevUserId, msgId);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 充电预约保存
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param chargeAppointReqBean chargeAppointReqBean
     * @param listener listener
     */
    public void chargingAppointSave(Context context, final String nevUserId, final String vin, final ChargeAppointReqBean chargeAppointReqBean, OnNextListener<Boolean> listener) {
        // Saves the appointment only. Errors go through NoErrorToastSubscriber, and no charge
        // command is sent.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.chargingAppointSave(nevUserId, vin, chargeAppointReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber<Boolean>(listener));
    }

    /**
     * 充电预约保存和充电指令下发
     * @param context context
     * @param nevUserId userId
     * @param vin vin
     * @param source source
     * @param chargeAppointReqBean chargeAppointReqBean
     * @param chargeReqBody chargeReqBody
     * @param listener listener
     * @param listener1 listener1
     */
    public void chargingAppointSaveAndCommondDown(Context context, final String nevUserId, final String vin, final String source, final ChargeAppointReqBean chargeAppointReqBean, final ChargeReqBody chargeReqBody, OnNextListener<Boolean> listener, final OnNextListener<BaseResult<String>> listener1) {
        // The main chain saves the appointment and reports the save's Boolean to listener. After
        // the save replies, whatever its Boolean, the charge command is started as a separate
        // request whose outcome goes only to listener1. A failed save emits nothing, so no command
        // is sent.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.chargingAppointSave(nevUserId, vin, chargeAppointReqBean)
                                .map(new Function<BaseResult<Boolean>, BaseResult<Boolean>>() {
                                    @Override
                                    public BaseResult<Boolean> apply(final BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        // 保存之后，下发指令
                                        mTokenApi.chargeCommondDown(nevUserId, source, chargeReqBody)
                                                .subscribe(new StandardSubscriber1<BaseResult<String>>(listener1));
                                        // The command's subscription is not linked to this chain.
                                        // Disposing the main chain does not cancel it, its errors
                                        // never reach ProgressSubscriber, and it subscribes on the
                                        // thread running this map because it has no subscribeOn of
                                        // its own. A resubscription by retryWhen repeats both the
                                        // save and the command.
                                        return booleanBaseResult;
                                    }
                                });
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 充电预约修改
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param chargeAppointReqBean chargeAppointReqBean
     * @param listener listener
     */
    public void chargingAppointUpdate(Context context, final String nevUserId, final String vin, final ChargeAppointReqBean chargeAppointReqBean, OnNextListener<Boolean> listener) {
        // Updates the appointment only, through NoErrorToastSubscriber; no charge command is sent.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.chargingAppointUpdate(nevUserId, vin, chargeAppointReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber<Boolean>(listener));
    }

    /**
     * 充电预约修改和充电指令下发
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param source source
     * @param chargeAppointReqBean chargeAppointReqBean
     * @param chargeReqBody chargeReqBody
     * @param listener listener
     * @param commondListener commondListener
     */
    public void chargingAppointUpdateAndCommondDown(Context context, final String nevUserId, final String vin, final String source, final ChargeAppointReqBean chargeAppointReqBean, final ChargeReqBody chargeReqBody, OnNextListener<Boolean> listener, final OnNextListener<BaseResult<String>> commondListener) {
        // Update-then-command variant of chargingAppointSaveAndCommondDown. listener gets the
        // update's Boolean, and commondListener alone gets the command's outcome.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.chargingAppointUpdate(nevUserId, vin, chargeAppointReqBean)
                                .map(new Function<BaseResult<Boolean>, BaseResult<Boolean>>() {
                                    @Override
                                    public BaseResult<Boolean> apply(final BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        // Started only once the update has replied, whatever its
                                        // Boolean. A failed update emits nothing, so no command
                                        // goes out; the command is not linked to this chain's
                                        // disposal.
                                        mTokenApi.chargeCommondDown(nevUserId, source, chargeReqBody)
                                                .subscribe(new StandardSubscriber1<BaseResult<String>>(commondListener));
                                        return booleanBaseResult;
                                    }
                                });
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 充电预约删除
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param listener listener
     */
    public void chargingAppointDelete(Context context, final String nevUserId, final String vin, OnNextListener<Boolean> listener) {
        // Deletes the appointment through NoErrorToastSubscriber; no charge command is sent.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.chargingAppointDelete(nevUserId, vin);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber<Boolean>(listener));
    }

    /**
     * 充电预约删除，但是不请求progress
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param listener listener
     */
    public void chargingAppointDeleteNoDialog(Context context, final String nevUserId, final String vin, OnNextListener<Boolean> listener) {
        // Built exactly like chargingAppointDelete; both deliver through NoErrorToastSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.chargingAppointDelete(nevUserId, vin);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber<Boolean>(listener));
    }

    /**
     * 充电预约删除和充电指令下发
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param source source
     * @param chargeReqBody chargeReqBody
     * @param listener listener
     * @param commondListener commondListener
     */
    public void chargingAppointDeleteAndCommondDown(Context context, final String nevUserId, final String vin, final String source, final ChargeReqBody chargeReqBody, final OnNextListener<Boolean> listener, final OnNextListener<BaseResult<String>> commondListener) {
        // Delete-then-command variant. The delete's Boolean goes to listener, and the separately
        // subscribed command reports only to commondListener.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.chargingAppointDelete(nevUserId, vin)
                                .map(new Function<BaseResult<Boolean>, BaseResult<Boolean>>() {
                                    @Override
                                    public BaseResult<Boolean> apply(final BaseResult<Boolean> booleanBaseResult) throws Exception {
                                        // Subscribed from inside map once the delete has replied.
                                        // A retry of the main chain would send both the delete and
                                        // this command again.
                                        mTokenApi.chargeCommondDown(nevUserId, source, chargeReqBody)
                                                .subscribe(new StandardSubscriber1<BaseResult<String>>(commondListener));
                                        return booleanBaseResult;
                                    }
                                });
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 充电预约查询
     * @param context context
     * @param nevUserId nevUserId
     * @param vin vin
     * @param listener listener
     */
    public void chargingAppointGet(Context context, final String nevUserId, final String vin, OnNextListener<ChargeAppointResBean> listener) {
        // Same appointment read as the one inside getChargeAppointAndEnergyStatus, but errors are
        // not replaced here, so a failed read reaches NoErrorToastSubscriber as an error.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<ChargeAppointResBean>>>() {
                    @Override
                    public Publisher<BaseResult<ChargeAppointResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.chargingAppointGet(nevUserId, vin);
                    }
                })
                .map(new HttpResultFunction<ChargeAppointResBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber<ChargeAppointResBean>(listener));
    }

    /**
     * 充电指令下发
     * @param context context
     * @param nevUserId nevUserId
     * @param source source
     * @param chargeReqBody chargeReqBody
     * @param listener listener
     */
    public void chargeCommondDown(Context context, final String nevUserId, final String source, final ChargeReqBody chargeReqBody, OnNextListener<String> listener) {
        // Sends the charge command on its own and waits for its String. Unlike the combined
        // methods, its outcome goes through this chain's ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.chargeCommondDown(nevUserId, source, chargeReqBody);
                    }
                })
                .map(new HttpResultFunction<String>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }

    /**
     * 获取选择城市
     * @param context context
     * @param nevUserId nevUserId
     * @param listener listener
     */
    public void getChoosedCity(Context context, final String nevUserId, OnNextListener<List<ChoosedCityBean>> listener) {
        // retryWhen comes after observeOn here, so RetryUnauthFunction receives errors on the main
        // thread. A resubscribed chain still does its work on io because of subscribeOn.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<List<ChoosedCityBean>>>>() {
                    @Override
                    public Publisher<BaseResult<List<ChoosedCityBean>>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getChoosedCity(nevUserId);
                    }
                })
                .map(new HttpResultFunction<List<ChoosedCityBean>>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new NoErrorToastSubscriber<List<ChoosedCityBean>>(listener));
    }

    /**
     * 添加选择城市
     * @param context context
     * @param nevUserId nevUserId
     * @param choosedCityBean choosedCityBean
     * @param listener listener
     */
    public void addChooseCity(Context context, final String nevUserId, ChoosedCityBean choosedCityBean, final OnNextListener<Boolean> listener) {
        // Adds a city through NoErrorToastSubscriber. addChooseCityWithDialog sends the same
        // request to ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.addChooseCity(nevUserId, choosedCityBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new NoErrorToastSubscriber<Boolean>(listener));
    }

    /**
     * 添加选择城市带弹窗
     * @param context context
     * @param nevUserId nevUserId
     * @param choosedCityBean choosedCityBean
     * @param listener listener
     */
    public void addChooseCityWithDialog(Context context, final String nevUserId, ChoosedCityBean choosedCityBean, final OnNextListener<Boolean> listener) {
        // Same request as addChooseCity, but the result and errors go through ProgressSubscriber
        // with the Context.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.addChooseCity(nevUserId, choosedCityBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 删除选择的城市
     * @param context context
     * @param nevUserId nevUserId
     * @param cityId cityId
     * @param listener listener
     */
    public void deleteChoosedCity(Context context, final String nevUserId, String cityId, final OnNextListener<Boolean> listener) {
        // Deletes one chosen city by cityId. As with the other city methods, retryWhen follows
        // observeOn.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(@NonNull TokenModel tokenModel) throws Exception {
                        return mTokenApi.deleteChoosedCity(nevUserId, cityId);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * Adds an album favourite for the user. The unwrapped Boolean goes to MusicSubscriber, which
     * is built with the Context.
     */
    public void addRadioAlbumFavourite(Context context, final String nevUserId, final RadioAlbumFavouriteReqModel reqModel, final OnNextListener<Boolean> listener) {
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.addFavouriteRadioAlbum(nevUserId, reqModel);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new MusicSubscriber<Boolean>(context, listener));
    }

    /**
     * Removes album favourites described by the shared delete model. The result goes to
     * MusicSubscriber.
     */
    public void deleteRadioAlbumFavourite(Context context, final String nevUserId, final RadioCommonDeleteReqModel reqModel, final OnNextListener<Boolean> listener) {
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.deleteFavouriteAlbum(nevUserId, reqModel);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new MusicSubscriber<Boolean>(context, listener));
    }

    /**
     * Page index and size are passed as Strings, not ints. The unwrapped page goes to
     * StandardSubscriber, which takes no Context.
     */
    public void queryRadioAlbumFavouriteList(Context context, final String nevUserId, final String pageIndex, final String pageSize, final OnNextListener<RadioAlbumFavouriteRespModel> listener) {
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<RadioAlbumFavouriteRespModel>>>() {
                    @Override
                    public Publisher<BaseResult<RadioAlbumFavouriteRespModel>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.queryFavouriteRadioAlbum(nevUserId, pageIndex, pageSize);
                    }
                })
                .map(new HttpResultFunction<RadioAlbumFavouriteRespModel>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new StandardSubscriber<RadioAlbumFavouriteRespModel>(listener));
    }

    /**
     * Adds a track favourite for the user, with the same chain shape as addRadioAlbumFavourite.
     */
    public void addRadioTrackFavourite(Context context, final String nevUserId, final RadioTrackFavouriteReqModel reqModel, final OnNextListener<Boolean> listener) {
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.addFavouriteRadioTrack(nevUserId, reqModel);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new MusicSubscriber<Boolean>(context, listener));
    }

    /**
     * Removes track favourites using the same RadioCommonDeleteReqModel type that the album
     * deletion uses.
     */
    public void deleteRadioTrackFavourite(Context context, final String nevUserId, final RadioCommonDeleteReqModel reqModel, final OnNextListener<Boolean> listener) {
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.deleteFavouriteTrack(nevUserId, reqModel);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new MusicSubscriber<Boolean>(context, listener));
    }

    /**
     * Track counterpart of queryRadioAlbumFavouriteList, also paged with String arguments and
     * delivered through StandardSubscriber.
     */
    public void queryRadioTrackFavouriteList(Context context, final String nevUserId, final String pageIndex, final String pageSize, final OnNextListener<RadioTrackFavouriteRespModel> listener) {
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<RadioTrackFavouriteRespModel>>>() {
                    @Override
                    public Publisher<BaseResult<RadioTrackFavouriteRespModel>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.queryFavouriteRadioTrack(nevUserId, pageIndex, pageSize);
                    }
                })
                .map(new HttpResultFunction<RadioTrackFavouriteRespModel>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new StandardSubscriber<RadioTrackFavouriteRespModel>(listener));
    }

    /**
     * 设置帖子点赞
     * @param context context
     * @param userId userId
     * @param topicId topicId
     * @param statusFlag statusFlag
     * @param listener listener
     */
    public void setPostPraise(Context context, final String userId, final String topicId, final String statusFlag, final OnNextListener<Boolean> listener) {
        // statusFlag is a String passed through to setPraise unchanged. The Boolean answer is
        // unwrapped.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.setPraise(userId, topicId, statusFlag);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 验证验证码和报名
     * @param context context
     * @param userId userId
     * @param topicId topicId
     * @param requestBean1 requestBean1
     * @param requestBean2 requestBean2
     * @param listener listener
     */
    public void checkVerCodeAndSignup(final Context context, final String userId, final String topicId, final CheckPhoneMatchCodeReqBean requestBean1, final SignupReqBean requestBean2, final OnNextListener<Boolean> listener) {
        // The code check runs first. Its answer decides between sending the signup and producing a
        // failure reply locally, so no signup request is sent for a wrong code.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.checkMobileMatchCode(requestBean1);
                    }
                })
                .flatMap(new Function<BaseResult<Boolean>, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(BaseResult<Boolean> booleanBaseResult) throws Exception {
                        // A true match sends the signup. A false one returns a hand-built
                        // Publisher that emits a failure envelope instead of throwing, so the
                        // failure passes through HttpResultFunction the same way a server reply
                        // would.
                        return booleanBaseResult.getResult() ? mTokenApi.setSignup(userId, topicId, requestBean2) :
                                    new Publisher<BaseResult<Boolean>>() {
                                        @Override
                                        public void subscribe(Subscriber<? super BaseResult<Boolean>> s) {
                                            if(s == null) {
                                                new Subscriber<BaseResult<Boolean>>() {
                                                    @Override
                                                    public void onSubscribe(Subscription s) {

                                                    }

                                                    @Override
                                                    public void onNext(BaseResult<Boolean> booleanBaseResult) {
                                                        // 失败
                                                        booleanBaseResult.setResult(false);
                                                        booleanBaseResult.setStatus("00000");
                                                        booleanBaseResult.setMessage(context.getResources().getString(R.string.ver_code_is_error));
                                                    }

                                                    @Override
                                                    public void onError(Throwable t) {

                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                };
                                            } else {
                                                // 失败
                                                BaseResult<Boolean> booleanBaseResult = new BaseResult<Boolean>();
                                                // Result false, status "00000" and the
                                                // ver_code_is_error text together make up the
                                                // failure reply. Flowable.just emits it once and
                                                // then completes.
                                                booleanBaseResult.setResult(false);
                                                booleanBaseResult.setStatus("00000");
                                                booleanBaseResult.setMessage(context.getResources().getString(R.string.ver_code_is_error));
                                                Flowable.just(booleanBaseResult).subscribe(s);
                                            }

                                        }
                                    };
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * set the signup
     * @param context context
     * @param userId userId
     * @param topicId topicId
     * @param requestBean requestBean
     * @param listener listener
     */
    public void setSignup(Context context, final String userId, final String topicId, final SignupReqBean requestBean, final OnNextListener<Boolean> listener) {
        // Sends the signup directly, without the code check that checkVerCodeAndSignup performs.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.setSignup(userId, topicId, requestBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 关注和取消关注接口
     * @param context context
     * @param userId userId
     * @param circleId circleId
     * @param statusFlag statusFlag
     * @param listener listener
     */
    public void setWatch(Context context, final String userId, final String circleId, final String statusFlag, final OnNextListener<Boolean> listener) {
        // Follows or unfollows a circle according to statusFlag, which is passed through
        // unchanged.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.setWatch(userId, circleId, statusFlag);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 获取个人中心的圈子关注信息
     * @param context context
     * @param userId userId
     * @param pageNum pageNum
     * @param pageSize pageSize
     * @param listener listener
     */
    public void getMineWatchData(Context context, final String userId, final String pageNum, final String pageSize, final OnNextListener<WatchCircleResBean> listener) {
        // Paged watch data for the user, with pageNum and pageSize passed as Strings.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<WatchCircleResBean>>>() {
                    @Override
                    public Publisher<BaseResult<WatchCircleResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getMineWatchData(userId, pageNum, pageSize);
                    }
                })
                .map(new HttpResultFunction<WatchCircleResBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<WatchCircleResBean>(context, listener));
    }

    /**
     * collect
     * @param context context
     * @param userId userId
     * @param topicId topicId
     * @param statusFlag statusFlag
     * @param listener listener
     */
    public void setCollect(Context context, final String userId, final String topicId, final String statusFlag, final OnNextListener<Boolean> listener) {
        // Collects or uncollects a post according to statusFlag, passed through to
        // setCollectPosts.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.setCollectPosts(userId, topicId, statusFlag);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 获取社区用户信息
     * @param context context
     * @param userId userId
     * @param listener listener
     */
    public void getCommunityUserInfo(Context context, final String userId, final OnNextListener<CommunityUserInfo> listener) {
        // Reads the community profile for userId and unwraps it for ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<CommunityUserInfo>>>() {
                    @Override
                    public Publisher<BaseResult<CommunityUserInfo>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCommunityUserInfo(userId);
                    }
                })
                .map(new HttpResultFunction<CommunityUserInfo>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<CommunityUserInfo>(context, listener));
    }

    /**
     * 获取官方圈子总数据信息
     * @param context context
     * @param userId userId
     * @param pageNum pageNum
     * @param pageSize pageSize
     * @param circleId circleId
     * @param listener listener
     */
    public void getOfficialCircleData(Context context, final String userId, final String pageNum, final String pageSize, final String circleId, final OnNextListener<OfficialCircleDataBean> listener) {
        // Circle list and the first posts page are zipped into one bean. The fixed "1" is passed
        // as the last getPostsData argument. Both envelopes are read with getResult, and an error
        // in either request fails the combined result.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<OfficialCircleDataBean>>() {
                    @Override
                    public Publisher<OfficialCircleDataBean> apply(@NonNull TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCircleList(userId)
                                .zipWith(mTokenApi.getPostsData(userId, pageNum, pageSize, circleId, "1"),
                                        new BiFunction<BaseResult<List<CircleResBean>>, BaseResult<PostsResBean>, OfficialCircleDataBean>() {
                                            @Override
                                            public OfficialCircleDataBean apply(BaseResult<List<CircleResBean>> listBaseResult, BaseResult<PostsResBean> listBaseResult2) throws Exception {
                                                OfficialCircleDataBean bean = new OfficialCircleDataBean();
                                                bean.setCircleResBeanList(listBaseResult.getResult());
                                                bean.setPostsResBean(listBaseResult2.getResult());
                                                return bean;
                                            }
                                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<OfficialCircleDataBean>(context, listener));
    }

    /**
     * 获取官方圈子列表信息
     * @param context context
     * @param userId userId
     * @param postId postId
     * @param pageNum pageNum
     * @param pageSize pageSize
     * @param listener listener
     */
    public void getOfficialCircleList(Context context, final String userId, final String postId, final String pageNum, final String pageSize, final OnNextListener<PostsResBean> listener) {
        // The caller's postId goes into the fourth getPostsData argument, the position that
        // getOfficialCircleData and getCircleDetailData fill with circleId. The last argument is
        // the same fixed "1".
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<PostsResBean>>>() {
                    @Override
                    public Publisher<BaseResult<PostsResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getPostsData(userId, pageNum, pageSize, postId, "1");
                    }
                })
                .map(new HttpResultFunction<PostsResBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<PostsResBean>(context, listener));

    }

    /**
     * 获取圈子详情和帖子列表
     * @param context context
     * @param userId userId
     * @param pageNum pageNum
     * @param pageSize pageSize
     * @param circleId circleId
     * @param listener listener
     */
    public void getCircleDetailData(Context context, final String userId, final String pageNum, final String pageSize, final String circleId, final OnNextListener<CircleDetailResBean> listener) {
        // Circle detail and the first posts page are zipped. An error in either one fails the
        // combined CircleDetailResBean, and both results are read with getResult.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<CircleDetailResBean>>() {
                    @Override
                    public Publisher<CircleDetailResBean> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCircleDetail(userId, circleId)
                                .zipWith(mTokenApi.getPostsData(userId, pageNum, pageSize, circleId, "1"),
                                        new BiFunction<BaseResult<CircleInfoResBean>, BaseResult<PostsResBean>, CircleDetailResBean>() {
                                            @Override
                                            public CircleDetailResBean apply(BaseResult<CircleInfoResBean> circleInfoResBeanBaseResult, BaseResult<PostsResBean> listBaseResult) throws Exception {
                                                CircleDetailResBean bean = new CircleDetailResBean();
                                                bean.setCircleInfoResBean(circleInfoResBeanBaseResult.getResult());
                                                bean.setPostsResBean(listBaseResult.getResult());
                                                return bean;
                                            }
                                        });
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CircleDetailResBean>(context, listener));
    }

    /**
     * 获取个人中心收藏的帖子列表
     * @param context context
     * @param userId userId
     * @param pageNum pageNum
     * @param pageSize pageSize
     * @param listener listener
     */
    public void getMineCollectPostsList(Context context, final String userId, final String pageNum, final String pageSize, final OnNextListener<PostsResBean> listener) {
        // Paged list of the posts the user has collected, unwrapped for ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<PostsResBean>>>() {
                    @Override
                    public Publisher<BaseResult<PostsResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCollectPostsData(userId, pageNum, pageSize);
                    }
                })
                .map(new HttpResultFunction<PostsResBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<PostsResBean>(context, listener));
    }

    /**
     * 获取报名数据
     * @param context context
     * @param userId userId
     * @param pageNum pageNum
     * @param pageSize pageSize
     * @param listener listener
     */
    public void getMineSignupPostsData(Context context, final String userId, final String pageNum, final String pageSize, final OnNextListener<MineSignupResBean> listener) {
        // Paged signup data for the user, with page arguments passed as Strings.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<MineSignupResBean>>>() {
                    @Override
                    public Publisher<BaseResult<MineSignupResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getSignupData(userId, pageNum, pageSize);
                    }
                })
                .map(new HttpResultFunction<MineSignupResBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<MineSignupResBean>(context, listener));
    }

    /**
     * 获取个人中心的消息列表
     * @param context context
     * @param userId userId
     * @param pageNum pageNum
     * @param pageSize pageSize
     * @param listener listener
     */
    public void getCommunityMsgList(Context context, final String userId, final String pageNum, final String pageSize, final OnNextListener<CommunityMsgResBean> listener) {
        // Paged community message list for the user.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<CommunityMsgResBean>>>() {
                    @Override
                    public Publisher<BaseResult<CommunityMsgResBean>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCommunityMsgData(userId, pageNum, pageSize);
                    }
                })
                .map(new HttpResultFunction<CommunityMsgResBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<CommunityMsgResBean>(context, listener));
    }

    /**
     * 获取未读消息数
     * @param context context
     * @param userId userId
     * @param listener listener
     */
    public void getCommunityUnreadMsgCount(Context context, final String userId, final OnNextListener<String> listener) {
        // The unread count comes back as a String, not a number, and is passed on as it is.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCommunityMsgUnread(userId);
                    }
                })
                .map(new HttpResultFunction<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }

    /**
     * 设置消息已读
     * @param context context
     * @param userId userId
     * @param msgId msgId
     * @param statusFlag statusFlag
     * @param listener listener
     */
    public void setCommunityMsgRead(Context context, final String userId, final String msgId, final String statusFlag, final OnNextListener<Boolean> listener) {
        // Sets one message's read state according to statusFlag, passed through unchanged.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(@NonNull TokenModel tokenModel) throws Exception {
                        return mTokenApi.readCommunityMsg(userId, msgId, statusFlag);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 删除消息
     * @param context context
     * @param userId userId
     * @param mineMsgDeleteReqBody mineMsgDeleteReqBody
     * @param listener listener
     */
    public void deleteCommunityMsg(Context context, final String userId, final MineMsgDeleteReqBody mineMsgDeleteReqBody, final OnNextListener<Boolean> listener) {
        // Deletes the community messages described by the request body for the user.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(@NonNull TokenModel tokenModel) throws Exception {
                        return mTokenApi.deleteCommunityMsg(userId, mineMsgDeleteReqBody);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryUnauthFunction())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 检测收藏状态
     * @param context context
     * @param userId userId
     * @param topicId topicId
     * @param listener listener
     */
    public void checkCollectStatus(Context context, final String userId, final String topicId, final OnNextListener<Boolean> listener) {
        // Asks whether the user has collected the topic. The Boolean is passed as a value; here
        // retryWhen comes before observeOn.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(@NonNull TokenModel tokenModel) throws Exception {
                        return mTokenApi.checkCollectStatus(userId, topicId);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 上传头像
     * @param context context
     * @param uploadFile 头像文件
     * @param nevUserId nevUserId
     * @param listener listener
     */
    public void uploadHeadIcon(final Context context, File uploadFile, final String nevUserId, final OnNetStandardListener<UserModel> listener) {
        // Logs the size in KB as length divided by 1024.0, so 153600 bytes are logged as 150.0 KB.
        LoggerUtil.log("图片压缩前大小 " + uploadFile.length() / 1024.0 + " KB");
        // Compression comes first and is not repeated on retry, because retryWhen sits on the
        // inner token chain. The pipeline is: compress, token, upload token, storage upload,
        // portrait update, then a fresh user-info fetch that is delivered to ProgressSubscriber.
        new Compressor(context)
                .compressToFileAsFlowable(uploadFile)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<File, Publisher<UserModel>>() {
                    @Override
                    public Publisher<UserModel> apply(@NonNull final File file) throws Exception {
                        LoggerUtil.log("图片压缩后大小 " + file.length() / 1024.0 + " KB");
                        // getIamToken is called here, when the compressed file arrives, not when
                        // uploadHeadIcon is called. The explicit outer reference is needed because
                        // this code runs inside an anonymous Function.
                        return NetRepository.this.getIamToken(context).flatMap(new Function<TokenModel, Publisher<UserModel>>() {
                            @Override
                            public Publisher<UserModel> apply(TokenModel tokenModel) throws Exception {
                                // 先获取uploadToken
                                return mTokenApi.getUploadToken(new UploadIconReqModel())
                                        .map(new HttpResultFunction<UploadIconRespModel>())
                                        .flatMap(new Function<UploadIconRespModel, Publisher<String>>() {
                                            @Override
                                            public Publisher<String> apply(@NonNull final UploadIconRespModel uploadIconRespModel) throws Exception {
                                                return Flowable.create(new FlowableOnSubscribe<String>() {
                                                    @Override
                                                    public void subscribe(@NonNull final FlowableEmitter<String> emitter) throws Exception {
                                                        // 上传图片到七牛云
                                                        Configuration config = new Configuration.Builder()
                                                                .zone(AutoZone.autoZone)
                                                                .build();
                                                        // A new UploadManager is built for every upload,
                                                        // using the SDK's automatic zone selection.
                                                        UploadManager um = new UploadManager(config);
                                                        // No key and no upload options are passed; the token
                                                        // from getUploadToken authorizes the put. The
                                                        // completion callback then either emits the URL or
                                                        // signals an error.
                                                        um.put(file, null, uploadIconRespModel.getToken(), new UpCompletionHandler() {
                                                            @Override
                                                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                                                // 上传成功后，获取这个图片的url地址
                                                                if (info.isOK()) {
                                                                    try {
                                                                        // The URL is the response's urlPrefix, a slash, and
                                                                        // the stored key: a prefix "p" with key "k" gives
                                                                        // "p/k". An absent field throws JSONException, which
                                                                        // is turned into the generic upload error.
                                                                        String iconUrl = response.getString("urlPrefix") + "/" + response.getString("key");
                                                                        emitter.onNext(iconUrl);
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                        emitter.onError(new Exception("图片上传至七牛云失败"));
                                                                    }
                                                                } else {
                                                                    // A non-OK ResponseInfo is also turned into an
                                                                    // error. On success the emitter is not completed,
                                                                    // and the next flatMap acts on the single URL it
                                                                    // emitted.
                                                                    emitter.onError(new Exception("图片上传至七牛云失败"));
                                                                }
                                                            }
                                                        }, null);
                                                    }
                                                }, BackpressureStrategy.BUFFER);
                                            }
                                        })
                                        .flatMap(new Function<String, Publisher<Boolean>>() {
                                            @Override
                                            public Publisher<Boolean> apply(@NonNull String s) throws Exception {
                                                // 修改用户头像
                                                UpdateUsrInfoReqBan reqBan = new UpdateUsrInfoReqBan();
                                                // Only the portrait is set on the request bean, with
                                                // the new image URL.
                                                reqBan.setPortrait(s);
                                                // subscribeOn(io) moves the update request off
                                                // whichever thread the storage callback fired on,
                                                // since the URL is emitted from that callback.
                                                return mTokenApi.updateUserInfoV2(nevUserId, reqBan).subscribeOn(Schedulers.io())
                                                        .map(new HttpResultFunction<Boolean>());
                                            }
                                        })
                                        .flatMap(new Function<Boolean, Publisher<UserModel>>() {
                                            @Override
                                            public Publisher<UserModel> apply(@NonNull Boolean aBoolean) throws Exception {
                                                // 修改用户头像地址成功之后，再次获取用户信息
                                                return mTokenApi.getUserInfoV2(nevUserId).map(new HttpResultFunction<UserModel>());
                                            }
                                        });
                            }
                        }).retryWhen(new RetryUnauthFunction());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UserModel>(context, listener));
    }

    /**
     * 获取iCloud数据
     * @param context context
     * @param dcimDataReqBean dcimDataReqBean
     * @param listener listener
     */
    public void getICloudDcimData(Context context, final DcimDataReqBean dcimDataReqBean, final OnNextListener<DcimDataBean> listener) {
        // Sends the caller's query bean and unwraps the DcimDataBean for ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<DcimDataBean>>>() {
                    @Override
                    public Publisher<BaseResult<DcimDataBean>> apply(@NonNull TokenModel tokenModel) throws Exception {
                        return mTokenApi.getICloudDcimData(dcimDataReqBean);
                    }
                })
                .map(new HttpResultFunction<DcimDataBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<DcimDataBean>(context, listener));
    }

    /**
     * 删除iCloud数据
     * @param context context
     * @param dcimDeleteReqBean dcimDeleteReqBean
     * @param listener listener
     */
    public void deleteICloudDcimData(Context context, final DcimDeleteReqBean dcimDeleteReqBean, final OnNextListener<Boolean> listener) {
        // Deletes the items described by the delete bean. The Boolean answer is unwrapped.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<Boolean>>>() {
                    @Override
                    public Publisher<BaseResult<Boolean>> apply(@NonNull TokenModel tokenModel) throws Exception {
                        return mTokenApi.deleteICloudDcimData(dcimDeleteReqBean);
                    }
                })
                .map(new HttpResultFunction<Boolean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(context, listener));
    }

    /**
     * 分享数据
     * @param context context
     * @param dcimShareReqBean dcimShareReqBean
     * @param listener listener
     */
    public void shareICloudDcimData(Context context, final DcimShareReqBean dcimShareReqBean, final OnNextListener<DcimShareResBean> listener) {
        // Requests sharing for the items in the share bean. The listener gets the DcimShareResBean
        // that the server returns.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<DcimShareResBean>>>() {
                    @Override
                    public Publisher<BaseResult<DcimShareResBean>> apply(@NonNull TokenModel tokenModel) throws Exception {
                        return mTokenApi.shareICloudDcimData(dcimShareReqBean);
                    }
                })
                .map(new HttpResultFunction<DcimShareResBean>())
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<DcimShareResBean>(context, listener));
    }

    /**
     * 获取保养首页数据
     * @param context context
     * @param vin vin
     * @param listener listener
     */
    public void getMaintenanceHomeInfoData(Context context, final String vin, final OnNetRespListener<MainMaintenanceZipData> listener) {
        // Four requests are zipped into one MainMaintenanceZipData: remaining mileage and days,
        // every 4S store (page 1, Integer.MAX_VALUE, null third argument), in-progress orders
        // (page 1, Integer.MAX_VALUE), and the car's own store. Results are read with getResult.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<MainMaintenanceZipData>>() {
                    @Override
                    public Publisher<MainMaintenanceZipData> apply(@NonNull TokenModel tokenModel) throws Exception {
                        return mTokenApi.getCarRemainMileAndDays(vin)
                                .zipWith(mTokenApi.getAll4sStoreInfo(1, Integer.MAX_VALUE, null),
                                new BiFunction<BaseResult<RemainMileDaysModel>, BaseResult<All4sStoreModel>, MainMaintenanceZipData>() {
                                    @Override
                                    public MainMaintenanceZipData apply(final BaseResult<RemainMileDaysModel> remainMileDaysModelBaseResult,
                                                                        final BaseResult<All4sStoreModel> all4sStoreModelBaseResult) throws Exception {
                                        MainMaintenanceZipData maintenanceZipData = new MainMaintenanceZipData();
                                        maintenanceZipData.setAll4sStoreModel(all4sStoreModelBaseResult.getResult());
                                        maintenanceZipData.setRemainMileDaysModel(remainMileDaysModelBaseResult.getResult());
                                        return maintenanceZipData;
                                    }
                                })
                                .zipWith(mTokenApi.getProcessMaintenanceOrderList(vin, 1, Integer.MAX_VALUE),
                                        new BiFunction<MainMaintenanceZipData, BaseResult<AllMaintenanceOrderInfo>, MainMaintenanceZipData>() {
                                            @Override
                                            public MainMaintenanceZipData apply(final MainMaintenanceZipData mainMaintenanceZipData, final BaseResult<AllMaintenanceOrderInfo> allMaintenanceOrderInfo) throws Exception {
                                                mainMaintenanceZipData.setAllMaintenanceOrderInfo(allMaintenanceOrderInfo.getResult());
                                                return mainMaintenanceZipData;
                                            }
                                        })
                                .zipWith(mTokenApi.getMyCar4sStoreInfo(vin).onErrorResumeNext(new Function<Throwable, Publisher<? extends BaseResult<Car4sStoreModel>>>() {
                                    @Override
                                    public Publisher<? extends BaseResult<Car4sStoreModel>> apply(final Throwable throwable) throws Exception {
                                        // A failed lookup of the car's own store is replaced by a
                                        // BaseResult wrapping an empty Car4sStoreModel, so the
                                        // home data still loads. The other three requests have no
                                        // such fallback.
                                        return Flowable.just(new BaseResult<>(new Car4sStoreModel()));
                                    }
                                }),
                                        new BiFunction<MainMaintenanceZipData, BaseResult<Car4sStoreModel>, MainMaintenanceZipData>() {
                                            @Override
                                            public MainMaintenanceZipData apply(final MainMaintenanceZipData mainMaintenanceZipData, final BaseResult<Car4sStoreModel> car4sStoreModelBaseResult) throws Exception {
                                                mainMaintenanceZipData.setCar4sStoreModel(car4sStoreModelBaseResult.getResult());
                                                return mainMaintenanceZipData;
                                            }
                                        });
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<MainMaintenanceZipData>(listener));
    }

    /**
     * 预约保养
     * @param context context
     * @param reqModel reqBody
     * @param listener listener
     */
    public void orderMaintenance(Context context, OrderMaintenanceReqModel reqModel, OnNextListener<String> listener) {
        // retryWhen comes before HttpResultFunction here, so only errors from the token and
        // request steps reach RetryUnauthFunction. Anything HttpResultFunction raises goes
        // straight to ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(@NonNull TokenModel tokenModel) throws Exception {
                        return mTokenApi.orderMaintenance(reqModel);
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .map(new HttpResultFunction<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }

    /**
     * 获取车辆保养历史列表
     * @param context context
     * @param vin vin
     * @param currentPage currentPage
     * @param pageSize pageSize
     * @param listener listener
     */
    public void getMaintenanceHistoryList(Context context, String vin, int currentPage, int pageSize, OnNetRespListener<AllMaintenanceHistoryInfo> listener) {
        // Paged history by vin. As in orderMaintenance, retryWhen precedes the unwrap step, so
        // errors from unwrapping are not offered to RetryUnauthFunction.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<AllMaintenanceHistoryInfo>>>() {
                    @Override
                    public Publisher<BaseResult<AllMaintenanceHistoryInfo>> apply(@NonNull TokenModel tokenModel) throws Exception {
                        return mTokenApi.getMaintenanceHistoryList(vin, currentPage, pageSize);
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .map(new HttpResultFunction<AllMaintenanceHistoryInfo>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<AllMaintenanceHistoryInfo>(listener));
    }

    /**
     * 获取保养订单信息
     * @param context
     * @param orderId
     * @param listener
     */
    public void getMaintenanceOrderInfoById(Context context, String orderId, OnNetRespListener<MaintenanceOrderInfo> listener) {
        // Reads one order by orderId and delivers it to CustomerSubscriber. Unwrapping happens
        // after retryWhen.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<MaintenanceOrderInfo>>>() {
                    @Override
                    public Publisher<BaseResult<MaintenanceOrderInfo>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.getMaintenanceOrderInfoById(orderId);
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .map(new HttpResultFunction<MaintenanceOrderInfo>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber<MaintenanceOrderInfo>(listener));
    }

    /**
     * 取消保养订单
     * @param context
     * @param orderId
     * @param listener
     */
    public void cancelMaintenanceOrderInfoById(Context context, String orderId, OnNetStandardListener<String> listener) {
        // Cancels one order by orderId. The String answer is unwrapped after retryWhen and shown
        // through ProgressSubscriber.
        getIamToken(context)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<TokenModel, Publisher<BaseResult<String>>>() {
                    @Override
                    public Publisher<BaseResult<String>> apply(TokenModel tokenModel) throws Exception {
                        return mTokenApi.cancelMaintenanceOrderInfoById(orderId);
                    }
                })
                .retryWhen(new RetryUnauthFunction())
                .map(new HttpResultFunction<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(context, listener));
    }
}
