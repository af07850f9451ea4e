/*
 * Small floating window with two buttons: one closes this window and the other stops the floating
 * service through the application object. Before each show it places itself at the stored x offset
 * and, vertically, at half of the shorter screen side.
 */
package com.norlaro.cfxfzbpjpf.floatwindow;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.norlaro.cfxfzbpjpf.CfxfzbpjpfApp;
import com.norlaro.cfxfzbpjpf.Ids;
import com.norlaro.cfxfzbpjpf.LayoutIds;
import com.norlaro.cfxfzbpjpf.floating.base.FloatingCallback;
import com.norlaro.cfxfzbpjpf.floating.base.FloatingWindow;

public class ToolFloat extends FloatingWindow {
    /**
     * Private and never assigned in this class, so it stays 0 and params.x is set to 0.
     */
    private int xOffset;

    public ToolFloat(Context context, Handler handler, LayoutInflater inflater, FloatingCallback callback) {
        super(context, handler, inflater, callback);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.floatTool;
    }

    @Override
    protected void onPreShow() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: on a 1080x2340 screen minLength is 1080, so y is 540 in either orientation.
        int minLength = Math.min(dm.heightPixels, dm.widthPixels);
        params.x = xOffset;
        params.y = minLength / 2;
    }

    @Override
    public void bindView(View v) {
        v.findViewById(Ids.toolClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        v.findViewById(Ids.toolExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CfxfzbpjpfApp.instance.stopFloatingService();
            }
        });
    }
}
