/*
 * Checks the home screen's float button. With overlay permission, the tap starts FloatingService
 * and finishes the activity; without it, an ActionDialog asks for the permission. Confirming opens
 * a settings page, which is the generic overlay page by default or a vivo page on that maker's
 * phones. Cancelling, or destroying the activity, closes the dialog.
 */
package com.norlaro.cfxfzbpjpf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.norlaro.cfxfzbpjpf.Ids;
import com.norlaro.cfxfzbpjpf.Launcher;
import com.norlaro.cfxfzbpjpf.dialog.ActionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class FloatButtonTest {

    private static Dialog tapFloat(Activity home) {
        home.findViewById(Ids.floatButton).performClick();
        // Returns the most recent dialog that Robolectric saw shown.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void withPermissionStartsTheServiceAndCloses() throws Exception {
        // The permission is granted before launch, so the tap starts the service and finishes the
        // home screen.
        ShadowSettings.setCanDrawOverlays(true);
        Activity home = Launcher.launch();
        tapFloat(home);

        Intent service = shadowOf(home).getNextStartedService();
        assertEquals(FloatingService.class.getName(), service.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutPermissionTheDialogCancels() throws Exception {
        // Without setting it, overlay drawing is not allowed, so the tap shows the dialog.
        Activity home = Launcher.launch();
        Dialog dialog = tapFloat(home);

        assertTrue(dialog instanceof ActionDialog);
        assertTrue(dialog.isShowing());
        // Cancel dismisses the dialog and starts neither an activity nor the service, and the home
        // screen stays open.
        dialog.findViewById(Ids.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(home).getNextStartedService());
        assertFalse(home.isFinishing());
    }

    @Test
    public void confirmOpensTheOverlaySettingsPage() throws Exception {
        Activity home = Launcher.launch();
        Dialog dialog = tapFloat(home);
        dialog.findViewById(Ids.confirm).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        // The settings intent names this package in a package: URI, and the dialog is closed once
        // the intent is started.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals(Uri.parse("package:com.norlaro.cfxfzbpjpf"), intent.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmOnVivoOpensTheFirstVivoPageThatResolves() throws Exception {
        ShadowBuild.setManufacturer("vivo");
        // Registering only this component makes it the first vivo candidate that resolves; the
        // intent also passes the package name in the packagename extra.
        ComponentName page = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.FloatWindowManager");
        Activity home = Launcher.launch();
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(page);
        tapFloat(home).findViewById(Ids.confirm).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(page, intent.getComponent());
        assertEquals("com.norlaro.cfxfzbpjpf", intent.getStringExtra("packagename"));
    }

    @Test
    public void dialogsCloseWithTheirActivity() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = tapFloat(controller.get());
        // Destroying the activity through the controller fires
        // ActivityCallbacks.onActivityDestroyed, which dismisses the dialog.
        controller.destroy();

        assertFalse(dialog.isShowing());
    }
}
