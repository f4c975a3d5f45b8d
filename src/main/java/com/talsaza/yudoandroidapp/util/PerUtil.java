/*
 * Wraps a permission library: it keeps one fixed list of permissions, asks for all of them in a
 * single request, checks given permissions and opens the app's settings page. startCheckP is the
 * entry point that asks for the list. checkPisGranted and startSetting are also used by other
 * screens, such as the location check in JudgePermissionUtil.
 */
package com.talsaza.yudoandroidapp.util;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.talsaza.yudoandroidapp.R;

import java.util.ArrayList;

import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

public class PerUtil {

    /**
     * Shared by every request; it is filled once in the static block and passed as a whole to the
     * permission manager.
     */
    static ArrayList<PermissionEnum> sPlist = new ArrayList<PermissionEnum>();

    static {
        sPlist.add(PermissionEnum.ACCESS_COARSE_LOCATION);
        sPlist.add(PermissionEnum.ACCESS_FINE_LOCATION);
        sPlist.add(PermissionEnum.READ_EXTERNAL_STORAGE);
        sPlist.add(PermissionEnum.WRITE_EXTERNAL_STORAGE);
        sPlist.add(PermissionEnum.READ_PHONE_STATE);
        sPlist.add(PermissionEnum.READ_PHONE_STATE);
        sPlist.add(PermissionEnum.READ_CALENDAR);
        sPlist.add(PermissionEnum.WRITE_CALENDAR);
        sPlist.add(PermissionEnum.CALL_PHONE);
    }

    /**
     * 校验权限和进行权限申请
     */
    public static void startCheckP(final Context context) {
        applyLocationP(context);
    }
    /**
     * 跳转到应用设置页
     */
    public static void startSetting(Context context) {

        // The package name is taken from the generated R class, which lives in the app's base
        // package.
        String packageName = R.class.getPackage().getName();
        PermissionUtils.openApplicationSettings(context, packageName);
    }

    /**
     * 检查对应的权限
     */
    public static boolean checkPisGranted(Context context, PermissionEnum... permissionEnum) {
        // Returns the library's isGranted answer for the whole set of permissions passed.
        if (PermissionUtils.isGranted(context, permissionEnum)) {
            return true;
        }
        return false;
    }

    /**
     * 申请权限列表中的权限
     */
    private static void applyLocationP(final Context context) {
        // Runtime permission prompts exist from API 23; on older systems nothing is asked here.
        if (Build.VERSION.SDK_INT >= 23) {
            //申请权限
            PermissionManager.with(context)
                    .permissions(sPlist)
                    .callback(new FullCallback() {

                        @Override
                        public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {
                            // Only permissions denied for good trigger the toast; plain denials
                            // are ignored.
                            if (permissionsDeniedForever != null && permissionsDeniedForever.size() != 0) {
                                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .ask();
        }
    }
}
