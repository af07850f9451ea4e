/*
 * Base for app dialogs: subclasses supply and wire a content view, while the final onCreate sizes
 * and centres the window first. onCreate runs a fixed order: window params, createContentView,
 * setContentView, initViews, then onContentReady. An exception anywhere in it is printed and
 * swallowed, leaving the dialog without content. show registers the dialog with DialogManager
 * under its context and dismiss unregisters it, so all dialogs of a context can be closed
 * together.
 */
package com.norlaro.cfxfzbpjpf.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.ui.dimen.Dimens;

public abstract class BaseDialog extends AlertDialog {

    protected Context context;
    protected View contentView;
    protected LayoutInflater inflater;
    /**
     * When true, onCreate sets the window height to getMaxHeight(), so it must be set before the
     * first show.
     */
    protected boolean fullHeight;
    /**
     * Zero means no fixed width, and getContentWidth() is used instead.
     */
    protected int fixedWidth;


    public BaseDialog(Context context) {
        this(context, android.R.style.Theme_Material_Dialog_NoActionBar);
    }

    protected BaseDialog(Context context, int style) {
        super(context, style);
        this.fullHeight = false;
        this.context = context;

        inflater = LayoutInflater.from(this.context);
        setCancelable(true);
    }

    protected abstract View createContentView();

    /**
     * Skips the DialogManager removal that dismiss does; dismissAll calls it after taking the
     * whole list out of the manager.
     */
    public void dismissSafely(){
        try{
            super.dismiss();
        }catch(Exception ignored){}
    }

    /**
     * Uses the real display size including system bars and takes the shorter side minus largeGap
     * at each end, e.g. 1080x2400 with a gap of 40 gives 1000.
     */
    protected int getMaxHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        
        int width = point.x;
        int height = point.y;
        
        if (width > height)
            return height - Dimens.largeGap * 2;

        return width - Dimens.largeGap * 2;
    }

    protected int getContentWidth() {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();

        int width = metric.widthPixels; // 屏幕宽度（像素）
        int height = metric.heightPixels; // 屏幕高度（像素）

        // In landscape the height is returned with no gap taken off; in portrait, 1080 wide with a
        // gap of 32 gives 1016.
        if (width > height)
            return height;

        return width - Dimens.largeGap * 2;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception ignored){}

        DialogManager.getInstance().removeDialog(this);
    }

    protected void onContentReady(){

    }

    protected abstract void initViews(View view);

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try
        {
            Window window=getWindow();
            WindowManager.LayoutParams lp=window.getAttributes();
            lp.width = fixedWidth == 0 ? getContentWidth() : fixedWidth;
            if(fullHeight) lp.height=getMaxHeight();
            lp.gravity= Gravity.CENTER;
            window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 0,
                    Dimens.largeGap, 0, Dimens.largeGap));

            contentView = createContentView();
            // The content view reuses the window's attributes object as its layout params.
            contentView.setLayoutParams(lp);
            this.setContentView(contentView);

            initViews(contentView);
            onContentReady();
        }catch(Exception e) { e.printStackTrace(); }

    }

    @Override
    public void show() {
        super.show();
        DialogManager.getInstance().addDialog(context, this);
    }
}
