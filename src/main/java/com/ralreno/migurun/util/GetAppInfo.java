/*
 * Reads identifiers for the running app and device. It takes manifest metadata values cut to fixed
 * substrings, builds an MD5 hex of the signing certificate's public-key modulus text, and reads
 * the network type and OS API level. It also validates and hashes IMSI strings. getSign calls
 * getSignInfo, which uses getPackageName and parseSignature; the MD5 helpers then hash the result.
 * A failed package lookup is logged, and the default value is returned. No state is kept between
 * calls apart from the log tag.
 */
package com.ralreno.migurun.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class GetAppInfo {
	/**
	 * Log tag used by every debug and error message in the class.
	 */
	private static String TAG = GetAppInfo.class.getSimpleName();

	/*
	 * 用于获取渠道参数
	 */
	static String getChannelCode(Context mContext) {
		String channelCode = "";
		try {
			ApplicationInfo appInfo = mContext.getPackageManager()
					.getApplicationInfo(mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo != null) {
				// An absent key leaves null, and an empty value skips trimming, so either is
				// returned as read.
				channelCode = appInfo.metaData.getString("miguopen_chcode");
				if (channelCode != null && channelCode.length() > 0) {
					Log.d(TAG, channelCode);
					// Keeps the seven characters at indices 7 through 13, so the value must be at
					// least 14 characters long.
					channelCode = channelCode.substring(7, 14);
				}
			}
		} catch (NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return channelCode;
	}

	/**
	 * 获取APPID（取 miguopen_appid 元数据的第6到24位）
	 */
	static String getAppid(Context mContext) {
		String appid = "";
		try {
			ApplicationInfo appInfo = mContext.getPackageManager()
					.getApplicationInfo(mContext.getPackageName(),
							PackageManager.GET_META_DATA);

			if (appInfo != null) {
				appid = appInfo.metaData.getString("miguopen_appid");
				// Keeps the eighteen characters at indices 6 through 23.
				appid = appid.substring(6, 24);
			} else {

				appid = "";
			}
		} catch (NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return appid;
	}

	public static String getMacAddress(Context mContext) {
		WifiManager wifi = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	// 读取 miguopen_excode 元数据中的代码
	public static String getexCode(Context mContext) {
		String excode = "";
		try {
			ApplicationInfo appInfo = mContext.getPackageManager()
					.getApplicationInfo(mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo != null) {
				excode = appInfo.metaData.getString("miguopen_excode");
				if (excode != null && excode.length() > 0) {
					Log.d(TAG, excode);
					// Keeps the four characters at indices 7 through 10, so the value needs at
					// least 11 characters.
					excode = excode.substring(7, 11);
				}
			}
		} catch (NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return excode;
	}

	/*
	 * 获取签名信息的MD5值
	 */
	static String getSign(Context mContext) {
		String signcode = "";
		// Lower-cased modulus text from the first signing certificate, or empty if the lookup or
		// parsing failed.
		signcode = getSignInfo(mContext);
		byte[] bytes = null;
		try {
			bytes = signcode.getBytes(Constants.ENCODE);
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.getMessage());
		}
		// Callers receive the hex MD5 digest of the encoded modulus text, not the text itself.
		return MD5.bytes2hex(MD5.md5(bytes));
	}

	/*
	 * 获取SIGNINFO
	 */
	static String getSignInfo(Context mContext) {
		String signcode = "";
		try {
			PackageInfo packageInfo = mContext.getPackageManager()
					.getPackageInfo(getPackageName(mContext),
							PackageManager.GET_SIGNATURES);
			// Only the first signature is read.
			Signature sign = packageInfo.signatures[0];
			signcode = parseSignature(sign.toByteArray());
			signcode = signcode.toLowerCase();
		} catch (NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return signcode;
	}

	static String parseSignature(byte[] signature) {
		String result = "";
		try {
			CertificateFactory certFactory = CertificateFactory
					.getInstance("X.509");
			X509Certificate cert = (X509Certificate) certFactory
					.generateCertificate(new ByteArrayInputStream(signature));

			String pubKey = cert.getPublicKey().toString();
			String keyText = pubKey;
			// Commas are dropped and the text lower-cased so both label searches match. The slice
			// starts 8 characters past "modulus". For example, "modulus=ab12 publicexponent=10001"
			// yields "ab12 ", keeping the trailing space.
			keyText = keyText.replace(",", "").toLowerCase();
			int modulusIndex = keyText.indexOf("modulus");
			int exponentIndex = keyText.indexOf("publicexponent");
			result = keyText.substring(modulusIndex + 8, exponentIndex);
		} catch (CertificateException e) {
			Log.e(TAG, e.getMessage());
		}
		return result;
	}

	public static String getNetMode(Context context) {

		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		// Empty when no network is active, otherwise the type name such as WIFI or MOBILE.
		return info == null ? "" : info.getTypeName();
	}

	static String getPackageName(Context mContext) {
		String packageName = "";
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
			// The name comes back from PackageInfo and stays empty if the lookup fails.
			packageName = info.packageName;
		} catch (NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return packageName;
	}

	public static String getSDKVersion() {
		int osVer = getAndroidOSVersion();
		return "" + osVer;
	}

	public static int getAndroidOSVersion() {
		int osVersion;
		try {
			// Parses the string SDK field; an unparsable value gives 0, which getSDKVersion turns
			// into "0".
			osVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			osVersion = 0;
		}
		return osVersion;
	}

	/*
	 * 校验IMSI码并返回其MD5值，无效时返回空字符串
	 */
	static String getIMSI(Context mContext,String imsi, int sim) {
		// Rejected values return early, so nothing is hashed.
		if (!isValidityImsi(imsi)) {
			return "";
		}
		
		byte[] bytes = null;
		
		try {
			bytes = imsi.getBytes(Constants.ENCODE);
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.getMessage());
		}
		// Hex MD5 of the IMSI bytes in Constants.ENCODE.
		return MD5.bytes2hex(MD5.md5(bytes));
	}

	static boolean isValidityImsi(String imsi) {
		// Null is rejected outright. For example, 123456789012345 passes, while 777777777777777
		// matches the back-reference pattern and fails.
		if (imsi != null) {
			// 15位数字，且不能全部是同一个数字
			return imsi.matches("^\\d{15}$")
					&& !imsi.matches("^(\\d)\\1{14}$");
		} else {
			return false;
		}
	}

	static boolean isCmCard(String sim) {
		// Compares the two characters at indices 3 and 4, so the input needs at least 5
		// characters. For example, "46002…" gives "02", which returns true.
		String sub = sim.substring(3, 5);
		return "00".equals(sub) || "02".equals(sub) || "07".equals(sub);
	}

	/**
	 * 获取IMSI号（当前始终返回空字符串）
	 */
	public static String getIMSI(Context mContext) {
		String imsi = "";
		if (imsi != null && "".equals(imsi.trim())) {
			
		}
		
		return imsi;
	}

	/**
	 * 获取IMEI号
	 * 
	 * @param mContext
	 * @return 设备IMEI号
	 */
	public static String getIMEI(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The getDeviceId result is passed through unchanged.
		return tm.getDeviceId();
	}

	/**
	 * 获取SMSINIT标志，默认为true
	 */
	static boolean needSmsInit(Context mContext) {
		boolean needSmsInit = true;
		try {
			ApplicationInfo appInfo = mContext.getPackageManager()
					.getApplicationInfo(mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo != null) {
				// A missing key falls back to true, matching the result when the package lookup
				// fails.
				needSmsInit = appInfo.metaData.getBoolean("smsinit", true);
			}
		} catch (NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return needSmsInit;
	}
}
