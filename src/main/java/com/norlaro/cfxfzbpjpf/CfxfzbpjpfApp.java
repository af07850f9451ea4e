/*
 * Application singleton that stores itself in a static field, records the display density at
 * startup and registers the shared activity lifecycle callbacks. requestOverlayPermission is the
 * entry point that activities use for the floating window: with overlay permission it starts
 * FloatingService and closes the calling activity, and otherwise it shows an ActionDialog. The
 * handler is created when the Application is constructed, which happens on the main thread, so
 * postToMainThread queues work there.
 */
package com.norlaro.cfxfzbpjpf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.norlaro.cfxfzbpjpf.activity.FloatingService;
import com.norlaro.cfxfzbpjpf.dialog.ActionDialog;
import com.norlaro.cfxfzbpjpf.listener.ActivityCallbacks;
import com.norlaro.cfxfzbpjpf.permission.OverlayPermission;

public class CfxfzbpjpfApp extends Application {
    /**
     * Set in onCreate; it is null until then, so callers such as MainActivity's float button
     * depend on the application having started.
     */
    public static volatile CfxfzbpjpfApp instance;
    public float density;
    private Handler handler = new Handler();
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    //有悬浮窗权限时启动悬浮窗服务并关闭页面，否则显示对话框
    public void requestOverlayPermission(final Activity activity) {
        try {
            if (OverlayPermission.isOverlayPermissionGranted(activity)) {
                FloatingService.startFloating(activity, serviceConnection);
                activity.finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached both when permission is missing and when the check or service start throws.
        new ActionDialog(activity).show();
    }

    public void postToMainThread(Runnable run) {
        handler.post(run);
    }

    public void stopFloatingService() {
        try {
            // stopFloating stops the service by sending it a start intent with a stop flag; any
            // failure is only logged.
            FloatingService.stopFloating(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Scale factor from dp to px, e.g. 2.0 means 1dp draws as 2px.
        density = dm.density;

        registerActivityLifecycleCallbacks(ActivityCallbacks.getInstance());
    }

    @Override
    public void unbindService(ServiceConnection connection) {
        super.unbindService(connection);
    }
}
