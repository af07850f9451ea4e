/*
 * Checks the home screen's tabs, which are built from json/info.json: switching between tabs,
 * hiding the tab bar when there is one tab or none, and the link button.
 */
package com.norlaro.cfxfzbpjpf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norlaro.cfxfzbpjpf.Ids;
import com.norlaro.cfxfzbpjpf.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Returns the page for the tab at index in the tab frame; its children are that tab's tiles.
     */
    private static ViewGroup page(Activity activity, int index) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(Ids.tabFrameLayout)).getChildAt(index);
    }

    @Test
    public void tappingATabShowsItsTilesWithImages() throws Exception {
        Activity activity = Launcher.launch();
        ((ViewGroup) activity.findViewById(Ids.tabLayout)).getChildAt(1).performClick();

        assertEquals(Arrays.asList("官网", "悬浮窗", "英雄", "装备", "长剑", "盾牌"),
                Launcher.shownTexts(activity.getWindow().getDecorView()));
        // The tile's image is loaded and not left empty.
        ImageView image = page(activity, 1).getChildAt(1).findViewById(Ids.categoryImage);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void oneTabShowsItsPageWithoutTabBar() throws Exception {
        // With a one-entry info.json the tab bar is hidden, and the single page still shows its
        // tiles.
        Launcher.replaceAsset("json/info.json", "[{\"id\":\"equip\",\"name\":\"装备\"}]".getBytes("UTF-8"));
        Activity activity = Launcher.launch();

        assertEquals(View.GONE, activity.findViewById(Ids.tabLayout).getVisibility());
        assertEquals(Arrays.asList("官网", "悬浮窗", "长剑", "盾牌"),
                Launcher.shownTexts(activity.getWindow().getDecorView()));
    }

    @Test
    public void emptyInfoShowsNoTabBarAndNoPage() throws Exception {
        // An empty info.json gives no tabs, so neither the tab bar nor any page appears, and the
        // screen still launches.
        Launcher.replaceAsset("json/info.json", new byte[0]);
        Activity activity = Launcher.launch();

        assertEquals(View.GONE, activity.findViewById(Ids.tabLayout).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(Ids.tabFrameLayout)).getChildCount());
    }

    @Test
    public void linkButtonViewsTheUrlAndAnEmptyUrlOpensNothing() throws Exception {
        Activity activity = Launcher.launch();
        activity.findViewById(Ids.mainLinkButton).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://m.game-portal.example/fjs/"), intent.getData());
        // openUrl returns false for an empty address and starts nothing.
        assertFalse(MainActivity.openUrl(activity, ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
