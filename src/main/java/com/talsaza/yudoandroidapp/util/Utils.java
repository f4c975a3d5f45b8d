package com.talsaza.yudoandroidapp.util;

import android.content.Context;
import android.content.res.Resources;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 通用工具
 */
public class Utils {

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A byte count as B, KB, MB or GB, the number shaped by the DecimalFormat pattern.
     */
    public static String formatFileSize(long size, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Checks off the main thread whether the url answers with a status below 400, and hands the
     * answer to the consumer on the main thread; a malformed url or no answer gives false.
     */
    public static void urlIsAvailable(String url, Consumer<Boolean> consumer) {
        Flowable.fromCallable(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestMethod("HEAD");
                int code = connection.getResponseCode();
                connection.disconnect();
                return code > 0 && code < 400;
            } catch (Exception e) {
                return false;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }
}
