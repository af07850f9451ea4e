/*
 * Base for windows drawn over other apps through WindowManager. The constructor inflates the
 * subclass layout, whose root must be an FWLayout, links it back for dragging, calls bindView,
 * then builds the layout params. show attaches or refreshes the view; hide and close detach it,
 * and close also reports the last x and y to the listener. Positions live in params, so a moveTo
 * while hidden takes effect on the next show.
 */
package com.norlaro.cfxfzbpjpf.floating.base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public abstract class FloatingWindow {
    protected FWLayout rootView;
    protected WindowManager.LayoutParams params;
    protected WindowManager windowManager;

    /**
     * Read only when initLayoutParams builds the gravity, which the constructor runs before any
     * subclass constructor body.
     */
    protected boolean alignRight;
    protected FloatingCallback listener;
    protected Context context;
    protected LayoutInflater inflater;

    public FloatingWindow(Context context, Handler handler, LayoutInflater inflater, FloatingCallback listener) {
        this.listener = listener;
        this.context = context;
        this.inflater = inflater;

        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = (FWLayout) this.inflater.inflate(getLayoutId(), null);
        rootView.setFloatingWindow(this);
        // bindView runs before initLayoutParams, so params is still null inside it.
        bindView(rootView);

        initLayoutParams(context);
    }

    public void show() {
        onPreShow();
        attachView();
    }

    protected void attachView() {
        try {
            // A view that is already attached only gets its params refreshed, so show can be
            // called repeatedly.
            if (rootView.getParent() == null) {
                windowManager.addView(rootView, params);
            } else {
                windowManager.updateViewLayout(rootView, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onPreShow() {
    }

    public void close() {
        removeView();
        notifyPosition();
    }

    public void initLayoutParams(Context context) {
        params = new WindowManager.LayoutParams();

        // Devices whose name contains the checked string get TYPE_SYSTEM_ALERT; others use
        // TYPE_APPLICATION_OVERLAY from API 26 and TYPE_PHONE before it.
        if (Build.DEVICE.toLowerCase().contains("vivo")) {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;

        params.format = PixelFormat.RGBA_8888;
        // The window never takes key focus, and touches outside it pass to the windows behind.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.TOP | (alignRight ? Gravity.END : Gravity.START);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

        setWrapContentSize();
        onLayoutParamsReady();

    }

    public abstract int getLayoutId();

    public abstract void bindView(View rootView);

    public void notifyPosition() {
        if (listener != null) listener.onPositionChanged(params.x, params.y);
    }

    public void hide() {
        removeView();
    }

    public void removeView() {
        if (rootView != null && rootView.getParent() != null)
            windowManager.removeView(rootView);
    }

    protected void setWrapContentSize() {
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public final void moveTo(int x, int y) {
        params.x = x;
        params.y = y;
        updateLayout();
    }

    public void updateLayout() {
        if (rootView != null && rootView.getParent() != null) {
            windowManager.updateViewLayout(rootView, params);
        }
    }

    protected void onLayoutParamsReady() {

    }
}
