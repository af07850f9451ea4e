/*
 * Checks which corners RoundCornerUtils.roundBitmap makes transparent for each value of its corner
 * mask.
 */
package com.app.ui.dimen;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundCornerUtilsTest {

    /** Alpha at the four corners: top-left, top-right, bottom-left, bottom-right. */
    private static String corners(int mask) {
        // A solid red square, 40 by 40, rounded with radius 10, so each rounded corner pixel falls
        // outside the arc.
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        Bitmap round = RoundCornerUtils.roundBitmap(square, 10, mask);
        StringBuilder alpha = new StringBuilder();
        for (int[] p : new int[][]{{0, 0}, {39, 0}, {0, 39}, {39, 39}}) {
            // Writes o for a fully transparent pixel and # for any other.
            alpha.append(Color.alpha(round.getPixel(p[0], p[1])) == 0 ? "o" : "#");
        }
        // The centre must stay red, so rounding never clears the middle of the bitmap.
        assertEquals(Color.RED, round.getPixel(20, 20));
        return alpha.toString();
    }

    @Test
    public void maskKeepsSetCornersRoundAndSquaresTheOthers() {
        // The mask is a set of bits: 8 is top-left, 4 top-right, 2 bottom-left and 1 bottom-right,
        // so 15 rounds all four corners and 0 rounds none.
        assertEquals("oooo", corners(15));
        assertEquals("####", corners(0));
        assertEquals("o###", corners(8));
        assertEquals("#o##", corners(4));
        assertEquals("##o#", corners(2));
        assertEquals("###o", corners(1));
    }
}
