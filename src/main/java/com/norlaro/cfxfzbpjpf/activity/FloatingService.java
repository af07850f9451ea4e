/*
 * Foreground service that keeps the floating windows alive. On creation it makes sure the
 * notification channel exists, posts an ongoing notification that opens the app's settings, and
 * hands itself and its main-thread handler to FloatingManager to show the default float. Callers
 * start it with startFloating. stopFloating also starts it, but with a key_stop extra, so
 * onStartCommand drops foreground state and stops itself; onDestroy then calls hideAll.
 * ensureOverlayPermission opens a screen where overlay permission can be granted, chosen by API
 * level and device ROM.
 */
package com.norlaro.cfxfzbpjpf.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import com.norlaro.cfxfzbpjpf.floatwindow.FloatingManager;
import com.norlaro.cfxfzbpjpf.permission.OppoPermissionIntents;
import com.norlaro.cfxfzbpjpf.permission.RomChecker;
import com.norlaro.cfxfzbpjpf.permission.VivoPermissionIntents;

import java.util.List;

public class FloatingService extends Service {
    /**
     * Plain Binder returned from onBind; it carries no methods of its own.
     */
    private Binder binder = new Binder();
    /**
     * Created with the service on the main thread and passed to FloatingManager so window work
     * runs there.
     */
    private Handler handler = new Handler();

    /**
     * On API 23 and up, vivo devices get their vendor page and all others get the system
     * overlay-permission screen; on API 22 only OPPO devices get a page; on other levels nothing
     * opens. Exceptions, such as no activity handling the intent, are swallowed.
     */
    public static void ensureOverlayPermission(Context context) {
        try {
            int vers = Build.VERSION.SDK_INT;
            if (vers >= Build.VERSION_CODES.M) {//6.0以上
                if (RomChecker.isVivo()) {
                    VivoPermissionIntents.openVivoPermissionPage(context);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // The package: URI scopes the settings screen to this app.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                }
            } else if (vers == Build.VERSION_CODES.LOLLIPOP_MR1) {//5.1
                if (RomChecker.isOppo()) {
                    OppoPermissionIntents.openOppoPermissionPage(context);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Falls back from this app's details page to the application list, then to the main settings
     * screen, taking the first one that some activity resolves; the last fallback is used without
     * checking.
     */
    private Intent createSettingsIntent() {
        String pkg = this.getPackageName();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", pkg, null));
        PackageManager pm = this.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        if (list == null || list.size() == 0) {
            intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
            list = pm.queryIntentActivities(intent, 0);
            if (list == null || list.size() == 0) {
                intent = new Intent(Settings.ACTION_SETTINGS);
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private void showForegroundNotification() {
        String notificationText = getPackageName();
        try {
            // The title is the app label plus a "running" suffix; if the label lookup throws, the
            // package name gets the suffix instead.
            notificationText = getPackageManager().getApplicationLabel(getApplicationInfo()) + "在运行中";
        } catch (Exception e) {
            notificationText += "在运行中";
        }
        Intent notificationIntent = createSettingsIntent();
        // Android requires a mutability flag on PendingIntents for apps targeting API 31 and
        // later.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the channel id that createNotificationChannel registers, so that must run
            // first, as it does in onCreate.
            Notification.Builder builder = new Notification.Builder(this, "FloatingService");
            builder.setTicker(notificationText).setContentText("点击设置信息")
                    .setContentTitle(notificationText).setContentIntent(contentIntent)
                    .setSmallIcon(this.getApplicationInfo().icon);
            notification = builder.build();
        } else {
            notification = new Notification.Builder(this)
                    .setContentText("点击设置信息")
                    .setContentTitle(notificationText).setContentIntent(contentIntent)
                    .setSmallIcon(this.getApplicationInfo().icon).build();
        }
        // Overwrites the builder's flags so the notification is ongoing and cannot be swiped away.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
        try {
            // Services started with startForegroundService must call startForeground soon after
            // starting; here a failure is only logged.
            startForeground(123, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creates the channel only if it is missing; once it exists, the system keeps its
            // importance and light settings.
            NotificationChannel channel = manager.getNotificationChannel("FloatingService");
            if (channel == null) {
                channel = new NotificationChannel("FloatingService",
                        "FloatingService",
                        NotificationManager.IMPORTANCE_HIGH);
                //开启指示灯
                channel.enableLights(true);
                //闪关灯的灯光颜色
                channel.setLightColor(Color.RED);
                //设置是否应在锁定屏幕上显示此频道的通知
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                manager.createNotificationChannel(channel);
            }
        }
    }

    public static void startFloating(Context context, ServiceConnection conn) {
        Intent intent = new Intent(context, FloatingService.class);
        //开启前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 this obliges the service to call startForeground, which onCreate does
            // through showForegroundNotification.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * If the service is not running, this start first runs onCreate before onStartCommand sees
     * key_stop.
     */
    public static void stopFloating(Context context) {
        Intent intent = new Intent(context, FloatingService.class);
        intent.putExtra("key_stop", true);
        //开启前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * FloatingManager gets this service and its main-thread handler before showDefaultFloat();
     * onDestroy calls hideAll().
     */
    public void showFloatingWindows() {
        FloatingManager.getInstance().initContext(this);
        FloatingManager.getInstance().setHandler(handler);
        FloatingManager.getInstance().showDefaultFloat();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters: the channel must exist before the notification is built, and foreground
        // state is set before the windows appear.
        createNotificationChannel();
        showForegroundNotification();
        showFloatingWindows();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(true);
        }
        FloatingManager.getInstance().hideAll();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // super returns the default START_STICKY, so the system may restart the service with a
        // null intent; only an explicit key_stop of true stops it.
        if (intent != null && intent.getBooleanExtra("key_stop", false)) {
            stopForeground(true);
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
