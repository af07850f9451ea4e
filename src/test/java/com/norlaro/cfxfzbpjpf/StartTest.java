/*
 * Launches the manifest's launcher activity and checks what the app's first screen shows.
 */
package com.norlaro.cfxfzbpjpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.norlaro.cfxfzbpjpf.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTabsAndFirstTabTiles() throws Exception {
        Activity activity = Launcher.launch();

        assertEquals(MainActivity.class, activity.getClass());
        // The activity's application is the same object that the static CfxfzbpjpfApp.instance
        // points at.
        assertSame(CfxfzbpjpfApp.instance, activity.getApplication());
        // The list holds the two buttons, then the two tab names, then the tiles of the first tab;
        // text on another tab's page is not shown.
        assertEquals(Arrays.asList("官网", "悬浮窗", "英雄", "装备", "战士", "法师"),
                Launcher.shownTexts(activity.getWindow().getDecorView()));
    }
}
