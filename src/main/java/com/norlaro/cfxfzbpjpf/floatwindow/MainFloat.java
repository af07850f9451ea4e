/*
 * Floating window for the main list, whose layout is filled with tabs built by
 * MainActivity.buildTabs with this window as the item listener. On an item click it removes its
 * own view, then hands the item to the listener set by FloatingManager, which opens the detail
 * window.
 */
package com.norlaro.cfxfzbpjpf.floatwindow;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.norlaro.cfxfzbpjpf.Ids;
import com.norlaro.cfxfzbpjpf.LayoutIds;
import com.norlaro.cfxfzbpjpf.activity.MainActivity;
import com.norlaro.cfxfzbpjpf.floating.base.FloatingCallback;
import com.norlaro.cfxfzbpjpf.floating.base.FloatingWindow;
import com.norlaro.cfxfzbpjpf.listener.OnItemClickListener;
import com.norlaro.cfxfzbpjpf.model.Info;

public class MainFloat extends FloatingWindow implements OnItemClickListener<Info> {

    public MainFloat(Context context, Handler handler, LayoutInflater inflater, FloatingCallback callback) {
        super(context, handler, inflater, callback);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.floatMain;
    }

    @Override
    public void bindView(View v) {
        v.findViewById(Ids.mainClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        MainActivity.buildTabs(context, inflater, v, this);
    }

    @Override
    public void onItemClick(View v, int position, Info item) {
        // The view is removed before forwarding, so this window is already off screen when the
        // listener reacts.
        removeView();
        if (itemListener != null) {
            itemListener.onItemClick(v, position, item);
        }
    }

    /**
     * Null until setItemListener is called; until then an item click only removes the view.
     */
    private OnItemClickListener<Info> itemListener;

    public void setItemListener(OnItemClickListener<Info> listener) {
        itemListener = listener;
    }
}
