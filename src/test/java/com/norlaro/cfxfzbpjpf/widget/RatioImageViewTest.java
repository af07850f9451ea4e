/*
 * Measures the ratio image view from a tile layout under different width and height specs and
 * checks the result as a width x height string. image() sets a ratio only when one is given,
 * otherwise keeping the layout's 1:1, and always adds 10 px padding, so the ratio applies to the
 * area inside 20 px of padding on each axis.
 */
package com.norlaro.cfxfzbpjpf.widget;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.norlaro.cfxfzbpjpf.Ids;
import com.norlaro.cfxfzbpjpf.LayoutIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatioImageViewTest {

    private static final int EXACTLY = View.MeasureSpec.EXACTLY;
    private static final int AT_MOST = View.MeasureSpec.AT_MOST;

    /** A tile's image (1:1 in its layout), at the given ratio, with 10 px padding. */
    private static RatioImageView image(int x, int y) {
        View tile = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(LayoutIds.itemCategory, null);
        RatioImageView image = tile.findViewById(Ids.categoryImage);
        // (0, 0) leaves the layout's ratio untouched.
        if (x != 0 || y != 0) {
            image.setRatio_x(x);
            image.setRatio_y(y);
        }
        image.setPadding(10, 10, 10, 10);
        return image;
    }

    private static String measure(RatioImageView image, int width, int widthMode, int height, int heightMode) {
        image.measure(View.MeasureSpec.makeMeasureSpec(width, widthMode), View.MeasureSpec.makeMeasureSpec(height, heightMode));
        return image.getMeasuredWidth() + "x" + image.getMeasuredHeight();
    }

    @Test
    public void heightFollowsWidthUnlessOnlyTheHeightIsExact() {
        // At 1:1 the exact 120 width sets the height; the 500 limit goes unused.
        assertEquals("120x120", measure(image(0, 0), 120, EXACTLY, 500, AT_MOST));
        // Content width 220 - 20 = 200 gives 200 * 3 / 4 = 150, plus 20 padding = 170; the exact
        // 50 is overridden.
        assertEquals("220x170", measure(image(4, 3), 220, EXACTLY, 50, EXACTLY));
        // neither exact: the available width still sets the height; the empty image keeps its padding wide
        assertEquals("20x170", measure(image(4, 3), 220, AT_MOST, 500, AT_MOST));
        // Here the exact height leads: 170 - 20 = 150 content gives 150 * 4 / 3 = 200 wide, plus
        // padding = 220.
        assertEquals("220x170", measure(image(4, 3), 500, AT_MOST, 170, EXACTLY));
    }

    @Test
    public void aRatioNotPositiveMeasuresPlainly() {
        // A negative ratio part skips the ratio, so both exact specs are kept as given.
        assertEquals("220x50", measure(image(-4, 3), 220, EXACTLY, 50, EXACTLY));
    }
}
