/*
 * Builds CustomLinearLayout views from attribute sets, draws them into bitmaps and reads pixel
 * alpha or colour to check the fill, gradient, corner, circle and stroke drawing done by its
 * GradientRippleHelper. draw() turns name and value pairs into an AttributeSet, sets the selected
 * state, lays the view out at 100 x 40 and renders it; alphaAt() condenses chosen pixels into a
 * string of transparent and painted marks. One test instead inflates a real tile layout to check
 * that its XML attributes land in the helper's fields.
 */
package com.norlaro.cfxfzbpjpf.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.norlaro.cfxfzbpjpf.LayoutIds;
import com.norlaro.cfxfzbpjpf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes drawing write real pixels, which the bitmap checks here rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GradientRippleHelperTest {

    /** A 100 x 40 CustomLinearLayout with these attributes, laid out and drawn. */
    private static Bitmap draw(boolean selected, String... attrs) {
        AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        // Attributes arrive as name, value pairs, so an odd count makes attrs[i + 1] throw.
        for (int i = 0; i < attrs.length; i += 2) {
            // Each name is looked up as an attr of the app package; a name that is not found
            // resolves to 0.
            builder.addAttribute(RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(attrs[i], "attr", "com.norlaro.cfxfzbpjpf"), attrs[i + 1]);
        }
        CustomLinearLayout view = new CustomLinearLayout(RuntimeEnvironment.getApplication(), builder.build());
        // Selection is set before drawing because strokeMode decides per selected state whether
        // the stroke is drawn.
        view.setSelected(selected);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 40);
        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static String alphaAt(Bitmap bitmap, int[]... points) {
        StringBuilder alpha = new StringBuilder();
        // One mark per point, in order: o for a fully transparent pixel, # for any alpha above
        // zero.
        for (int[] p : points) alpha.append(Color.alpha(bitmap.getPixel(p[0], p[1])) == 0 ? "o" : "#");
        return alpha.toString();
    }

    @Test
    public void layoutAttributesReachTheHelper() {
        View tile = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(LayoutIds.itemCategory, null);
        GradientRippleHelper helper = ((CustomLinearLayout) tile).layoutDelegate;
        float density = tile.getResources().getDisplayMetrics().density;

        assertEquals(tile.getResources().getColor(R.color.tile, null), helper.colorStart.getDefaultColor());
        assertEquals(tile.getResources().getColor(R.color.tile_stroke, null), helper.strokeColor.getDefaultColor());
        // Mode 3 sets both state bits, so the tile strokes in both the selected and the unselected
        // state; the width equals 1 dp in pixels.
        assertEquals(3, helper.strokeMode);
        assertEquals(density, helper.strokeWidth, 0.01);
        assertEquals(false, helper.circle);
    }

    @Test
    public void cornerMaskRoundsSetCornersAndCircleRoundsTheEnds() {
        // Points one pixel inside the top-left, top-right, bottom-left and bottom-right corners,
        // in the order of each expected string.
        int[][] corners = {{1, 1}, {98, 1}, {1, 38}, {98, 38}};
        // Mask 1 rounds only the top-left corner; 2, 4 and 8 below take the other corners in the
        // same order.
        assertEquals("o###", alphaAt(draw(false, "colorStart", "#ff0000", "cornerRadius", "12px", "cornerMask", "1"), corners));
        assertEquals("#o##", alphaAt(draw(false, "colorStart", "#ff0000", "cornerRadius", "12px", "cornerMask", "2"), corners));
        assertEquals("##o#", alphaAt(draw(false, "colorStart", "#ff0000", "cornerRadius", "12px", "cornerMask", "4"), corners));
        assertEquals("###o", alphaAt(draw(false, "colorStart", "#ff0000", "cornerRadius", "12px", "cornerMask", "8"), corners));
        // With no mask, a 12 px radius rounds all four corners.
        assertEquals("oooo", alphaAt(draw(false, "colorStart", "#ff0000", "cornerRadius", "12px"), corners));
        // A 40 px high circle rounds each end with radius 20: (4, 4) lies about 22.6 px from (20,
        // 20), so it stays clear, while (20, 20) is filled.
        assertEquals("oooo#", alphaAt(draw(false, "colorStart", "#ff0000", "circle", "true"),
                new int[]{4, 4}, new int[]{95, 4}, new int[]{4, 35}, new int[]{95, 35}, new int[]{20, 20}));
    }

    @Test
    public void strokeModeBitsPickTheStates() {
        // The last slot is a placeholder that each loop pass overwrites with the mode under test.
        String[] stroke = {"colorStart", "#ff0000", "strokeColor", "#0000ff", "strokeWidth", "4px", "strokeMode", ""};
        // Left edge at mid height, where the 4 px stroke is drawn.
        int[] edge = {0, 20};
        // Each expected pair is unselected then selected: bit 1 strokes the unselected state and
        // bit 2 the selected one.
        for (String[] modeAndExpected : new String[][]{{"1", "#o"}, {"2", "o#"}, {"3", "##"}, {"0", "oo"}}) {
            stroke[7] = modeAndExpected[0];
            assertEquals("mode " + modeAndExpected[0], modeAndExpected[1],
                    alphaAt(draw(false, stroke), edge) + alphaAt(draw(true, stroke), edge));
        }
        // The stroke pixel carries the stroke colour itself, not a blend with the red fill.
        assertEquals(Color.BLUE, draw(false, "colorStart", "#ff0000", "strokeColor", "#0000ff", "strokeWidth", "4px", "strokeMode", "1").getPixel(0, 20));
    }

    @Test
    public void aMissingFillOrStrokeColourDrawsNothing() {
        int[][] inside = {{50, 20}, {0, 20}};
        // Without colorStart nothing is filled, even at the centre.
        assertEquals("oo", alphaAt(draw(false, "cornerRadius", "12px"), inside));
        // A stroke mode and width without strokeColor leave the edge transparent too.
        assertEquals("oo", alphaAt(draw(false, "strokeWidth", "4px", "strokeMode", "1"), inside));
    }

    @Test
    public void gradientRunsInItsDirection() {
        // Orientation 4 puts the start colour at the bottom and the end colour at the top;
        // orientation 2 below puts the start at the right.
        Bitmap bottomTop = draw(false, "colorStart", "#ff0000", "colorEnd", "#0000ff", "orientation", "4");
        assertEquals(true, Color.red(bottomTop.getPixel(50, 39)) > Color.blue(bottomTop.getPixel(50, 39)));
        assertEquals(true, Color.blue(bottomTop.getPixel(50, 0)) > Color.red(bottomTop.getPixel(50, 0)));
        Bitmap rightLeft = draw(false, "colorStart", "#ff0000", "colorEnd", "#0000ff", "orientation", "2");
        assertEquals(true, Color.red(rightLeft.getPixel(99, 20)) > Color.blue(rightLeft.getPixel(99, 20)));
        assertEquals(true, Color.blue(rightLeft.getPixel(0, 20)) > Color.red(rightLeft.getPixel(0, 20)));
    }
}
