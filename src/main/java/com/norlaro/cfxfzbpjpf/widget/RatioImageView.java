/*
 * An ImageView that keeps width:height at ratioX:ratioY, measured inside the padding, once both
 * values are positive. onMeasure fixes one dimension from the other through heightForWidth or
 * widthForHeight. Drawing and image-setting calls swallow any exception.
 */
package com.norlaro.cfxfzbpjpf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norlaro.cfxfzbpjpf.StyleableIds;

public class RatioImageView extends ImageView {

    private int ratioX;
    private int ratioY;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableIds.ratioAttrs);
        ratioX = a.getInt(StyleableIds.ratioX, 0);
        ratioY = a.getInt(StyleableIds.ratioY, 0);
        a.recycle();
    }

    /**
     * Integer maths truncates. For width 220, horizontal padding 10+10 and ratio 16:9, 200*9/16
     * gives 112, and then the vertical padding is added.
     */
    protected int heightForWidth(int width) {
        final int w = width - getPaddingStart() - getPaddingEnd();
        return w * ratioY / ratioX + getPaddingTop() + getPaddingBottom();
    }

    protected int widthForHeight(int height) {
        final int h = height - getPaddingTop() - getPaddingBottom();
        return h * ratioX / ratioY + getPaddingStart() + getPaddingEnd();

    }

    /**
     * The getters and setters only read or assign the fields. A setter does not request layout, so
     * a new ratio takes effect at the next measure.
     */
    public int getRatio_x() {
        return ratioX;
    }

    public int getRatio_y() {
        return ratioY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        final int wm = MeasureSpec.getMode(widthMeasureSpec);
        final int h = MeasureSpec.getSize(heightMeasureSpec);
        final int hm = MeasureSpec.getMode(heightMeasureSpec);

        if (ratioY > 0 && ratioX > 0) {
            // Width wins when it is exact or when height is not exact. Only an exact height with a
            // non-exact width derives the width from the height.
            if ((wm == MeasureSpec.EXACTLY) || (hm != MeasureSpec.EXACTLY)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightForWidth(w), MeasureSpec.EXACTLY);
            } else {
                w = widthForHeight(h);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            }
        }

        // Both specs may now be EXACTLY, so the superclass measures to the computed size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        try {
            super.setImageDrawable(drawable);
        } catch (Exception e) {
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        try {
            super.setImageURI(uri);
        } catch (Exception e) {
        }
    }

    public void setRatio_x(int ratioX) {
        this.ratioX = ratioX;
    }

    public void setRatio_y(int ratioY) {
        this.ratioY = ratioY;
    }
}
