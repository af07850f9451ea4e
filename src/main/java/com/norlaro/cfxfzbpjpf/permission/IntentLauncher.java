/*
 * Picks the first intent in a list that VivoPermissionIntents.canResolveIntent accepts, and asks
 * AppOpsManager whether this app may draw system alert windows.
 */
package com.norlaro.cfxfzbpjpf.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.util.List;

public class IntentLauncher {

    /**
     * List order sets priority; returns null when the list is empty or no intent passes.
     */
    public static Intent findResolvableIntent(Context context, List<Intent> intents) {
        for (Intent intent : intents) {
            if (VivoPermissionIntents.canResolveIntent(context, intent)) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Whether the system lets this app draw over other apps; false when the check fails.
     */
    public static boolean checkOverlayAppOp(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Only MODE_ALLOWED counts; any other mode, such as ignored or default, gives false.
            return manager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(),
                    context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }
}
