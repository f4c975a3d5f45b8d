/*
 * Checks three things in order: that GPS is on, that fine and coarse location are granted, and
 * that external storage read and write are granted. It stops at the first check that fails. A GPS
 * failure only shows a toast, while a permission failure shows a confirm dialog whose confirm
 * action opens the app's settings page through PerUtil. The method returns true only when all
 * three checks pass.
 */
package com.talsaza.yudoandroidapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;

import io.reactivex.functions.Consumer;

import rebus.permissionutils.PermissionEnum;

/**
 * 判断是否有导航和其他所需的权限
 *
 */

public class JudgePermissionUtil {

    /**
     * 判断是否有定位的所需权限
     */
    public static boolean hasLocationPersission(final Context context, boolean iSNeedfinsh) {

        boolean ishasPersission = false;
        if (!SystemUtil.isOPen(context)) {
            //GPS未开启
            ToastUtils.showShortToast(R.string.common_error_need_gps);
        } else if (!PerUtil.checkPisGranted(context
                , PermissionEnum.ACCESS_FINE_LOCATION
                , PermissionEnum.ACCESS_COARSE_LOCATION)) {
            //没有授予定位权限
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(context, R.string.common_error_need_location_permission);
            commonConfirmDialog.show();
            // Confirming sends the user to this app's system settings page, where the missing
            // permission can be granted by hand.
            commonConfirmDialog.setConfirmAction(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    PerUtil.startSetting(context);
                }
            });
            //是否需要finish当前activity
            if (iSNeedfinsh) {

                // With iSNeedfinsh, any dismissal finishes the screen, so context must then be an
                // Activity or this cast fails; the GPS branch never finishes the screen.
                commonConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ((Activity) context).finish();
                    }
                });
            }

        } else if (!PerUtil.checkPisGranted(context
                , PermissionEnum.READ_EXTERNAL_STORAGE
                , PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(context, R.string.common_error_need_storage_permission);
            commonConfirmDialog.show();
            commonConfirmDialog.setConfirmAction(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    PerUtil.startSetting(context);
                }
            });

            if (iSNeedfinsh) {
                commonConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ((Activity) context).finish();
                    }
                });
            }
        } else {
            ishasPersission = true;
        }
        return ishasPersission;
    }
}
