/*
 * A LinearLayout that builds a GradientRippleHelper from its own XML attributes and hands it every
 * layout pass.
 */
package com.norlaro.cfxfzbpjpf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.layoutDelegate = new GradientRippleHelper(context, attrs, this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The superclass runs first, so children already have their positions when the helper's
        // onLayout is called.
        super.onLayout(changed, l, t, r, b);

        if (this.layoutDelegate != null) {
            this.layoutDelegate.onLayout(changed, l, t, r, b);
        }
    }

    protected GradientRippleHelper layoutDelegate;
}
