/*
 * Opens one of several vendor permission-manager activities, named by explicit component, by
 * passing a candidate list to IntentLauncher.findResolvableIntent and starting the intent it
 * returns. A separate public check reports whether any activity matches a given intent.
 */
package com.norlaro.cfxfzbpjpf.permission;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class VivoPermissionIntents {

    /**
     * Returns null when IntentLauncher yields no candidate, which makes openVivoPermissionPage do
     * nothing.
     */
    private static Intent findVivoPermissionIntent(Context context) {
        return IntentLauncher.findResolvableIntent(context, buildVivoPermissionIntents(context));
    }

    /**
     * Launch failures are printed and swallowed, so the caller cannot tell whether a screen
     * opened.
     */
    public static void openVivoPermissionPage(Context context) {
        Intent intent = findVivoPermissionIntent(context);
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports true when the package manager lists at least one activity for the intent, queried
     * with flag value 4096. The lint suppression silences the check on passing that raw int.
     */
    @SuppressLint("WrongConstant")
    public static boolean canResolveIntent(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, 4096).size() > 0;
    }

    /**
     * Builds six candidates in a fixed order, each a fresh Intent so components and extras stay
     * separate. Only the first two carry the app's package name, under the lowercase "packagename"
     * key.
     */
    private static List<Intent> buildVivoPermissionIntents(Context context) {
        List<Intent> intents = new ArrayList<>();
        Intent intent;

        intent = new Intent();
        intent.putExtra("packagename", context.getPackageName());
        intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
        intents.add(intent);

        intent = new Intent();
        intent.putExtra("packagename", context.getPackageName());
        intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.FloatWindowManager"));
        intents.add(intent);

        intent = new Intent();
        intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity"));
        intents.add(intent);

        intent = new Intent();
        intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.MainActivity"));
        intents.add(intent);

        intent = new Intent();
        intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.MainGuideActivity"));
        intents.add(intent);

        intent = new Intent();
        intent.setComponent(new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity"));
        intents.add(intent);

        return intents;
    }
}
