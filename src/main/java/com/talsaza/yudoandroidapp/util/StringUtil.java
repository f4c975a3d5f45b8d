/*
 * Display helpers that mask phone numbers, VINs and ID numbers and shorten names, signatures and
 * e-mails with "...". Others format distances in km/m or 公里/米, strip whitespace and cut the query
 * off a URL. Each method works on its argument alone and keeps no state.
 */
package com.talsaza.yudoandroidapp.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    public static String transPhone(String phone) {
        if (phone == null) {
            return "";
        }
        // Keeps the first 3 and last 4 digits of each run of 11 digits, so "12345678901" becomes
        // "123****8901"; text without such a run comes back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static String transVin(String vin) {
        if (vin == null) {
            return "";
        }
        // For a 17-character VIN the middle 9 characters collapse to four asterisks, giving 12
        // characters.
        return vin.replaceAll("(\\S{4})\\S{9}(\\S{4})","$1****$2");

    }

    public static String transIDCard(String idCard) {

        String newId = null;
        // Null or empty gives null; otherwise the input needs at least 10 characters, because
        // substring(0, 10) throws on shorter strings.
        if (!TextUtils.isEmpty(idCard)) {
            int length = idCard.length();
            String pre = idCard.substring(0, 10);
            String vef = idCard.substring(length - 2);
            newId = pre + "****" + vef;
        }
        return newId;
    }

    public static String omitNickName(String signature) {

        String newSign = null;
        if (!TextUtils.isEmpty(signature)) {
            // Lengths count UTF-16 units; more than 10 are cut to the first 10 plus "...".
            if (signature.length() > 10) {
                newSign = signature.substring(0, 10) + "...";
            } else {
                newSign = signature;
            }
        }
        return newSign;
    }

    public static String omitSignature(String signature) {

        String newSign = null;
        if (!TextUtils.isEmpty(signature)) {
            if (signature.length() > 10) {
                newSign = signature.substring(0, 10) + "...";
            } else {
                newSign = signature;
            }
        }
        return newSign;
    }

    public static String omitEmail(String signature) {

        String newSign = null;
        if (!TextUtils.isEmpty(signature)) {
            // Same cut as omitNickName, but at 20 units.
            if (signature.length() > 20) {
                newSign = signature.substring(0, 20) + "...";
            } else {
                newSign = signature;
            }
        }
        return newSign;
    }

    public static String omitDistance(float distance) {

        String s;

        // 1500 gives "1.5km", with one decimal rounded down; up to 1000 the cast truncates, so
        // 999.9 gives "999m".
        if (distance > 1000) {
            float res = distance / 1000;
            BigDecimal bigDecimal = new BigDecimal(res);
            float resMore = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
            s = resMore + "km";
        } else {
            s = (int) distance + "m";
        }

        return s;
    }

    public static String omitDistance(float distance, boolean needZh) {

        String s;

        if (distance > 1000) {
            float res = distance / 1000;
            BigDecimal bigDecimal = new BigDecimal(res);
            float resMore = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
            // Same thresholds as the one-argument overload, with 公里 and 米 as units.
            s = resMore + "公里";
        } else {
            s = (int) distance + "米";
        }

        return s;
    }

    public static String replaceBlank(String src) {
        String dest = "";
        if (src != null) {
            // \s* removes every whitespace run, so "a b\nc" becomes "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(src);
            dest = m.replaceAll("");
        }
        return dest;
    }

    public static String getHeadUrlRealUrl(String originalUrl) {
        // Returns the text before the first '?', e.g. "a/b.png?x=1" gives "a/b.png".
        return originalUrl.split("\\?")[0];
    }

}
