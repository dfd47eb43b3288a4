/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.utils), not the real SDK: runtime permission helpers. */
package io.rong.imkit.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionCheckUtil {

    /** True when every permission is granted; false for a null context (a fragment no longer attached). */
    public static boolean checkPermissions(Context context, String[] permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Tells the user which permissions were refused. */
    public static void showRequestPermissionFailedAlter(Context context, String[] permissions, int[] grantResults) {
        StringBuilder denied = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.append('\n').append(permissions[i].substring(permissions[i].lastIndexOf('.') + 1));
            }
        }
        new AlertDialog.Builder(context)
                .setMessage("未获得以下权限，请在系统设置中开启：" + denied)
                .setPositiveButton("确定", null)
                .show();
    }
}
