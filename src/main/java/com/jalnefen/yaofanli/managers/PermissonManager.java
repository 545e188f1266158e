/*
 * Checks runtime permissions against the application context, and lacksPermissions reports true as
 * soon as any one of the given permissions is denied. The loop stops at the first denied
 * permission.
 */
package com.jalnefen.yaofanli.managers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissonManager {

    private Context mContext;

    public PermissonManager(Context context) {
        // Keeping the application context instead of the passed one stops this object from holding
        // on to an activity.
        this.mContext = context.getApplicationContext();
    }

    /**
     * With no arguments the loop never runs and the method returns false.
     */
    public boolean lacksPermissions(String... permissions) {
        boolean lack = false;
        for (String permiss : permissions) {
            if (lacksPermission(permiss)) {
                lack = true;
                break;
            }
        }
        return lack;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
