/*
 * Opens one of several vendor security-center activities, named by explicit package and class, and
 * reports overlay access for the app. buildOppoIntents assembles the candidates.
 * openOppoPermissionPage hands them to IntentLauncher.findResolvableIntent and starts whatever
 * intent comes back. hasOverlayAccess only delegates to IntentLauncher.checkOverlayAppOp.
 */
package com.norlaro.cfxfzbpjpf.permission;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class OppoPermissionIntents {

    /**
     * Nothing happens when no candidate is returned. A launch failure, such as a missing activity
     * or a context that cannot start one, is printed and swallowed, so callers get no signal
     * either way.
     */
    public static void openOppoPermissionPage(Context context) {
        Intent intent = IntentLauncher.findResolvableIntent(context, buildOppoIntents(context));
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean hasOverlayAccess(Context context) {
        return IntentLauncher.checkOverlayAppOp(context);
    }

    /**
     * Builds eleven explicit intents in a fixed order, spread over three packages. Each entry is a
     * fresh Intent, so a component or extra set on one never carries into the next. The list order
     * is the order handed to IntentLauncher.
     */
    private static List<Intent> buildOppoIntents(Context context) {
        List<Intent> intents = new ArrayList<>();
        Intent intent;

        intent = new Intent();
        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity");
        intents.add(intent);

        intent = new Intent();
        // Only three candidates carry the app's own package name, under the "packageName" extra
        // key; the rest are bare component targets.
        intent.putExtra("packageName", context.getPackageName());
        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
        intents.add(intent);

        intent = new Intent();
        intent.setClassName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");
        intents.add(intent);

        intent = new Intent();
        intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.floatwindow.FloatWindowListActivity");
        intents.add(intent);

        intent = new Intent();
        intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
        intents.add(intent);

        intent = new Intent();
        intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionTopActivity");
        intents.add(intent);

        intent = new Intent();
        intent.putExtra("packageName", context.getPackageName());
        intent.setClassName("com.color.safecenter", "com.color.safecenter.SecureSafeMainActivity");
        intents.add(intent);

        intent = new Intent();
        intent.putExtra("packageName", context.getPackageName());
        intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.floatwindow.FloatWindowListActivity");
        intents.add(intent);

        intent = new Intent();
        intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionTopActivity");
        intents.add(intent);

        intent = new Intent();
        intent.setClassName("com.oppo.safe", "com.oppo.safe.SecureSafeMainActivity");
        intents.add(intent);

        intent = new Intent();
        intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity");
        intents.add(intent);

        return intents;
    }
}
