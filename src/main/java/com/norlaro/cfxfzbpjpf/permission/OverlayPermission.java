/*
 * Reports overlay permission. API 23 and above uses Settings.canDrawOverlays, and API 22 uses
 * OppoPermissionIntents when RomChecker.isColorOs() is true. Every other case returns false,
 * including API 21 and below.
 */
package com.norlaro.cfxfzbpjpf.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class OverlayPermission {

    public static boolean isOverlayPermissionGranted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context)) {
                return true;
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 && RomChecker.isColorOs()) {
            return OppoPermissionIntents.hasOverlayAccess(context);
        }
        return false;
    }
}
