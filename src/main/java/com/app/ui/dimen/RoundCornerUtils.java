/*
 * Builds Path shapes with rounded corners, where a four-bit mask selects which corners stay
 * rounded. It then uses such a path as a mask to clip a bitmap. roundBitmap calls createRoundPath,
 * which delegates through createUniformCornerPath to createCornerPath with equal x and y radii.
 */
package com.app.ui.dimen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class RoundCornerUtils {
    public static Path createRoundPath(int w, int h, float radius, int cornor) {
        return createUniformCornerPath(0, 0, w, h, radius, cornor);
    }

    /**
     * width and height are used directly as the right and bottom edges, not added to x and y, so
     * the rectangle spans from (x, y) to (width, height).
     */
    public static Path createCornerPath(int x, int y, int width, int height, float rx, float ry, int cornor) {
        Path path = new Path();
        float left = x;
        float top = y;
        float right = width;
        float bottom = height;
        RectF rectf = new RectF(left, top, right, bottom);
        path.addRoundRect(rectf, rx, ry, Path.Direction.CCW);
        // A cleared bit (8 top-left, 4 top-right, 2 bottom-left, 1 bottom-right) squares that corner
        if ((cornor & 8) == 0) path.addRect(left, top, rx, ry, Path.Direction.CCW);
        // Example: cornor 12 (8 | 4) keeps the two top corners rounded, while bits 2 and 1 are
        // clear, so rectangles are added over both bottom corners.
        if ((cornor & 4) == 0) path.addRect(right - rx, top, right, ry, Path.Direction.CCW);
        if ((cornor & 2) == 0) path.addRect(left, bottom - rx, ry, bottom, Path.Direction.CCW);
        if ((cornor & 1) == 0) path.addRect(right - rx, bottom - ry, right, bottom, Path.Direction.CCW);

        return path;
    }

    public static Path createUniformCornerPath(int x, int y, int width, int height, float radius, int cornor) {
        return createCornerPath(x, y, width, height, radius, radius, cornor);
    }

    /**
     * Draws the path in opaque black onto a new ARGB_8888 bitmap of the same size, then draws the
     * source with SRC_IN. Source pixels are kept only where the path was painted, and everything
     * else stays transparent. The input bitmap is only read.
     */
    public static Bitmap roundBitmap(Bitmap bitmap, int radius, int cornor) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Path path = createRoundPath(w, h, radius, cornor);

        Bitmap outerBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outerBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.BLACK);

        canvas.drawPath(path, paint);
        // The transfer mode is set after the path is drawn. SRC_IN applied to the black fill on
        // the empty bitmap would leave nothing to mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return outerBitmap;
    }
}
