package com.ralreno.migurun.util;

import android.content.Context;

import com.ralreno.migurun.bean.ActData;
import com.ralreno.migurun.init.MiGuRun;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the music library: the Authorization value of the service requests and the
 * user-action record built from the current state in {@link Constants}.
 */
public class Utils {

    private static final String TAG = "Utils";

    /**
     * Authorization value of a service request (HttpRequest DES-encrypts it before sending).
     * <p>
     * It is a query-string style list of {@code name=value} pairs joined by {@code &}, values
     * URL-encoded: {@code sdkId}, {@code account}, {@code openId}, {@code timestamp}
     * (yyyyMMddHHmmss), {@code token} = lower-case hex MD5 of
     * sdkId + account + openId + timestamp + key (the key itself is not sent), then the app and
     * device facts read by {@link GetAppInfo}: {@code chCode}, {@code appId}, {@code exCode},
     * {@code appSign}, {@code imei}, {@code imsi}, {@code mac}, {@code sdkVersion}. A fact that
     * cannot be read (missing meta-data, missing permission) is sent empty.
     */
    public static String getAuthorization(Context context, String openId) {
        String sdkId = nullToEmpty(MiGuRun.getSdkId());
        String account = nullToEmpty(MiGuRun.getAccount());
        String key = nullToEmpty(MiGuRun.getKey());
        String user = nullToEmpty(openId);
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());

        Map<String, String> values = new LinkedHashMap<String, String>();
        values.put("sdkId", sdkId);
        values.put("account", account);
        values.put("openId", user);
        values.put("timestamp", timestamp);
        values.put("token", md5Hex(sdkId + account + user + timestamp + key));

        String chCode = "";
        String appId = "";
        String exCode = "";
        String appSign = "";
        String imei = "";
        String imsi = "";
        String mac = "";
        if (context != null) {
            try {
                chCode = GetAppInfo.getChannelCode(context);
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "chCode: " + e);
            }
            try {
                appId = GetAppInfo.getAppid(context);
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "appId: " + e);
            }
            try {
                exCode = GetAppInfo.getexCode(context);
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "exCode: " + e);
            }
            try {
                appSign = GetAppInfo.getSign(context);
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "appSign: " + e);
            }
            try {
                imei = GetAppInfo.getIMEI(context);
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "imei: " + e);
            }
            try {
                imsi = GetAppInfo.getIMSI(context);
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "imsi: " + e);
            }
            try {
                mac = GetAppInfo.getMacAddress(context);
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "mac: " + e);
            }
        }
        // The manifest channel code wins over the built-in default when it is present.
        values.put("chCode", isEmpty(chCode) ? nullToEmpty(Constants.chCode) : chCode);
        values.put("appId", nullToEmpty(appId));
        values.put("exCode", nullToEmpty(exCode));
        values.put("appSign", nullToEmpty(appSign));
        values.put("imei", nullToEmpty(imei));
        values.put("imsi", nullToEmpty(imsi));
        values.put("mac", nullToEmpty(mac));
        values.put("sdkVersion", GetAppInfo.getSDKVersion());

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(urlEncode(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * A user-action record of the current moment, filled from the shared state in
     * {@link Constants} (user, song, sheet, sport values, action type, play duration, channel).
     * Also stores the action time in {@link Constants#actTime}.
     */
    public static ActData getCurrentActData() {
        ActData actData = new ActData();
        String actTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date());
        Constants.actTime = actTime;
        actData.actTime = actTime;
        actData.userId = Constants.userId;
        actData.songId = Constants.songId;
        actData.localList = Constants.localList;
        actData.sportType = Constants.sportType;
        actData.speed = Constants.speed;
        actData.freq = Constants.freq;
        actData.powerStatus = Constants.powerStatus;
        actData.actType = Constants.actType;
        actData.sheetId = Constants.sheetId;
        actData.smartDeviceId = Constants.smartDeviceId;
        actData.duration = Constants.duration;
        actData.chCode = Constants.chCode;
        return actData;
    }

    private static String md5Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LogUtil.e(TAG, "md5: " + e);
            return "";
        }
    }

    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
