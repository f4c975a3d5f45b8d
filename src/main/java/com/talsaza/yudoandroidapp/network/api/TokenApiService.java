/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose implementation Retrofit
 * builds at runtime from the annotations. Each method maps to exactly one request: the verb
 * annotation picks GET, POST, PUT, PATCH or DELETE. The relative path is resolved against the
 * Retrofit base URL, and @Path, @Query and @Body arguments fill in the URL and the JSON body.
 * Every method returns an RxJava Flowable, which is cold, so no request goes out until something
 * subscribes, and each new subscription sends the request again. Most payloads arrive wrapped in
 * BaseResult<T>, but verifyLoginPassword, updateLoginPassword and registerPushId return their
 * model directly. The interface holds no state, so the calls are independent of each other.
 */
package com.talsaza.yudoandroidapp.network.api;

import com.talsaza.yudoandroidapp.network.model.BaseResult;
import com.talsaza.yudoandroidapp.network.model.PushResModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.air.model.CarAirControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.air.model.CarWakeupReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light.model.CarDiDiControlModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light.model.CarDoubleControlModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light.model.CarLightControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.lock.model.CarDoorControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.window.model.CarSunroofControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.window.model.CarWindowControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAirStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarDoorStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarLightStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarSkyStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarWindowStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.All4sStoreModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.AllMaintenanceHistoryInfo;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.AllMaintenanceOrderInfo;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.Car4sStoreModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.MaintenanceOrderInfo;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.OrderMaintenanceReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.RemainMileDaysModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.ActiveFenceRequest;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.Fence;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.FenceListResBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.UpdateFenceStatusBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search.model.GetHistoryReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search.model.HistoryCarRespModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.location.model.ReportCarLocationReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.setting.model.CarFavoriteModel;
import com.talsaza.yudoandroidapp.ui.carstatus.model.CarControlRespBean;
import com.talsaza.yudoandroidapp.ui.carstatus.model.CarTuStatusModel;
import com.talsaza.yudoandroidapp.ui.community.model.CircleInfoResBean;
import com.talsaza.yudoandroidapp.ui.community.model.CircleResBean;
import com.talsaza.yudoandroidapp.ui.community.model.CommunityMsgResBean;
import com.talsaza.yudoandroidapp.ui.community.model.CommunityUserInfo;
import com.talsaza.yudoandroidapp.ui.community.model.MineMsgDeleteReqBody;
import com.talsaza.yudoandroidapp.ui.community.model.MineSignupResBean;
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
import com.talsaza.yudoandroidapp.ui.home.fragment.energy.EnergyResBean;
import com.talsaza.yudoandroidapp.ui.home.model.BannerReqModel;
import com.talsaza.yudoandroidapp.ui.home.model.BannerRespModel;
import com.talsaza.yudoandroidapp.ui.login.forgetpwd.model.ForgetPwdReqBean;
import com.talsaza.yudoandroidapp.ui.login.forgetpwd.model.SetPwdReqBean;
import com.talsaza.yudoandroidapp.ui.login.model.LoginRequestBean;
import com.talsaza.yudoandroidapp.ui.login.model.LoginRespModel;
import com.talsaza.yudoandroidapp.ui.login.model.PushReqModel;
import com.talsaza.yudoandroidapp.ui.login.newdevice.model.NewDeviceReqBean;
import com.talsaza.yudoandroidapp.ui.login.newdevice.model.NewDeviceRespBean;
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
import com.talsaza.yudoandroidapp.ui.register.model.VerifyMobileRequestBean;
import com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle.IncarVoiceReqBean;
import com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle.IncarVoiceResBean;
import com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle.VerifyOperPwdReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.loginpwd.modle.LoginPwdModifyReqBean;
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

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

//此类中需要token的网络服务
public interface TokenApiService {

    /**
     * Fetches the in-car voice setting for one vehicle, keyed only by vin. Retrofit URL-encodes
     * the vin before putting it into the path. The response type IncarVoiceResBean is also what
     * updateVehVoice returns, so the screen can show either result with the same parsing.
     */
    @GET("esb-stg02-master-user/vehvoice/findVehVoie/{vin}")
    Flowable<BaseResult<IncarVoiceResBean>> findVehVoie(@Path("vin") String vin);

    /**
     * 远程控制车灯相关接口
     * @param usersEnId
     * @param model
     * @return
     */
    @POST("esb-stg02-cmd/v2/tuSet/{nevUserId}/{source}/tuLampSet")
    Flowable<BaseResult<String>> carLightControl(@Path("nevUserId") String usersEnId, @Path("source") String model, @Body CarLightControlReqModel reqBody);

    /**
     * 远程空调相关接口
     * @param nevUserId
     * @param model
     * @return
     */
    @POST("esb-stg02-cmd/v2/tuSet/{nevUserId}/{source}/airConditioner")
    Flowable<BaseResult<String>> carAirControl(@Path("nevUserId") String nevUserId,@Path("source") String model,@Body CarAirControlReqModel reqBody);

    /**
     * 远程车门车窗相关接口
     * @param nevUserId
     * @param model
     * @return
     */
    @POST("esb-stg02-cmd/v2/tuSet/{nevUserId}/{source}/carWindow")
    Flowable<BaseResult<String>> carWindowControl(@Path("nevUserId") String nevUserId, @Path("source") String model, @Body CarWindowControlReqModel reqBody);

    /**
     * 远程车锁相关接口
     * @param nevUserId
     * @param model
     * @param reqBody
     * @return
     */
    @POST("esb-stg02-cmd/v2/tuSet/{nevUserId}/{source}/tuDoorLock")
    Flowable<BaseResult<String>> carDoorAndTrunkControl(@Path("nevUserId") String nevUserId, @Path("source") String model, @Body CarDoorControlReqModel reqBody);

    /**
     * 远程展开/收起天窗
     * @param nevUserId
     * @param model
     * @param reqBody
     * @return
     */
    @POST("esb-stg02-cmd/v2/tuSet/{nevUserId}/{source}/sunRoof")
    Flowable<BaseResult<String>> carSunRoofControl(@Path("nevUserId") String nevUserId,@Path("source") String model,@Body CarSunroofControlReqModel reqBody);

    /**
     * 远程报警喇叭控制
     * @param nevUserId
     * @param model
     * @return
     */
    @POST("esb-stg02-cmd/v2/tuSet/{nevUserId}/{source}/alarmHorn")
    Flowable<BaseResult<String>> carDiDiControl(@Path("nevUserId") String nevUserId,@Path("source") String model,@Body CarDiDiControlModel carDiDiControlModel);

    /**
     * 远程开启灯光和喇叭
     * @param nevUserId
     * @param model
     * @param reqBody
     * @return
     */
    @POST("esb-stg02-cmd/v2/tuSet/{nevUserId}/{source}/vehAlarmLampSet")
    Flowable<BaseResult<String>> carAlarmLampControl(@Path("nevUserId") String nevUserId,@Path("source") String model,@Body CarDoubleControlModel carDoubleControlModel);

    //远程充电指令
    @POST("esb-stg02-cmd/v2/tuSet/{nevUserId}/{source}/charge")
    Flowable<BaseResult<String>> chargeCommondDown(@Path("nevUserId") String nevUserId, @Path("source") String source, @Body ChargeReqBody reqBody);

    /**
     * 主动唤醒车辆控制接口 v2
     * @param nevUserId
     * @param model
     * @param vin
     * @param producer
     * @return
     */
    @POST("esb-stg02-cmd/v2/tuSet/{nevUserId}/{source}/{vin}/wakeUpVeh")
    Flowable<BaseResult<Boolean>> wakeUpCar(@Path("nevUserId") String nevUserId,@Path("source") String model,@Path("vin")String vin,@Body CarWakeupReqModel producer);

    /**
     * 上报车辆地理位置
     * @param nevUserId
     * @param model
     * @return
     */
    @POST("esb-stg02-cmd/v2/tuSet/{nevUserId}/{source}/reportVeh")
    Flowable<BaseResult<String>> reportCarStatus(@Path("nevUserId") String nevUserId, @Path("source") String model, @Body ReportCarLocationReqModel reqBody);

    /**
     * 远程得到车辆控制结果
     * @param nevUserId
     * @param vin
     * @param pkgSn
     * @return
     */
    @GET("esb-stg02-cmd/resp/{nevUserId}/{vin}/{pkgSn}")
    Flowable<BaseResult<CarControlRespBean>> getCarControlReslut(@Path("nevUserId") String nevUserId, @Path("vin") String vin, @Path("pkgSn") String pkgSn);

    //车辆控制检查
    @GET("esb-stg02-biz-proxy/vehCtrl/vehCtrlCheck/{nevUserId}/{vin}")
    Flowable<BaseResult<Boolean>> checkCarStatusCanControl(@Path("nevUserId") String nevUserId, @Path("vin") String vin);
    //围栏控制检查
    @GET("esb-stg02-biz-proxy/vehCtrl/vehCtrlCheck/{nevUserId}/{vin}")
    Flowable<BaseResult<Boolean>> checkFenceCanControl(@Path("nevUserId") String nevUserId, @Path("vin") String vin);

    //激活围栏
    @POST("esb-stg02-cmd/tuSet/fenceOn")
    Flowable<BaseResult<String>> activeFence(@Body ActiveFenceRequest reqBody);

    //关闭围栏
    @POST("esb-stg02-cmd/tuSet/fenceOff")
    Flowable<BaseResult<String>> deactiveFence(@Body ActiveFenceRequest reqBody);

    //远程空调中的 空调开启时长的记忆功能
    @PUT("esb-stg02-master-veh/vehicles/{vin}/fav/acon_duration")
    Flowable<BaseResult<Boolean>> setAconFavorite(@Path("vin") String vin, @Body CarFavoriteModel carFavoriteModel);

    /**
     * Reads back the air-conditioning duration that setAconFavorite stores. This read path puts
     * vin before nevUserId, while the write path carries only vin, so swapping the two arguments
     * here would request a different resource rather than fail.
     */
    @GET("esb-stg02-master-veh/vehicles/{vin}/{nevUserId}/fav/acon_duration")
    Flowable<BaseResult<CarFavoriteModel>> getAconFavorite(@Path("vin") String vin, @Path("nevUserId") String nevUserId);

    //预约充电
    @GET("esb-stg02-master-veh/chargingAppoint/{nevUserId}/{vin}")
    Flowable<BaseResult<ChargeAppointResBean>> chargingAppointGet(@Path("nevUserId") String nevUserId, @Path("vin") String vin);

    /**
     * Saves a charging appointment. The four chargingAppoint methods share one URL and differ only
     * by verb: GET reads, POST saves, PATCH updates and DELETE removes.
     */
    @POST("esb-stg02-master-veh/chargingAppoint/{nevUserId}/{vin}")
    Flowable<BaseResult<Boolean>> chargingAppointSave(@Path("nevUserId") String nevUserId, @Path("vin") String vin, @Body ChargeAppointReqBean reqBody);

    /**
     * Updates an existing charging appointment with the same ChargeAppointReqBean shape that
     * chargingAppointSave posts. Only the PATCH verb tells the server that this is a change rather
     * than a new entry.
     */
    @PATCH("esb-stg02-master-veh/chargingAppoint/{nevUserId}/{vin}")
    Flowable<BaseResult<Boolean>> chargingAppointUpdate(@Path("nevUserId") String nevUserId, @Path("vin") String vin, @Body ChargeAppointReqBean reqBody);

    @DELETE("esb-stg02-master-veh/chargingAppoint/{nevUserId}/{vin}")
    Flowable<BaseResult<Boolean>> chargingAppointDelete(@Path("nevUserId") String nevUserId, @Path("vin") String vin);

    /**
     * 远程控制得到空调状态
     * @param vin
     * @return
     */
    @GET("esb-stg02-rt-veh/vehicles/stat/aircontrol/{vin}")
    Flowable<BaseResult<CarAirStatus>> getCarAirStatus(@Path("vin") String vin);

    /**
     * Door status is one of the real-time stat reads keyed solely by vin, with no user id in the
     * path. Its siblings for air, window, lamp, battery and sunroof follow the same pattern.
     */
    @GET("esb-stg02-rt-veh/vehicles/stat/door/{vin}")
    Flowable<BaseResult<CarDoorStatus>> getCarDoorStatus(@Path("vin") String vin);

    //远程控制得到车窗状态
    @GET("esb-stg02-rt-veh/vehicles/stat/window/{vin}")
    Flowable<BaseResult<CarWindowStatus>> getCarWindowStatus(@Path("vin") String vin);

    //远程控制得到车灯状态
    @GET("esb-stg02-rt-veh/vehicles/stat/lamp/{vin}")
    Flowable<BaseResult<CarLightStatus>> getCarLampStatus(@Path("vin") String vin);

    //远程得到车辆电量
    @GET("esb-stg02-rt-veh/vehicles/stat/battery/{vin}")
    Flowable<BaseResult<EnergyResBean>> getEnergyStatus(@Path("vin") String vin);

    //远程控制得到天窗状态
    @GET("esb-stg02-rt-veh/vehicles/stat/sunroof/{vin}")
    Flowable<BaseResult<CarSkyStatus>> getCarSkyStatus(@Path("vin") String vin);

    //轨迹查询
    @POST("esb-stg02-rt-veh/geo/trace")
    Flowable<BaseResult<List<HistoryCarRespModel>>> getHistoryTrackList(@Body GetHistoryReqModel reqBody);

    //获取车辆位置
    @POST("esb-stg02-rt-veh/rt/getLocation")
    Flowable<BaseResult<VehicleLocationResBean>> getVehicleLocation(@Body VehicleLocationReqBean reqBody);

    //车辆控制检查
    @GET("esb-stg02-biz-proxy/vehCtrl/vehCtrlCheck/{vin}/vehStat")
    Flowable<BaseResult<CarTuStatusModel>> getCarTuStatus(@Path("vin") String vin);

    //获取DCIM数据
    @POST("esb-stg02-master-user/userRtFileMgr/userRtFiles")
    Flowable<BaseResult<DcimDataBean>> getICloudDcimData(@Body DcimDataReqBean reqBody);

    //设置默认车辆
    @PUT("esb-stg02-master-user/v2/users/{nevUserid}/vechicles/{vin}/default")
    Flowable<BaseResult<Boolean>> setDefaultCar(@Path("nevUserid") String nevUserId, @Path("vin") String vin);

    //删除DCIM数据
    @POST("esb-stg02-master-user/userRtFileMgr/removeFiles")
    Flowable<BaseResult<Boolean>> deleteICloudDcimData(@Body DcimDeleteReqBean reqBody);

    //分享DCIM数据
    @POST("esb-stg02-master-user/userRtFileMgr/shareFile")
    Flowable<BaseResult<DcimShareResBean>> shareICloudDcimData(@Body DcimShareReqBean reqBody);
    /**
     * 获取轮播图
     */
    @POST("esb-stg02-master-cms/banner/bannerlist")
    Flowable<BaseResult<BannerRespModel>> getBanner(@Body BannerReqModel reqBody);

    //上传token
    @POST("esb-stg02-bucket-api/token")
    Flowable<BaseResult<UploadIconRespModel>> getUploadToken(@Body UploadIconReqModel req);

    /**
     * Lists the alarm messages for one user. The same message set is later changed by the batch
     * read and delete calls and by the single-message unread call.
     */
    @GET("esb-stg02-master-user/v2/users/{nevUserId}/alarmMessage")
    Flowable<BaseResult<List<MsgCenterResBean>>> getAlarmMessage(@Path("nevUserId") String nevUserId);

    @PATCH("esb-stg02-master-user/v2/users/{nevUserid}/batchReadAlarmMessage")
    Flowable<BaseResult<Boolean>> setReadAlarmMessage(@Path("nevUserid") String nevUserid, @Body MsgReadReqBean reqBody);

    /**
     * Deletes alarm messages in a batch through a PATCH, not a DELETE, because the selection
     * travels in a body and the DELETE verb here could not carry one.
     */
    @PATCH("esb-stg02-master-user/v2/users/{nevUserid}/batchDeleteAlarmMessage")
    Flowable<BaseResult<Boolean>> deleteAlarmMessage(@Path("nevUserid") String nevUserid, @Body MsgDeleteReqBean reqBody);

    /**
     * Returns the unread alarm messages as a list, so an empty list means nothing is unread.
     */
    @GET("esb-stg02-master-user/v2/users/{nevUserId}/unReadAlarmMessage")
    Flowable<BaseResult<List<UnReadMsgResBean>>> getUnReadAlarmMessage(@Path("nevUserId") String nevUserId);

    /**
     * Flips a single message back to unread by its msgId. The msgId is a path segment and no body
     * is sent.
     */
    @PUT("esb-stg02-master-user/v2/users/{nevUserId}/{msgId}/setAlarmMessageUnread")
    Flowable<BaseResult<Boolean>> setUnReadAlarmMessage(@Path("nevUserId") String nevUserId, @Path("msgId") String msgId);

    /**
     * Saves the in-car voice setting and returns the stored IncarVoiceResBean. This is the same
     * type that findVehVoie reads, so the caller can refresh its view from this reply.
     */
    @PUT("esb-stg02-master-user/vehvoice/updateVehVoice")
    Flowable<BaseResult<IncarVoiceResBean>> updateVehVoice(@Body IncarVoiceReqBean reqBody);

    /**
     * Checks the operation password sent in the request body on the older "users/c" path.
     * verifyOperPwdV2 does the same check with the password in the URL instead.
     */
    @POST("esb-stg02-master-user/users/c/verifyOperPwd")
    Flowable<BaseResult<Boolean>> verifyOperPwd(@Body VerifyOperPwdReqBean reqBody);

    /**
     * Checks the login password, which travels as a URL-encoded path segment. The result is a bare
     * VerifyPwdResBean rather than a BaseResult, so callers read its fields directly.
     */
    @GET("esb-stg02-master-user/v2/users/{nevUserId}/passwd/{passwd}")
    Flowable<VerifyPwdResBean> verifyLoginPassword(@Path("nevUserId") String nevUserId, @Path("passwd") String password);

    /**
     * Changes the login password using the request body. Like verifyLoginPassword, it returns
     * VerifyPwdResBean unwrapped.
     */
    @POST("esb-stg02-master-user/users/updatePassword")
    Flowable<VerifyPwdResBean> updateLoginPassword(@Body LoginPwdModifyReqBean reqBody);

    /**
     * Changes the user's mobile number by putting the new number in the path with no body. The
     * older modifyPhone sends a ModifyPhoneReqBean body instead.
     */
    @PUT("esb-stg02-master-user/v2/users/{nevUserId}/mobile/{mobile}")
    Flowable<BaseResult<Boolean>> modifyPhoneV2(@Path("nevUserId") String nevUserId, @Path("mobile") String mobile);

    /**
     * Sets a new login password for the user via PUT, with SetPwdReqBean as the body.
     */
    @PUT("esb-stg02-master-user/v2/users/{nevUserId}/passwd")
    Flowable<BaseResult<Boolean>> setPasswordV2(@Path("nevUserId") String nevUserId, @Body SetPwdReqBean reqBody);

    @GET("esb-stg02-master-user/v2/cpsp/soc/{nevUserId}/socList/{pageNum}/{pageSize}")
    Flowable<BaseResult<PostsResBean>> getPostsData(@Path("nevUserId") String nevUserId, @Path("pageNum") String pageNum, @Path("pageSize") String pageSize, @Query("circleId") String circleId, @Query("valid") String valid);

    /**
     * Lists the community circles available to this user.
     */
    @GET("esb-stg02-master-user/v2/cpsp/circle/{nevUserId}/circleList")
    Flowable<BaseResult<List<CircleResBean>>> getCircleList(@Path("nevUserId") String nevUserId);

    /**
     * Pages through the user's favourited posts. It reuses PostsResBean from getPostsData, so both
     * lists can be parsed and shown the same way.
     */
    @GET("esb-stg02-master-user/soc/{nevUserId}/topic/favorite/{pageNum}/{pageSize}")
    Flowable<BaseResult<PostsResBean>> getCollectPostsData(@Path("nevUserId") String nevUserId, @Path("pageNum") String pageNum, @Path("pageSize") String pageSize);

    /**
     * Loads the detail of one circle, identified by circleId together with the user id.
     */
    @GET("esb-stg02-master-user/soc/{nevUserId}/circle/{circleId}")
    Flowable<BaseResult<CircleInfoResBean>> getCircleDetail(@Path("nevUserId") String nevUserId, @Path("circleId") String circleId);

    /**
     * Pages through the circles the user follows, the set that setWatch changes.
     */
    @GET("esb-stg02-master-user/soc/{nevUserId}/follow/circle/{pageNum}/{pageSize}")
    Flowable<BaseResult<WatchCircleResBean>> getMineWatchData(@Path("nevUserId") String nevUserId, @Path("pageNum") String pageNum, @Path("pageSize") String pageSize);

    /**
     * Pages through the topics the user has applied to, the entries that setSignup creates.
     */
    @GET("esb-stg02-master-user/soc/{nevUserId}/applyTopic/{pageNum}/{pageSize}")
    Flowable<BaseResult<MineSignupResBean>> getSignupData(@Path("nevUserId") String nevUserId, @Path("pageNum") String pageNum, @Path("pageSize") String pageSize);

    /**
     * Deletes community messages via POST, with the message selection carried in
     * MineMsgDeleteReqBody.
     */
    @POST("esb-stg02-master-user/v2/cpsp/socMessage/{nevUserId}/delete")
    Flowable<BaseResult<Boolean>> deleteCommunityMsg(@Path("nevUserId") String nevUserId, @Body MineMsgDeleteReqBody body);

    /**
     * Pages through the user's community messages. pageNum and pageSize are path strings, not
     * query parameters.
     */
    @GET("esb-stg02-master-user/v2/cpsp/socMessage/{nevUserId}/messages/{pageNum}/{pageSize}")
    Flowable<BaseResult<CommunityMsgResBean>> getCommunityMsgData(@Path("nevUserId") String nevUserId, @Path("pageNum") String pageNum, @Path("pageSize") String pageSize);

    /**
     * Sets or clears the favourite flag on a topic. The new value is the favStatus path segment
     * and no body is sent; checkCollectStatus reads the flag back.
     */
    @PATCH("esb-stg02-master-user/soc/{nevUserId}/topic/{topicId}/favorite/{favStatus}")
    Flowable<BaseResult<Boolean>> setCollectPosts(@Path("nevUserId") String nevUserId, @Path("topicId") String topicId, @Path("favStatus") String favStatus);

    /**
     * Changes a community message's read state through a GET, with readStatus as a path segment
     * and no body.
     */
    @GET("esb-stg02-master-user/v2/cpsp/socMessage/{nevUserId}/{msgId}/status/{readStatus}")
    Flowable<BaseResult<Boolean>> readCommunityMsg(@Path("nevUserId") String nevUserId, @Path("msgId") String msgId, @Path("readStatus") String readStatus);

    /**
     * Likes or unlikes a topic. The like state travels as the status path segment, and the POST
     * sends an empty body.
     */
    @POST("esb-stg02-master-user/soc/{nevUserId}/{topicId}/like/{status}")
    Flowable<BaseResult<Boolean>> setPraise(@Path("nevUserId") String nevUserId, @Path("topicId") String topicId, @Path("status") String status);

    /**
     * Returns the unread community message indicator as a String, not a number, so callers must
     * convert it themselves.
     */
    @GET("esb-stg02-master-user/v2/cpsp/socMessage/{nevUserId}/unread")
    Flowable<BaseResult<String>> getCommunityMsgUnread(@Path("nevUserId") String nevUserId);

    /**
     * Tells whether the topic is currently a favourite of this user, the flag that setCollectPosts
     * changes.
     */
    @GET("esb-stg02-master-user/soc/{nevUserId}/topic/favStatus/{topicId}")
    Flowable<BaseResult<Boolean>> checkCollectStatus(@Path("nevUserId") String nevUserId,@Path("topicId") String topicId);
    //推送ID注册
    @POST("esb-stg02-push/v2/push/pushRegistration")
    Flowable<PushResModel> registerPushId(@Body PushReqModel pushReqBody);

    /**
     * Lists the vehicles bound to the user. The path segment is spelled "vechicles", and changing
     * that spelling changes the URL that is requested.
     */
    @GET("esb-stg02-master-user/v2/users/{nevUserid}/vechicles")
    Flowable<BaseResult<List<CarListRespModel>>> getCarList(@Path("nevUserid") String nevUserid);

    /**
     * Creates a trip schedule. The server reply is a plain String inside BaseResult.
     */
    @POST("esb-stg02-master-user/schedule")
    Flowable<BaseResult<String>> addTrip(@Body TripAddReqBean reqBody);

    /**
     * Pages trips with int query parameters, which Retrofit writes as decimal text, for example
     * page=1&limit=10.
     */
    @GET("esb-stg02-master-user/schedule/{nevUserId}")
    Flowable<BaseResult<TripListResBean>> getTripList(@Path("nevUserId") String nevUserId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Edits a trip by PUTting the same TripAddReqBean shape to the same path that addTrip POSTs
     * to; only the verb differs.
     */
    @PUT("esb-stg02-master-user/schedule")
    Flowable<BaseResult<Boolean>> editTrip(@Body TripAddReqBean reqBody);

    /**
     * Deletes one trip, identified by the user id and scheduleSn.
     */
    @DELETE("esb-stg02-master-user/schedule/{nevUserId}/{scheduleSn}")
    Flowable<BaseResult<Boolean>> deleteTrip(@Path("nevUserId") String nevUserId, @Path("scheduleSn") String scheduleSn);

    /**
     * Creates a trip label and returns it as a LableResBean, the same type that getLableList
     * returns for each item.
     */
    @POST("esb-stg02-master-user/schedule/label")
    Flowable<BaseResult<LableResBean>> addLable(@Body LableAddReqBean reqBody);

    /**
     * Lists all labels for a user without paging.
     */
    @GET("esb-stg02-master-user/schedule/label/{nevUserId}")
    Flowable<BaseResult<List<LableResBean>>> getLableList(@Path("nevUserId") String nevUserId);

    /**
     * Deletes one label by lableSn. Note that this path uses "lableSn" while the trip delete uses
     * "scheduleSn".
     */
    @DELETE("esb-stg02-master-user/schedule/label/{nevUserId}/{lableSn}")
    Flowable<BaseResult<Boolean>> deleteLable(@Path("nevUserId") String nevUserId, @Path("lableSn") String lableSn);

    /**
     * Lists the user's chosen weather cities. This read path puts nevUserId before "city", while
     * add and delete put "city" first, so the two URL forms are not interchangeable.
     */
    @GET("esb-stg02-master-user/v2/cpsp/{nevUserId}/city")
    Flowable<BaseResult<List<ChoosedCityBean>>> getChoosedCity(@Path("nevUserId") String nevUserId);

    /**
     * Adds a city by sending a ChoosedCityBean, the same type that getChoosedCity returns for each
     * item.
     */
    @POST("esb-stg02-master-user/v2/cpsp/city/{nevUserId}/add")
    Flowable<BaseResult<Boolean>> addChooseCity(@Path("nevUserId") String nevUserId, @Body ChoosedCityBean chooseCityModel);

    /**
     * Removes one chosen city by cityId.
     */
    @DELETE("esb-stg02-master-user/v2/cpsp/city/{nevUserId}/delete/{cityId}")
    Flowable<BaseResult<Boolean>> deleteChoosedCity(@Path("nevUserId") String nevUserId, @Path("cityId") String cityId);

    /**
     * Favourites a radio album; the albums live under "radio" while tracks live under
     * "radioContent".
     */
    @POST("esb-stg02-master-user/v2/cpsp/radio/{nevUserId}/favorite/add")
    Flowable<BaseResult<Boolean>> addFavouriteRadioAlbum(@Path("nevUserId") String nevUserId, @Body RadioAlbumFavouriteReqModel reqModel);

    /**
     * Removes album favourites with RadioCommonDeleteReqModel. That body type is shared with
     * deleteFavouriteTrack, so only the path decides whether albums or tracks are affected.
     */
    @POST("esb-stg02-master-user/v2/cpsp/radio/{nevUserId}/favorite/delete")
    Flowable<BaseResult<Boolean>> deleteFavouriteAlbum(@Path("nevUserId") String nevUserId,@Body RadioCommonDeleteReqModel reqModel);

    /**
     * Favourites a radio track under the "radioContent" path.
     */
    @POST("esb-stg02-master-user/v2/cpsp/radioContent/{nevUserId}/favorite/add")
    Flowable<BaseResult<Boolean>> addFavouriteRadioTrack(@Path("nevUserId") String nevUserId, @Body RadioTrackFavouriteReqModel reqModel);

    /**
     * Removes track favourites using the same delete body type as albums.
     */
    @POST("esb-stg02-master-user/v2/cpsp/radioContent/{nevUserId}/favorite/delete")
    Flowable<BaseResult<Boolean>> deleteFavouriteTrack(@Path("nevUserId") String nevUserId,@Body RadioCommonDeleteReqModel reqModel);

    /**
     * Pages favourite tracks, with pageIndex and pageSize passed as path strings.
     */
    @GET("esb-stg02-master-user/v2/cpsp/radioContent/{nevUserId}/favorite/{pageIndex}/{pageSize}")
    Flowable<BaseResult<RadioTrackFavouriteRespModel>> queryFavouriteRadioTrack(@Path("nevUserId") String nevUserId,@Path("pageIndex") String pageIndex,@Path("pageSize") String pageSize);

    /**
     * Pages favourite albums; the URL is the same shape as the track query apart from "radio"
     * versus "radioContent".
     */
    @GET("esb-stg02-master-user/v2/cpsp/radio/{nevUserId}/favorite/{pageIndex}/{pageSize}")
    Flowable<BaseResult<RadioAlbumFavouriteRespModel>> queryFavouriteRadioAlbum(@Path("nevUserId") String nevUserId,@Path("pageIndex") String pageIndex,@Path("pageSize") String pageSize);

    /**
     * Books a maintenance order with OrderMaintenanceReqModel. The reply is a String inside
     * BaseResult.
     */
    @POST("esb-stg02-master-dms/vehMaintenance/maintenance")
    Flowable<BaseResult<String>> orderMaintenance(@Body OrderMaintenanceReqModel req);

    /**
     * Creates a geofence from a Fence and returns a String.
     */
    @POST("esb-stg02-master-geofence/geofence")
    Flowable<BaseResult<String>> addGeoFence(@Body Fence model);

    /**
     * Reads a single fence from the "first" sub-path, with fenceObjectType sent as an int query
     * parameter.
     */
    @GET("esb-stg02-master-geofence/geofence/{nevUserId}/{vin}/first")
    Flowable<BaseResult<Fence>> getFence(@Path("nevUserId") String nevUserId, @Path("vin") String vin, @Query("fenceObjectType") int type);

    /**
     * Replaces a geofence by PUTting a full Fence to the same path that addGeoFence POSTs to.
     */
    @PUT("esb-stg02-master-geofence/geofence")
    Flowable<BaseResult<Boolean>> updateGeoFence(@Body Fence model);

    /**
     * Changes only a fence's status, using UpdateFenceStatusBean on a PATCH rather than resending
     * the whole Fence.
     */
    @PATCH("esb-stg02-master-geofence/geofence/{nevUserId}/{vin}/{fenceId}")
    Flowable<BaseResult<Boolean>> updateFenceStatus(@Path("nevUserId") String nevUserId,@Path("vin") String vin,@Path("fenceId") String fenceId,@Body UpdateFenceStatusBean reqBean);

    /**
     * Deletes a fence, addressed by user id, vin and fenceId.
     */
    @DELETE("esb-stg02-master-geofence/geofence/{nevUserId}/{vin}/{fenceId}")
    Flowable<BaseResult<Boolean>> deleteGeoFence(@Path("nevUserId") String nevUserId,@Path("vin") String vin,@Path("fenceId") String fenceId);

    /**
     * Pages fences for a vehicle. The Java parameters pageIndex and pageSize are sent as the query
     * names page and limit.
     */
    @GET("esb-stg02-master-geofence/geofence/{nevUserId}/{vin}")
    Flowable<BaseResult<FenceListResBean>> getFenceList(@Path("nevUserId") String nevUserId, @Path("vin") String vin, @Query("page") int pageIndex, @Query("limit") int pageSize);

    /**
     * Takes no arguments at all. Since POST requires a body, Retrofit sends an empty one.
     */
    @POST("esb-stg02-master-user/content/usingAttention")
    Flowable<BaseResult<String>> usingAttention();

    /**
     * Asks whether an operation password exists, on the older "users/c" path; queryOperPwdV2 is
     * the v2 equivalent.
     */
    @GET("esb-stg02-master-user/users/c/queryOperPwd/{nevUserId}")
    Flowable<BaseResult<Boolean>> queryOperPwd(@Path("nevUserId") String nevUserId);

    /**
     * Sets the operation password with PUT on the v2 path, using the same OperatePwdSetReqBean
     * body that setOperPwd POSTs.
     */
    @PUT("esb-stg02-master-user/v2/users/setOperPwd/{nevUserId}")
    Flowable<BaseResult<Boolean>> setOperPwdV2(@Path("nevUserId") String nevUserId, @Body OperatePwdSetReqBean reqBody);

    /**
     * v2 form of queryOperPwd, with the user id as the last path segment.
     */
    @GET("esb-stg02-master-user/v2/users/queryOperPwd/{nevUserId}")
    Flowable<BaseResult<Boolean>> queryOperPwdV2(@Path("nevUserId") String nevUserId);

    /**
     * Checks the operation password with both the user id and the password as URL-encoded path
     * segments, on a GET with no body.
     */
    @GET("esb-stg02-master-user/v2/users/verifyOperPwd/{nevUserId}/{operPwd}")
    Flowable<BaseResult<Boolean>> verifyOperPwdV2(@Path("nevUserId") String nevUserId, @Path("operPwd") String operPwd);

    /**
     * Older POST form of setting the operation password; the user is identified only through the
     * body.
     */
    @POST("esb-stg02-master-user/users/c/setOperPwd")
    Flowable<BaseResult<Boolean>> setOperPwd(@Body OperatePwdSetReqBean reqBody);

    /**
     * Resets a forgotten operation password using OperatePwdResetReqBean.
     */
    @POST("esb-stg02-master-user/users/forgetOperPassword")
    Flowable<BaseResult<Boolean>> forgetOperPassword(@Body OperatePwdResetReqBean reqBody);

    /**
     * Changes the operation password using OperatePwdModifyReqBean.
     */
    @POST("esb-stg02-master-user/users/updateOperPassword")
    Flowable<BaseResult<Boolean>> updateOperPassword(@Body OperatePwdModifyReqBean reqBody);

    /**
     * Submits an ID number for the user through a PUT, with the number as a path segment and no
     * body.
     */
    @PUT("esb-stg02-master-user/v2/users/{nevUserid}/IdNum/{idNum}")
    Flowable<BaseResult<Boolean>> verifyIdNum(@Path("nevUserid") String nevUserId,@Path("idNum") String idNum);

    /**
     * Verifies identity with name and idNum in the path. Retrofit percent-encodes them, so for
     * example a space in the name becomes %20.
     */
    @GET("esb-stg02-master-user/v2/users/verifyOperPass/{nevUserId}/{name}/{idNum}")
    Flowable<BaseResult<Boolean>> verifyOperPass(@Path("nevUserId") String nevUserId, @Path("name") String name, @Path("idNum") String idNum);

    /**
     * Registers a user on the v2 path and returns a String. The older register call takes the same
     * body but returns Object.
     */
    @POST("esb-stg02-master-user/v2/users")
    Flowable<BaseResult<String>> registerV2(@Body RegisterRequestBean reqBody);

    /**
     * Checks a mobile number sent in the request body; verifyMobileV2 puts the number in the path
     * instead.
     */
    @POST("esb-stg02-master-user/users/checkMobile")
    Flowable<BaseResult<Boolean>> verifyMobile(@Body VerifyMobileRequestBean reqBody);

    /**
     * v2 mobile check, with the number as the only path argument.
     */
    @GET("esb-stg02-master-user/v2/users/checkMobile/{mobile}")
    Flowable<BaseResult<Boolean>> verifyMobileV2(@Path("mobile") String mobile);

    /**
     * Checks that a verification code matches a phone number, with both carried in
     * CheckPhoneMatchCodeReqBean.
     */
    @POST("esb-stg02-master-user/veriCode/checkVeriCode")
    Flowable<BaseResult<Boolean>> checkMobileMatchCode(@Body CheckPhoneMatchCodeReqBean reqBody);

    /**
     * Older phone change that sends the details in a body, unlike modifyPhoneV2.
     */
    @POST("esb-stg02-master-user/users/modifyMobile")
    Flowable<BaseResult<Boolean>> modifyPhone(@Body ModifyPhoneReqBean reqBody);

    /**
     * Resets a forgotten login password using ForgetPwdReqBean.
     */
    @POST("esb-stg02-master-user/users/forgetPassword")
    Flowable<BaseResult<Boolean>> forgetPassword(@Body ForgetPwdReqBean reqBody);

    /**
     * Requests a verification code. The reply is a String inside BaseResult.
     */
    @POST("esb-stg02-master-user/veriCode/sendVeriCode")
    Flowable<BaseResult<String>> sendVerCode(@Body SendVerCodeReqBean reqBody);

    /**
     * Older registration endpoint. Its payload is typed as Object, so Gson leaves it untyped and
     * callers must not assume a structure.
     */
    @POST("esb-stg02-master-user/users/userRegister")
    Flowable<BaseResult<Object>> register(@Body RegisterRequestBean reqBody);

    /**
     * Looks up user ids for a mobile number and returns them as a list, so none, one or several
     * ids can come back.
     */
    @GET("esb-stg02-master-user/v2/users/{mobile}/userid")
    Flowable<BaseResult<List<String>>> getUserId(@Path("mobile") String mobile);

    /**
     * Checks whether the current device is recognised, using NewDeviceReqBean.
     */
    @POST("esb-stg02-master-user/users/validateNevDevice")
    Flowable<BaseResult<NewDeviceRespBean>> newDeviceVerify(@Body NewDeviceReqBean reqBody);

    /**
     * Adds a device to the whitelist with the same NewDeviceReqBean that newDeviceVerify uses;
     * deviceInWhiteList checks membership afterwards.
     */
    @POST("esb-stg02-master-user/v2/users/whitelists")
    Flowable<BaseResult<Boolean>> addNewDeviceV2(@Body NewDeviceReqBean reqBody);

    /**
     * Older user info fetch. It is a POST with only a path argument, so Retrofit sends an empty
     * body.
     */
    @POST("esb-stg02-master-user/users/c/{nevUserId}")
    Flowable<BaseResult<UserModel>> getUserInfo(@Path("nevUserId") String nevUserId);

    /**
     * v2 user info fetch via GET, returning the same UserModel as the older call.
     */
    @GET("esb-stg02-master-user/v2/users/{nevUserId}")
    Flowable<BaseResult<UserModel>> getUserInfoV2(@Path("nevUserId") String nevUserId);

    /**
     * Updates user info via PATCH and returns only a Boolean. The older updateUserInfo returns the
     * updated UserModel instead.
     */
    @PATCH("esb-stg02-master-user/v2/users/{nevUserId}")
    Flowable<BaseResult<Boolean>> updateUserInfoV2(@Path("nevUserId") String nevUserId,@Body UpdateUsrInfoReqBan reqBan);

    /**
     * Older update that returns the resulting UserModel, using the same UpdateUsrInfoReqBan body
     * as the v2 call.
     */
    @POST("esb-stg02-master-user/users/c/updateUserInfo")
    Flowable<BaseResult<UserModel>> updateUserInfo(@Body UpdateUsrInfoReqBan reqBan);

    /**
     * Logs in by creating a session on the v2 path. It shares its request and response types with
     * login, so either can feed the same handling.
     */
    @POST("esb-stg02-master-user/v2/users/sessions")
    Flowable<BaseResult<LoginRespModel>> loginV2(@Body LoginRequestBean reqBody);

    /**
     * Older login endpoint, with the same LoginRequestBean body and LoginRespModel result as
     * loginV2.
     */
    @POST("esb-stg02-master-user/users/userLogin")
    Flowable<BaseResult<LoginRespModel>> login(@Body LoginRequestBean reqBody);

    /**
     * Follows or unfollows a circle, with followStatus as a path segment on a PATCH with no body.
     */
    @PATCH("esb-stg02-master-user/soc/{nevUserId}/circle/{circleId}/follow/{followStatus}")
    Flowable<BaseResult<Boolean>> setWatch(@Path("nevUserId") String nevUserId,@Path("circleId") String circleId,@Path("followStatus") String followStatus);

    /**
     * Applies to a topic, sending SignupReqBean along with the user and topic ids in the path.
     */
    @POST("esb-stg02-master-user/soc/{nevUserId}/{topicId}/apply")
    Flowable<BaseResult<Boolean>> setSignup(@Path("nevUserId") String nevUserId,@Path("topicId") String topicId,@Body SignupReqBean reqBean);

    /**
     * Pages the store list with int currentPage and pageSize query parameters. A null dealerName
     * is left out of the URL, so no name filter is applied.
     */
    @GET("esb-stg02-master-dms/vehMaintenance/allStore")
    Flowable<BaseResult<All4sStoreModel>> getAll4sStoreInfo(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("dealerName") String dealerName);

    /**
     * Reads the store linked to one vehicle, keyed by vin.
     */
    @GET("esb-stg02-master-dms/vehMaintenance/store/info/{vin}")
    Flowable<BaseResult<Car4sStoreModel>> getMyCar4sStoreInfo(@Path("vin") String vin);

    /**
     * Pages maintenance history. The Java parameter currentPage is sent as the query name page,
     * and vin travels as a query parameter rather than a path segment.
     */
    @GET("esb-stg02-master-dms/vehMaintenance/historyList")
    Flowable<BaseResult<AllMaintenanceHistoryInfo>> getMaintenanceHistoryList(@Query("vin") String vin, @Query("page") int currentPage, @Query("limit") int limit);

    /**
     * Pages in-progress maintenance orders with the same vin, page and limit query parameters as
     * the history call.
     */
    @GET("esb-stg02-master-dms/vehMaintenance/processList")
    Flowable<BaseResult<AllMaintenanceOrderInfo>> getProcessMaintenanceOrderList(@Query("vin") String vin, @Query("page") int currentPage, @Query("limit") int limit);

    /**
     * Loads one maintenance order by orderId.
     */
    @GET("esb-stg02-master-dms/vehMaintenance/orderDetail/{orderId}")
    Flowable<BaseResult<MaintenanceOrderInfo>> getMaintenanceOrderInfoById(@Path("orderId") String orderId);

    /**
     * Cancels an order by POSTing with orderId in the path and an empty body. The path is
     * "maintenance/{orderId}", which differs from orderMaintenance only by the trailing id.
     */
    @POST("esb-stg02-master-dms/vehMaintenance/maintenance/{orderId}")
    Flowable<BaseResult<String>> cancelMaintenanceOrderInfoById(@Path("orderId") String orderId);

    /**
     * Reads the remaining mileage and days for a vehicle, keyed only by vin.
     */
    @GET("esb-stg02-master-dms/vehMaintenance/remainingMileAndDays/{vin}")
    Flowable<BaseResult<RemainMileDaysModel>> getCarRemainMileAndDays(@Path("vin") String vin);

    /**
     * Reads both the home and the company address in one HomeOfficeResBean.
     */
    @GET("esb-stg02-master-user/users/{nevUserId}/addr")
    Flowable<BaseResult<HomeOfficeResBean>> getHomeAndCompanyAddress(@Path("nevUserId") String nevUserId);

    /**
     * Sets the home address with SetHomeOfficeReqBean. setCompanyAddress takes the same body and
     * differs only by path.
     */
    @POST("esb-stg02-master-user/users/homeAddr")
    Flowable<BaseResult<Boolean>> setHomeAddress(@Body SetHomeOfficeReqBean body);

    /**
     * Sets the company address; the path alone separates it from setHomeAddress.
     */
    @POST("esb-stg02-master-user/users/companyAddr")
    Flowable<BaseResult<Boolean>> setCompanyAddress(@Body SetHomeOfficeReqBean body);

    /**
     * 账号管理模块
     */
    //绑定车辆
    @POST("esb-stg02-master-user/v2/users/{nevUserid}/vechicles/{vin}")
    Flowable<BaseResult<Boolean>> bindCar(@Path("nevUserid") String nevUserid, @Path("vin") String vin, @Query("defaultVeh") boolean defaultVeh, @Query("nickname") String nickname);

    //设置车牌
    @PUT("esb-stg02-master-user/v2/users/{nevUserid}/{vin}")
    Flowable<BaseResult<Boolean>> setCarPlate(@Path("nevUserid") String nevUserid, @Path("vin") String vin, @Query("nickname") String nickname);

    /**
     * Reads all push notification switches at once as a PushGetResBody.
     */
    @GET("esb-stg02-master-user/v2/users/{nevUserid}/pushset")
    Flowable<BaseResult<PushGetResBody>> getPushSet(@Path("nevUserid")String nevUserid);

    /**
     * Sets the activity push switch, with pushSwitch as an int query parameter. The three setters
     * differ only in their last path segment.
     */
    @PUT("esb-stg02-master-user/v2/users/{nevUserId}/pushset/activity")
    Flowable<BaseResult<Boolean>> activityPushSet(@Path("nevUserId")String nevUserId,@Query("pushSwitch")int pushSwitch);

    /**
     * Sets the notice push switch in the same way as activityPushSet.
     */
    @PUT("esb-stg02-master-user/v2/users/{nevUserId}/pushset/notice")
    Flowable<BaseResult<Boolean>> noticePushSet(@Path("nevUserId")String nevUserId,@Query("pushSwitch")int pushSwitch);

    /**
     * Sets the alarm push switch in the same way as activityPushSet.
     */
    @PUT("esb-stg02-master-user/v2/users/{nevUserId}/pushset/alarm")
    Flowable<BaseResult<Boolean>> alarmPushSet(@Path("nevUserId")String nevUserId,@Query("pushSwitch")int pushSwitch);

    /**
     * Loads the user's community profile as a CommunityUserInfo.
     */
    @GET("esb-stg02-master-user/soc/{nevUserId}/userInfo")
    Flowable<BaseResult<CommunityUserInfo>> getCommunityUserInfo(@Path("nevUserId") String nevUserId);

    /**
     * Reads the user's default vehicle, the one that setDefaultCar changes.
     */
    @GET("esb-stg02-master-user/v2/users/{nevUserid}/defaultVehicle")
    Flowable<BaseResult<DefaultCarRespModel>> getDefaultCar(@Path("nevUserid") String nevUserid);

    /**
     * Checks whether the device identified by imei is on the user's whitelist, the list that
     * addNewDeviceV2 adds to.
     */
    @GET("esb-stg02-master-user/v2/users/{nevUserId}/whitelists/{imei}")
    Flowable<BaseResult<Boolean>> deviceInWhiteList(@Path("nevUserId") String nevUserId, @Path("imei") String imei);

}
