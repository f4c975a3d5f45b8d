/*
 * Maps the active network to an int code: 0 for no active network, 1 for present but not
 * connected, 2 for Ethernet, 3 for Wi-Fi, 4 for a listed mobile subtype, and -1 for any other
 * transport or mobile subtype.
 */
package com.talsaza.yudoandroidapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtils {

    /**
     * 获取当前网络类型
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This can return null when no network is active, which the check below maps to 0.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            // 无网络
            return 0;
        }
        int nType = networkInfo.getType();
        // Connection state is checked before type, so a disconnected Wi-Fi network gives 1, not 3.
        if (networkInfo.isConnected()) {
            if (nType == ConnectivityManager.TYPE_ETHERNET) {
                // 以太网
                return 2;
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                // WIFI
                return 3;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // The cases fall through to one return, so all the listed 2G, 3G and LTE subtypes
                // give the same code 4; a subtype not listed gets -1, like an unknown transport.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        // 运营商移动网络
                        return 4;
                    default:
                        return -1;
                }
            } else {
                // 其他网络
                return -1;
            }
        } else {
            // 有网络但未连接
            return 1;
        }

    }

}
