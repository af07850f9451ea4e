/*
 * Opens DetailActivity the way a user does, by tapping a tile on the home screen, then checks what
 * it shows, how its full-size image panel closes and what its link button starts. Because openMage
 * supplies the started intent, every test here depends on the home screen's first tab and its
 * assets.
 */
package com.norlaro.cfxfzbpjpf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.cfxfzbpjpf.Ids;
import com.norlaro.cfxfzbpjpf.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /** Taps the home screen's second tile, the one named by "title", and opens what it starts. */
    private static Activity openMage() throws Exception {
        Activity home = Launcher.launch();
        // The first child of the tab frame is the first tab's page, and that page's children are
        // the tiles.
        ViewGroup page = (ViewGroup) ((ViewGroup) home.findViewById(Ids.tabFrameLayout)).getChildAt(0);
        page.getChildAt(1).performClick();
        // Robolectric only records the started intent, so the detail activity is built from it by
        // hand and gets whatever the tile put into it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tileOpensItsDetail() throws Exception {
        Activity detail = openMage();

        // The title, header image, content title and content text all come from the tapped tile's
        // data.
        assertEquals("法师", text(detail, Ids.titleText));
        assertNotNull(((ImageView) detail.findViewById(Ids.headerImage)).getDrawable());
        assertEquals("法师攻略", text(detail, Ids.contentTitle));
        // The expected text is a heading line, its body, a blank line, then the next heading and
        // its body.
        assertEquals("简介：\n法师的基本介绍。\n\n技巧：\n法师的使用技巧。", text(detail, Ids.contentText));
        ViewGroup cards = detail.findViewById(Ids.imageListLayout);
        // There is one card per image in the item's data, and the second card carries its own
        // picture, title and description.
        assertEquals(2, cards.getChildCount());
        View second = cards.getChildAt(1);
        assertNotNull(((ImageView) second.findViewById(Ids.itemImage)).getDrawable());
        assertEquals("图二", ((TextView) second.findViewById(Ids.itemTitle)).getText().toString());
        assertEquals("法师的第二张图。", ((TextView) second.findViewById(Ids.itemDesc)).getText().toString());
    }

    @Test
    public void fullImageClosesBeforeTheScreenLeaves() throws Exception {
        Activity detail = openMage();
        View panel = detail.findViewById(Ids.previewLayout);
        View thumbnail = ((ViewGroup) detail.findViewById(Ids.imageListLayout)).getChildAt(0).findViewById(Ids.itemImage);

        // Tapping a thumbnail shows the full-size panel with that image loaded.
        thumbnail.performClick();
        assertTrue(panel.isShown());
        assertNotNull(((ImageView) detail.findViewById(Ids.previewImage)).getDrawable());
        detail.findViewById(Ids.previewClose).performClick();
        assertFalse(panel.isShown());

        thumbnail.performClick();
        // While the panel is open, both the back button and the system back close the panel
        // instead of finishing the screen.
        detail.findViewById(Ids.backButton).performClick();
        assertFalse(panel.isShown());
        assertFalse(detail.isFinishing());

        thumbnail.performClick();
        detail.onBackPressed();
        assertFalse(panel.isShown());
        assertFalse(detail.isFinishing());

        // Only once the panel is closed does the back button finish the activity.
        detail.findViewById(Ids.backButton).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void linkButtonViewsTheUrl() throws Exception {
        Activity detail = openMage();
        detail.findViewById(Ids.linkButton).performClick();

        // The link button starts an ACTION_VIEW intent whose data is the page address.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://m.game-portal.example/fjs/"), intent.getData());
    }
}
