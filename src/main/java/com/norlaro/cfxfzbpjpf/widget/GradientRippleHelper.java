/*
 * Paints a view's background as a rounded rectangle or pill, filled with a flat colour or a
 * two-stop linear gradient and optionally outlined, inside a RippleDrawable that becomes the
 * view's background. The constructor reads the styled attributes and installs the ripple. The host
 * view must then call onLayout, which records the size, computes the fill and stroke bounds and
 * clears the cached gradient. The ShapeDrawable's draw reads those shared fields on every frame.
 * It picks the fill and stroke colours from their ColorStateLists by whether the view is selected.
 */
package com.norlaro.cfxfzbpjpf.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.View;

import com.norlaro.cfxfzbpjpf.CfxfzbpjpfApp;
import com.norlaro.cfxfzbpjpf.ColorIds;
import com.norlaro.cfxfzbpjpf.ShapeAttrs;

public class GradientRippleHelper {
    /**
     * The order here fixes the TypedArray indices 0 to 10 that the constructor reads, so reorder
     * both together.
     */
    private final static int[] ATTRS = {
            ShapeAttrs.circle,
            ShapeAttrs.colorStart,
            ShapeAttrs.colorEnd,
            ShapeAttrs.orientation,
            ShapeAttrs.padding,
            ShapeAttrs.strokeColor,
            ShapeAttrs.strokeMode,
            ShapeAttrs.strokeWidth,
            ShapeAttrs.cornerRadius,
            ShapeAttrs.cornerMask,
            ShapeAttrs.rippleColor
    };

    /**
     * Passed to getColorForState to pick the selected colour; EMPTY_STATE picks the plain one.
     */
    public final static int[] SELECTED_STATE = new int[]{android.R.attr.state_selected};
    public final static int[] EMPTY_STATE = new int[0];

    View view;

    boolean circle;
    ColorStateList colorStart;
    ColorStateList colorEnd;
    GradientOrientation orientation;
    int padding;
    ColorStateList strokeColor;
    /**
     * Bit 0x1 draws the outline while not selected and bit 0x2 while selected, so 3 always draws
     * it and 0 never does.
     */
    int strokeMode;
    float strokeWidth;
    /**
     * Bits 0x1 top-left, 0x2 top-right, 0x4 bottom-left and 0x8 bottom-right; 0 skips the squaring
     * step, so all corners stay round.
     */
    int cornerMask;

    /**
     * Set only in onLayout, so both are 0 before the first layout.
     */
    int viewWidth;
    int viewHeight;

    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();
    private Path clipPath = new Path();
    /**
     * Taken from the attributes, but onLayout replaces it with half the height when circle is set.
     */
    private float cornerRadius = 0;

    Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF strokeBounds = new RectF();
    private Path strokePath = new Path();

    RippleDrawable ripple;

    /**
     * Cached shader; null means the next draw rebuilds it from the current bounds.
     */
    private LinearGradient gradient;

    public GradientRippleHelper(Context context, AttributeSet attrs, View view) {
        this.view = view;
        ColorStateList rippleColor = null;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            circle = a.getBoolean(0, false);
            colorStart = a.getColorStateList(1);
            colorEnd = a.getColorStateList(2);
            // The integer is an index into GradientOrientation's declared order; an index out of
            // range leaves orientation unset.
            int index = a.getInt(3, 0);
            try {
                orientation = GradientOrientation.values()[index];
            } catch (Exception e) {

            }
            padding = a.getDimensionPixelSize(4, 0);
            strokeColor = a.getColorStateList(5);
            strokeMode = a.getInteger(6, 0);
            strokeWidth = a.getDimension(7, 0);
            cornerRadius = a.getDimension(8, 0);
            cornerMask = a.getInt(9, 0);
            rippleColor = a.getColorStateList(10);
            a.recycle();
        }

        // With no ripple colour given, it falls back to an app colour resource, read through the
        // static app instance.
        if (rippleColor == null) {
            Resources res = CfxfzbpjpfApp.instance.getResources();
            rippleColor = res.getColorStateList(ColorIds.ripple);
        }
        // A missing fill or stroke colour draws nothing.
        if (colorStart == null) colorStart = ColorStateList.valueOf(Color.TRANSPARENT);
        if (strokeColor == null) strokeColor = ColorStateList.valueOf(Color.TRANSPARENT);

        // The shape is the ripple's content layer with no mask. Setting it as the background lets
        // the view's drawable state drive the ripple.
        ripple = new RippleDrawable(rippleColor, createShape(), null);
        view.setBackgroundDrawable(ripple);

        // The width is copied into the paint once here; a later change to strokeWidth does not
        // reach the paint.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        fillPaint.setStyle(Paint.Style.FILL);
    }

    protected Drawable createShape() {
        Drawable shape = new ShapeDrawable(new RectShape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                if (view == null) return;

                canvas.save();

                // The outline is drawn before the fill. With padding below half the stroke width,
                // the fill covers the stroke's inner half: with strokeWidth 4 and padding 0, the
                // stroke spans 0–4 and the fill starts at 2.
                if (strokeWidth > 0) {

                    strokePath.reset();
                    strokePath.addRoundRect(strokeBounds, cornerRadius, cornerRadius, Path.Direction.CCW);

                    // a cleared bit in cornerMask squares off that corner
                    if (cornerMask > 0) {
                        if ((cornerMask & 0x1) == 0) {
                            strokePath.addRect(0, 0, cornerRadius, cornerRadius, Path.Direction.CCW);
                        }
                        if ((cornerMask & 0x2) == 0) {
                            strokePath.addRect(viewWidth - cornerRadius, 0, viewWidth, cornerRadius, Path.Direction.CCW);
                        }
                        if ((cornerMask & 0x4) == 0) {
                            strokePath.addRect(0, viewHeight - cornerRadius, cornerRadius, viewHeight, Path.Direction.CCW);
                        }
                        if ((cornerMask & 0x8) == 0) {
                            strokePath.addRect(viewWidth - cornerRadius, viewHeight - cornerRadius, viewWidth, viewHeight, Path.Direction.CCW);
                        }
                    }

                    strokePath.close();

                    // The stroke colour comes from the selected or the plain state, and each case
                    // is gated by its own strokeMode bit.
                    if (view.isSelected() && (strokeMode & 0x2) == 0x2) {
                        strokePaint.setColor(strokeColor.getColorForState(SELECTED_STATE, strokeColor.getDefaultColor()));
                        canvas.drawPath(strokePath, strokePaint);
                    } else if (!view.isSelected() && (strokeMode & 0x1) == 0x1) {
                        strokePaint.setColor(strokeColor.getColorForState(EMPTY_STATE, strokeColor.getDefaultColor()));
                        canvas.drawPath(strokePath, strokePaint);
                    }
                }

                clipPath.reset();
                // The fill rect is inset by padding plus half the stroke. For a 100x40 view with
                // padding 4 and strokeWidth 2, it runs from (5,5) to (95,35).
                float left = bounds.left + padding + strokeWidth / 2;
                float top = bounds.top + padding + strokeWidth / 2;
                float right = bounds.right - padding - strokeWidth / 2;
                float bottom = bounds.bottom - padding - strokeWidth / 2;
                clipPath.addRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, Path.Direction.CCW);
                // The squares are placed at the inset fill rect's corners, using the same bit
                // meaning as the stroke.
                if (cornerMask > 0) {
                    if ((cornerMask & 0x1) == 0) {
                        clipPath.addRect(left, top, left + cornerRadius, top + cornerRadius, Path.Direction.CCW);
                    }
                    if ((cornerMask & 0x2) == 0) {
                        clipPath.addRect(right - cornerRadius, top, right, top + cornerRadius, Path.Direction.CCW);
                    }
                    if ((cornerMask & 0x4) == 0) {
                        clipPath.addRect(left, bottom - cornerRadius, left + cornerRadius, bottom, Path.Direction.CCW);
                    }
                    if ((cornerMask & 0x8) == 0) {
                        clipPath.addRect(right - cornerRadius, bottom - cornerRadius, right, bottom, Path.Direction.CCW);
                    }
                }

                // A set colorEnd selects a gradient from colorStart to colorEnd; otherwise
                // colorStart fills flat.
                if (colorEnd != null) {
                    // The gradient is built once per layout, so its colours follow the selection
                    // state at the first draw after onLayout until the next layout clears it.
                    if (gradient == null) {
                        float x;
                        float y;
                        float x1;
                        float y1;
                        // This picks the start and end points on the inset rect; TL_BR and any
                        // other value take the default top-left to bottom-right diagonal.
                        switch (orientation) {
                            case TOP_BOTTOM:
                                x = left;
                                y = top;
                                x1 = left;
                                y1 = bottom;
                                break;
                            case TR_BL:
                                x = right;
                                y = top;
                                x1 = left;
                                y1 = bottom;
                                break;
                            case BOTTOM_TOP:
                                x = left;
                                y = bottom;
                                x1 = left;
                                y1 = top;
                                break;
                            case BL_TR:
                                x = left;
                                y = bottom;
                                x1 = right;
                                y1 = top;
                                break;
                            case RIGHT_LEFT:
                                x = right;
                                y = top;
                                x1 = left;
                                y1 = top;
                                break;
                            case BR_TL:
                                x = right;
                                y = bottom;
                                x1 = left;
                                y1 = top;
                                break;
                            case LEFT_RIGHT:
                                x = left;
                                y = top;
                                x1 = right;
                                y1 = top;
                                break;
                            default:
                                x = left;
                                y = top;
                                x1 = right;
                                y1 = bottom;
                                break;
                        }

                        boolean selected = view.isSelected();
                        int[] colors = new int[]{
                                colorStart.getColorForState(selected ? SELECTED_STATE : EMPTY_STATE, colorStart.getDefaultColor()),
                                colorEnd.getColorForState(selected ? SELECTED_STATE : EMPTY_STATE, colorEnd.getDefaultColor())
                        };

                        // With null positions the two colours are spread evenly, and CLAMP extends
                        // the end colours beyond the endpoints.
                        gradient = new LinearGradient(x, y,
                                x1, y1,
                                colors, null, Shader.TileMode.CLAMP);

                        fillPaint.setShader(gradient);
                    }
                } else {
                    // The flat colour is looked up on every draw, so it tracks selection
                    // immediately.
                    fillPaint.setColor(colorStart.getColorForState(view.isSelected() ? SELECTED_STATE : EMPTY_STATE,
                            colorStart.getDefaultColor()));
                }

                canvas.drawPath(clipPath, fillPaint);

                canvas.restore();
            }
        });

        return shape;
    }

    /**
     * The host view must call this from its own layout pass; it uses the view's current size, not
     * the arguments.
     */
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (view == null) return;

        viewWidth = view.getWidth();
        viewHeight = view.getHeight();

        bounds.left = 0;
        bounds.top = 0;
        bounds.right = viewWidth;
        bounds.bottom = viewHeight;

        strokeBounds.left = 0;
        strokeBounds.top = 0;
        strokeBounds.right = viewWidth;
        strokeBounds.bottom = viewHeight;
        // The stroke is centred on its path, so insetting by half the width keeps it inside the
        // view. For example, 100x40 with strokeWidth 4 gives (2,2) to (98,38).
        strokeBounds.inset(strokeWidth / 2, strokeWidth / 2);

        if (circle) {
            // Half the height rounds the short sides into semicircles; a height of 40 gives a
            // radius of 20.
            cornerRadius = viewHeight / 2f;
        }

        // This forces the gradient to be rebuilt against the new bounds on the next draw.
        gradient = null;
    }

    /**
     * The order must match the integer values of the orientation attribute read at index 3.
     */
    public enum GradientOrientation {
        TOP_BOTTOM, TR_BL, RIGHT_LEFT, BR_TL, BOTTOM_TOP, BL_TR, LEFT_RIGHT, TL_BR
    }
}
