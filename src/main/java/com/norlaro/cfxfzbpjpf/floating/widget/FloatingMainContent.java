/*
 * Scroll view that keeps its gestures away from an intercepting parent such as FWLayout, so
 * scrolling inside it does not drag the window.
 */
package com.norlaro.cfxfzbpjpf.floating.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class FloatingMainContent extends ScrollView {

    public FloatingMainContent(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // From the first touch until up or cancel, ancestors are asked not to intercept.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
