/*
 * Loads a bitmap from the application's assets by base name, trying a .jpg file first and then a
 * .png file. It can also pass the bitmap through RoundCornerUtils.roundBitmap to clip its corners.
 * Failures are swallowed and reported as a null result.
 */
package com.app.ui.dimen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norlaro.cfxfzbpjpf.CfxfzbpjpfApp;

import java.io.InputStream;

public class ImageLoader {
    /**
     * Any exception from opening or decoding the .jpg, a missing asset included, falls through to
     * the .png attempt; if that also throws, null is returned. For name "bg" the assets tried are
     * "bg.jpg", then "bg.png".
     */
    public static Bitmap loadBitmap(String name) {
        try {
            InputStream is = CfxfzbpjpfApp.instance.getAssets().open(name + ".jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            try {
                InputStream is = CfxfzbpjpfApp.instance.getAssets().open(name + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                return bitmap;
            } catch (Exception ex) {
            }
        }
        return null;
    }

    /**
     * Same lookup as loadBitmap, but the decoded bitmap is rounded. An exception thrown while
     * rounding the .jpg result, for example from a null bitmap, also sends control to the .png
     * attempt.
     */
    public static Bitmap loadRoundedBitmap(String name, int radius, int cornor) {
        try {
            InputStream is = CfxfzbpjpfApp.instance.getAssets().open(name + ".jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return RoundCornerUtils.roundBitmap(bitmap, radius, cornor);
        } catch (Exception e) {
            try {
                InputStream is = CfxfzbpjpfApp.instance.getAssets().open(name + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                return RoundCornerUtils.roundBitmap(bitmap, radius, cornor);
            } catch (Exception ex) {
            }
        }
        return null;
    }
}
