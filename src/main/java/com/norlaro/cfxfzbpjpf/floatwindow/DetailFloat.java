/*
 * Floating window that shows the details of one Info item, filling its layout through
 * DetailActivity.bindDetailView. The layout's close button closes the window. The click handler
 * passed to bindDetailView also closes it, then forwards the click to the listener set by the
 * owner.
 */
package com.norlaro.cfxfzbpjpf.floatwindow;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.norlaro.cfxfzbpjpf.Ids;
import com.norlaro.cfxfzbpjpf.LayoutIds;
import com.norlaro.cfxfzbpjpf.activity.DetailActivity;
import com.norlaro.cfxfzbpjpf.floating.base.FloatingCallback;
import com.norlaro.cfxfzbpjpf.floating.base.FloatingWindow;
import com.norlaro.cfxfzbpjpf.model.Info;

public class DetailFloat extends FloatingWindow {

    public DetailFloat(Context context, Handler handler, LayoutInflater inflater, FloatingCallback callback) {
        super(context, handler, inflater, callback);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.floatDetail;
    }

    @Override
    public void bindView(View v) {
        v.findViewById(Ids.detailClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /**
     * Passes the item's key, value and label into the shared detail layout. FloatingManager reuses
     * one instance and calls this before show() each time an item is chosen.
     */
    public void showDetail(Info item) {
        DetailActivity.bindDetailView(context, rootView, inflater, item.key, item.value, item.label, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing comes before notifying, so the listener runs after this window is
                // closed.
                close();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
