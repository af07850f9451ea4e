/*
 * Hooks activity destruction so that dialogs tied to an activity do not outlive it. Only
 * onActivityDestroyed does any work, by handing the activity to DialogManager; the other callbacks
 * are left empty.
 */
package com.norlaro.cfxfzbpjpf.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.norlaro.cfxfzbpjpf.dialog.DialogManager;

/**
 * Registered by CfxfzbpjpfApp; dismisses the dialogs an activity showed when it is destroyed.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Created once when the class loads, so getInstance always returns this same object.
     */
    private static final ActivityCallbacks instance = new ActivityCallbacks();

    public static ActivityCallbacks getInstance() {
        return instance;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // FloatButtonTest.dialogsCloseWithTheirActivity checks that a dialog shown from
        // MainActivity is no longer showing after the activity is destroyed.
        DialogManager.getInstance().dismissAll(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
