/*
 * Root layout of a floating window that lets the user drag it. Interception watches gestures aimed
 * at children and takes them over once the finger passes a 5dp slop; onTouchEvent then turns raw
 * screen coordinates into window positions through FloatingWindow.moveTo. setFloatingWindow must
 * be called before any drag, and setCanMove(false) returns all touches to plain LinearLayout
 * handling.
 */
package com.norlaro.cfxfzbpjpf.floating.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 悬浮窗根布局，支持拖动
 */
public class FWLayout extends LinearLayout {
    private float downX, downY;
    private int statusBarTop;
    private boolean dragging = false;
    private FloatingWindow window;
    private boolean canMove = true;
    private int touchSlop;

    public FWLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 5dp in pixels, e.g. 15 at density 3.
        touchSlop=(int) (5 * getResources().getDisplayMetrics().density);


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canMove) return super.onInterceptTouchEvent(ev);

        int action = ev.getAction();

        // Once dragging, every later move is taken from the children.
        if (action == MotionEvent.ACTION_MOVE && dragging) return true;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                Rect frame = new Rect();
                getWindowVisibleDisplayFrame(frame);
                // Top of the visible frame, subtracted from raw Y so y is measured below that
                // edge.
                statusBarTop = frame.top;
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();

                int offsetX = (int) Math.abs(x - downX);
                int offsetY = (int) Math.abs(y - downY);

                if (offsetY > touchSlop || offsetX > touchSlop) {

                    dragging = true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }

        // Returning true on a move past the slop sends a cancel to the child and the rest of the
        // gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canMove) return super.onTouchEvent(ev);

        int action = ev.getAction();
        int x,y;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                Rect frame = new Rect();
                getWindowVisibleDisplayFrame(frame);
                statusBarTop = frame.top;
                // A down reaching here was not taken by any child, so pressing the layout itself
                // starts a drag at once.
                dragging=true;
                break;

            case MotionEvent.ACTION_MOVE:
                if(!dragging) break;
                // downX is the touch's offset inside the view, so this is the window's left edge
                // on screen: raw 230 minus local 30 gives 200.
                x = (int) (ev.getRawX() - downX);
                // With alignRight, x counts from the right edge to the window's right edge.
                if (window.alignRight) x = getResources().getDisplayMetrics().widthPixels - x - getWidth();
                // E.g. raw Y 420, local Y 20 and frame top 60 give y 340.
                y=(int) (ev.getRawY() - downY - statusBarTop);
                window.moveTo(x,y);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(!dragging) break;
                x = (int) (ev.getRawX() - downX);
                // With alignRight, x counts from the right edge to the window's right edge.
                if (window.alignRight) x = getResources().getDisplayMetrics().widthPixels - x - getWidth();
                y=(int) (ev.getRawY() - downY - statusBarTop);
                window.moveTo(x,y);
                break;
        }
        // Always consumes the event so later moves and the up keep arriving.
        return true;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setFloatingWindow(FloatingWindow fw) {
        this.window = fw;
    }
}
