/*
 * Holds the R.attr ids of the shape attributes, one field per attribute.
 */
package com.norlaro.cfxfzbpjpf;

/**
 * GradientRippleHelper's attributes; res/values/public.xml gives them ascending ids in this order.
 */
public final class ShapeAttrs {
    /**
     * Keep the fields in the order of their ids: a new attribute takes the next id in
     * res/values/public.xml and goes after rippleColor, so the ascending order noted above still
     * holds.
     */
    public static final int circle = R.attr.circle;
    public static final int colorStart = R.attr.colorStart;
    public static final int colorEnd = R.attr.colorEnd;
    public static final int orientation = R.attr.orientation;
    public static final int padding = R.attr.padding;
    public static final int strokeColor = R.attr.strokeColor;
    public static final int strokeMode = R.attr.strokeMode;
    public static final int strokeWidth = R.attr.strokeWidth;
    public static final int cornerRadius = R.attr.cornerRadius;
    public static final int cornerMask = R.attr.cornerMask;
    public static final int rippleColor = R.attr.rippleColor;
}
