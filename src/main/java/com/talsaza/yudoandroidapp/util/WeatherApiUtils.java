/*
 * Signs weather API requests and turns raw weather data into display values. getAccessKey joins an
 * API key, a content type and the current UTC stamp from getUTCTime with CRLF, then signs them
 * with HmacMD5 under the private key. Because the stamp moves on, the signature changes over time.
 * The other methods map an icon code to a drawable, a wind bearing to a direction string, a wind
 * speed to a level from 0 to 18 and an air quality index to a rating string. Strings are read
 * through the given Context.
 */
package com.talsaza.yudoandroidapp.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.talsaza.yudoandroidapp.R;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 天气工具类
 */

public class WeatherApiUtils {

    /**
     * Index i here pairs with weatherIcons[i], so both arrays must keep the same order and length,
     * 40 each; codes 9, 10, 27 and 28 have no entry.
     */
    private static int[] weatherIconIds = {1, 2, 3, 4, 5, 6, 7, 8, 11, 12, 13, 14, 15,
            16, 17, 18, 19, 20, 21, 22,
            23, 24, 25, 26, 29, 30, 31, 32,
            33, 34, 35, 36, 37, 38, 39, 40,
            41, 42, 43, 44};

    private static int[] weatherIcons = {
            R.mipmap.weather_icon_1, R.mipmap.weather_icon_2, R.mipmap.weather_icon_3, R.mipmap.weather_icon_4,

            R.mipmap.weather_icon_5, R.mipmap.weather_icon_6, R.mipmap.weather_icon_7, R.mipmap.weather_icon_8,

            R.mipmap.weather_icon_11, R.mipmap.weather_icon_12, R.mipmap.weather_icon_13, R.mipmap.weather_icon_14,

            R.mipmap.weather_icon_15, R.mipmap.weather_icon_16, R.mipmap.weather_icon_17, R.mipmap.weather_icon_18,

            R.mipmap.weather_icon_19, R.mipmap.weather_icon_20, R.mipmap.weather_icon_21, R.mipmap.weather_icon_22,

            R.mipmap.weather_icon_23, R.mipmap.weather_icon_24, R.mipmap.weather_icon_25, R.mipmap.weather_icon_26,

            R.mipmap.weather_icon_29, R.mipmap.weather_icon_30, R.mipmap.weather_icon_31, R.mipmap.weather_icon_32,

            R.mipmap.weather_icon_33, R.mipmap.weather_icon_34, R.mipmap.weather_icon_35, R.mipmap.weather_icon_36,

            R.mipmap.weather_icon_37, R.mipmap.weather_icon_38, R.mipmap.weather_icon_39, R.mipmap.weather_icon_40,
            R.mipmap.weather_icon_41, R.mipmap.weather_icon_42, R.mipmap.weather_icon_43, R.mipmap.weather_icon_44};


    /**
     * 生成接口访问签名（HmacMD5 + Base64）
     *
     * @param apiKey
     * @param apiContentType
     * @param priviteKey
     */
    public static String getAccessKey(String apiKey, String apiContentType, String priviteKey) {

        // Stays null unless signing completes; the method returns from inside the inner try on
        // success.
        String accessKeyBase64 = null;
        String contentToEncrypt = apiKey + "\r\n" + apiContentType + "\r\n" + getUTCTime(); //API公钥、API通讯格式、UTC时间，各参数间需用\r\n分隔

        // 用HmacMD5加密算法生成
        SecretKeySpec secretKeySpec = null;
        try {
            // The private key's UTF-8 bytes form the HmacMD5 key.
            secretKeySpec = new SecretKeySpec(priviteKey.getBytes("UTF-8"), "HmacMD5");
            Log.d("accessKey", "secretKeySpec = " + secretKeySpec.getAlgorithm());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // Taking the algorithm from the key spec keeps the Mac and the key on the same
            // algorithm.
            Mac mac = Mac.getInstance(secretKeySpec.getAlgorithm());
            try {
                mac.init(secretKeySpec);
                byte[] accessKeyBytes = mac.doFinal(contentToEncrypt.getBytes("UTF-8"));
                // NO_WRAP keeps the Base64 text on one line with no trailing newline.
                accessKeyBase64 = android.util.Base64.encodeToString(accessKeyBytes, android.util.Base64.NO_WRAP);
                return accessKeyBase64;
            } catch (InvalidKeyException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions, so callers get null instead of a
        // signature.
        return null;
    }

    /**
     * 获取UTC时间
     */
    public static String getUTCTime() {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
        int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
        // Subtracting the zone and daylight offsets shifts the local fields to UTC: in a +8 h
        // zone, local 14:37 reads as 06:37.
        cal.add(java.util.Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        String date = DateFormat.format("yyyyMMddkkmm", cal).toString();
        // Dropping the last minute digit leaves ten-minute resolution: "...0637" becomes "...063",
        // so signatures made in the same ten minutes share a stamp.
        date = date.substring(0, date.length() - 1);
        return date;
    }


    public static String getUTCTime(long time) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // Same conversion as getUTCTime(), but starting from the given epoch milliseconds instead
        // of now.
        cal.setTime(new Date(time));
        int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
        int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
        cal.add(java.util.Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        String date = DateFormat.format("yyyyMMddkkmm", cal).toString();
        date = date.substring(0, date.length() - 1);
        return date;
    }

    /**
     * 根据天气图标编号获取天气图标资源id
     */
    public static int getWeatherIcon(int weatherIcon) {
        // Linear search over the code table; codes not found return 0 (no resource).
        int icon = 0;
        for (int i = 0; i < weatherIconIds.length; i++) {
            if (weatherIcon == weatherIconIds[i]) {
                icon = weatherIcons[i];
                break;
            }
        }
        return icon;
    }


    public static String getWind(int degrees, Context context) {
        String wind = "";
        // Eight 45-degree sectors are centred on the compass points. Since degrees is an int, 0 to
        // 22, 338 and up and all negatives read as north, while 23 gives northeast and 90 gives
        // east.
        if (degrees <= 22.5 || degrees > 337.5) {
            wind = context.getResources().getString(R.string.wind_north);
        } else if (degrees > 22.5 && degrees <= 67.5) {
            wind = context.getResources().getString(R.string.wind_northeast);
        } else if (degrees > 67.5 && degrees <= 112.5) {
            wind = context.getResources().getString(R.string.wind_east);
        } else if (degrees > 112.5 && degrees <= 157.5) {
            wind = context.getResources().getString(R.string.wind_southeast);
        } else if (degrees > 157.5 && degrees <= 202.5) {
            wind = context.getResources().getString(R.string.wind_south);
        } else if (degrees > 202.5 && degrees <= 247.5) {
            wind = context.getResources().getString(R.string.wind_southweast);
        } else if (degrees > 247.5 && degrees <= 292.5) {
            wind = context.getResources().getString(R.string.wind_weast);
        } else if (degrees > 292.5 && degrees <= 337.5) {
            wind = context.getResources().getString(R.string.wind_northweast);
        } else {
            wind = context.getResources().getString(R.string.wind_none);
        }
        return wind;
    }

    public static int getWindLevel(double windSpeed) {
        int level;
        // Each speed band is closed at its top: 15 is above 11 and at most 19, so it is level 3. A
        // speed of 1 is level 1, and anything below 1 is level 0.
        if (windSpeed < 1) {
            level = 0;
        } else if (windSpeed <= 5) {
            level = 1;
        } else if (windSpeed <= 11) {
            level = 2;
        } else if (windSpeed <= 19) {
            level = 3;
        } else if (windSpeed <= 28) {
            level = 4;
        } else if (windSpeed <= 38) {
            level = 5;
        } else if (windSpeed <= 49) {
            level = 6;
        } else if (windSpeed <= 61) {
            level = 7;
        } else if (windSpeed <= 74) {
            level = 8;
        } else if (windSpeed <= 88) {
            level = 9;
        } else if (windSpeed <= 102) {
            level = 10;
        } else if (windSpeed <= 117) {
            level = 11;
        } else if (windSpeed <= 134) {
            level = 12;
        } else if (windSpeed <= 149) {
            level = 13;
        } else if (windSpeed <= 166) {
            level = 14;
        } else if (windSpeed <= 183) {
            level = 15;
        } else if (windSpeed <= 201) {
            level = 16;
        } else if (windSpeed <= 220) {
            level = 17;
        } else if (windSpeed >= 221) {
            level = 18;
        } else {
            level = 0;
        }
        return level;
    }

    /**
     * 获取空气质量
     *
     * @param index
     */
    public static String getAirQuality(int index, Context context) {
        // The bands are 50 wide up to 300: 120 is above 100 and at most 150, so it is
        // slight_contamination. 0 and negatives read as excellent, and anything above 300 as
        // severe_contamination.
        return index <= 50 ? context.getResources().getString(R.string.excellent) :
                index <= 100 ? context.getResources().getString(R.string.good) :
                        index <= 150 ? context.getResources().getString(R.string.slight_contamination) :
                                index <= 200 ? context.getResources().getString(R.string.mild_contamination) :
                                        index <= 250 ? context.getResources().getString(R.string.middle_contamination) :
                                                index <= 300 ? context.getResources().getString(R.string.middle_serious_contamination) :
                                                        index > 300 ? context.getResources().getString(R.string.severe_contamination) :
                                                                context.getResources().getString(R.string.good);
    }




}
