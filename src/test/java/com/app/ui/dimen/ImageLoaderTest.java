/*
 * Checks how ImageLoader finds an image from an asset path given without an extension, for both
 * plain and rounded loading.
 */
package com.app.ui.dimen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.norlaro.cfxfzbpjpf.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @Test
    public void jpgComesBeforePngAndNeitherGivesNull() throws Exception {
        // The shipped asset under this name decodes to a bitmap 96 pixels wide.
        assertEquals(96, ImageLoader.loadBitmap("image/hero/mage").getWidth());

        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        // A 10 by 10 JPEG is laid over the .jpg name; reading a width of 10 afterwards shows that
        // the .jpg name is tried first.
        Launcher.replaceAsset("image/hero/mage.jpg", jpg.toByteArray());
        assertEquals(10, ImageLoader.loadBitmap("image/hero/mage").getWidth());
        // Rounding with the arguments 2 and 15 keeps the bitmap's width.
        assertEquals(10, ImageLoader.loadRoundedBitmap("image/hero/mage", 2, 15).getWidth());

        // A name with no image under either extension gives null from both loaders.
        assertNull(ImageLoader.loadBitmap("image/hero/nobody"));
        assertNull(ImageLoader.loadRoundedBitmap("image/hero/nobody", 2, 15));
    }
}
