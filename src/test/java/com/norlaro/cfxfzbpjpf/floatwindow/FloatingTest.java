/*
 * Drives FloatingService and its floating windows in Robolectric. The service runs in the
 * foreground and shows the tool window; the tool, main and detail windows replace one another as
 * their buttons are tapped; and the windows can be dragged. Before each test, the FloatingManager
 * singleton is reset, an app-details settings activity is registered, and the service is started
 * from the intent that startFloating sends. windows() first runs pending main-thread work and then
 * counts only window views that are still attached.
 */
package com.norlaro.cfxfzbpjpf.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.norlaro.cfxfzbpjpf.Ids;
import com.norlaro.cfxfzbpjpf.Launcher;
import com.norlaro.cfxfzbpjpf.activity.FloatingService;
import com.norlaro.cfxfzbpjpf.floating.base.FloatingWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingTest {
    private ServiceController<FloatingService> controller;

    @Before
    public void startService() throws Exception {
        // FloatingManager lives as long as the process; each test is a new process here.
        Field instance = FloatingManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        // Registers a settings activity that accepts ACTION_APPLICATION_DETAILS_SETTINGS with a
        // package URI, the same action as the notification's tap intent checked below.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.android.settings", "Details"));
        IntentFilter details = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        details.addDataScheme("package");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.android.settings", "Details"), details);
        // startFloating only sends the start intent. Robolectric records it, and the service is
        // then built with that intent and given a first start command with start id 1.
        FloatingService.startFloating(app, null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        controller = Robolectric.buildService(FloatingService.class, start).create().startCommand(0, 1);
    }

    private List<View> windows() {
        // Running queued main-thread work first lets posted window adds and removals take effect
        // before the windows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager wm = (WindowManager) controller.get().getSystemService(Context.WINDOW_SERVICE);
        List<View> shown = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // Only views still attached to a window count, so a removed window drops out of the
            // list.
            if (view.isAttachedToWindow()) shown.add(view);
        }
        return shown;
    }

    private View onlyWindow() {
        List<View> windows = windows();
        assertEquals(1, windows.size());
        return windows.get(0);
    }

    @Test
    public void serviceRunsInTheForegroundWithTheToolWindow() throws Exception {
        FloatingService service = controller.get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created under the id FloatingService, and tapping the foreground
        // notification opens this app's details page in settings.
        assertNotNull(manager.getNotificationChannel("FloatingService"));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("游戏攻略在运行中", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, tap.getAction());
        assertEquals("package:com.norlaro.cfxfzbpjpf", tap.getDataString());
        assertNotNull(onlyWindow().findViewById(Ids.toolExit));
    }

    @Test
    public void exitStopsTheServiceAndDestroyHidesTheWindows() throws Exception {
        // Exit sends a stop intent instead of stopping the service directly; delivering that
        // intent as start id 2 makes the service stop itself.
        onlyWindow().findViewById(Ids.toolExit).performClick();
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        controller.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        // Destroying the service removes every floating window.
        controller.destroy();
        assertEquals(0, windows().size());
    }

    @Test
    public void windowsOpenEachOther() throws Exception {
        // Closing the tool window opens the main window in its place, so only one window is shown
        // at a time.
        onlyWindow().findViewById(Ids.toolClose).performClick();
        View main = onlyWindow();
        assertEquals(Arrays.asList("关闭", "官网", "英雄", "装备", "战士", "法师"), Launcher.shownTexts(main));

        main.findViewById(Ids.mainClose).performClick();
        // Closing main brings back the tool window, and closing the tool window again reopens main
        // with the same view, so the earlier main reference still reaches the live page.
        onlyWindow().findViewById(Ids.toolClose).performClick();
        ViewGroup page = (ViewGroup) ((ViewGroup) main.findViewById(Ids.tabFrameLayout)).getChildAt(0);
        page.getChildAt(1).performClick();
        View detail = onlyWindow();
        // In the floating detail window, the part meant only for the activity is hidden, and the
        // texts match the activity's detail for the same tile.
        assertEquals(View.GONE, detail.findViewById(Ids.activityOnlyLayout).getVisibility());
        assertEquals(Arrays.asList("返回", "法师", "关闭", "法师攻略", "简介：\n法师的基本介绍。\n\n技巧：\n法师的使用技巧。",
                "图一", "法师的第一张图。", "图二", "法师的第二张图。"), Launcher.shownTexts(detail));

        // Closing the detail window returns to the main window.
        detail.findViewById(Ids.detailClose).performClick();
        assertEquals(main, onlyWindow());
        page.getChildAt(0).performClick();
        // The detail window reuses its view, so the back button on the earlier reference also
        // returns to main.
        detail.findViewById(Ids.backButton).performClick();
        assertEquals(main, onlyWindow());
    }

    private static void touch(View root, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int windowX(View root) {
        return ((WindowManager.LayoutParams) root.getLayoutParams()).x;
    }

    @Test
    public void windowsDragPastTheSlopButNotFromTheirContent() throws Exception {
        View tool = onlyWindow();
        // Sets the threshold at 5 dp in pixels; moving exactly this far must not start a drag.
        int slop = (int) (5 * tool.getResources().getDisplayMetrics().density);
        touch(tool, MotionEvent.ACTION_DOWN, 5, 5);
        touch(tool, MotionEvent.ACTION_MOVE, 5 + slop, 5);
        touch(tool, MotionEvent.ACTION_UP, 5 + slop, 5);
        // A move of exactly the slop leaves the window at x 0, so a drag needs a move of more than
        // the slop.
        assertEquals(0, windowX(tool));

        touch(tool, MotionEvent.ACTION_DOWN, 5, 5);
        touch(tool, MotionEvent.ACTION_MOVE, 6 + slop, 5);
        touch(tool, MotionEvent.ACTION_MOVE, 40, 5);
        touch(tool, MotionEvent.ACTION_UP, 45, 5);
        // Moving one pixel past the slop starts the drag; the window ends at x 40, and the
        // ACTION_UP at 45 does not move it further.
        assertEquals(40, windowX(tool));

        tool.findViewById(Ids.toolClose).performClick();
        View main = onlyWindow();
        int x = windowX(main);
        // Picks a point 10 pixels inside the container of the tab frame; dragging from there
        // leaves the main window's x where it was.
        int top = ((View) main.findViewById(Ids.tabFrameLayout).getParent()).getTop() + 10;
        touch(main, MotionEvent.ACTION_DOWN, 10, top);
        touch(main, MotionEvent.ACTION_MOVE, 60, top + 50);
        touch(main, MotionEvent.ACTION_MOVE, 80, top + 70);
        touch(main, MotionEvent.ACTION_UP, 80, top + 70);
        assertEquals(x, windowX(main));

        // A tool window whose bindView sets alignRight, so its x counts from the screen's right
        // edge.
        FloatingWindow right = new ToolFloat(controller.get(), null, LayoutInflater.from(controller.get()), null) {
            @Override
            public void bindView(View v) {
                super.bindView(v);
                alignRight = true;
            }
        };
        right.show();
        // The new window is whichever shown view is not the main window.
        View rightRoot = windows().get(0) == main ? windows().get(1) : windows().get(0);
        touch(rightRoot, MotionEvent.ACTION_DOWN, 5, 5);
        touch(rightRoot, MotionEvent.ACTION_MOVE, 45, 5);
        touch(rightRoot, MotionEvent.ACTION_UP, 45, 5);
        // Its left edge follows the finger to 40, and x counts from the right edge.
        assertEquals(rightRoot.getResources().getDisplayMetrics().widthPixels - 40 - rightRoot.getWidth(), windowX(rightRoot));
    }
}
