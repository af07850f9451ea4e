/*
 * Process-wide holder that lazily creates three floating windows and switches between them. The
 * tool window is the entry point, and a position change reported by it opens the main window.
 * Choosing an item in the main window opens the detail window, and a position change or the bound
 * click in the detail window returns to the main window. Each window is created once, added to
 * floats and reused afterwards. The windows are built from the stored context, inflater and
 * handler, so initContext and setHandler are needed before the first show.
 */
package com.norlaro.cfxfzbpjpf.floatwindow;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.norlaro.cfxfzbpjpf.floating.base.FloatingCallback;
import com.norlaro.cfxfzbpjpf.floating.base.FloatingWindow;
import com.norlaro.cfxfzbpjpf.listener.OnItemClickListener;
import com.norlaro.cfxfzbpjpf.model.Info;

import java.util.ArrayList;
import java.util.List;

public class FloatingManager {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile FloatingManager instance;

    public static final FloatingManager getInstance() {
        if (instance == null) {
            synchronized (FloatingManager.class) {
                if (instance == null) {
                    instance = new FloatingManager();
                }
            }
        }
        return instance;
    }

    private FloatingManager() {
    }

    private Context context;
    private Handler handler;
    private LayoutInflater inflater;

    private List<FloatingWindow> floats = new ArrayList<>();

    private MainFloat mainFloat;
    private DetailFloat detailFloat;
    private ToolFloat toolFloat;

    /**
     * The detail window's position callback and its click listener both lead back to the main
     * window.
     */
    private void showDetail(final Info item) {
        if (detailFloat == null) {
            detailFloat = new DetailFloat(context, handler, inflater, new FloatingCallback() {
                @Override
                public void onPositionChanged(int offsetX, int offsetY) {
                    showMainFloat();
                }
            });
            detailFloat.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMainFloat();
                }
            });
            floats.add(detailFloat);
        }
        // Content is bound before show(), so a reused window displays the newly chosen item.
        detailFloat.showDetail(item);
        detailFloat.show();
    }

    /**
     * When the tool window reports a position change, the main window is shown.
     */
    private void showToolFloat() {
        if (toolFloat == null) {
            toolFloat = new ToolFloat(context, handler, inflater, new FloatingCallback() {
                @Override
                public void onPositionChanged(int offsetX, int offsetY) {
                    showMainFloat();
                }
            });
            floats.add(toolFloat);
        }
        toolFloat.show();
    }

    /**
     * A position change of the main window shows the tool window, and an item click opens the
     * detail window. MainFloat removes its own view before forwarding that click.
     */
    private void showMainFloat() {
        if (mainFloat == null) {
            mainFloat = new MainFloat(context, handler, inflater, new FloatingCallback() {
                @Override
                public void onPositionChanged(int offsetX, int offsetY) {
                    showToolFloat();
                }
            });
            mainFloat.setItemListener(new OnItemClickListener<Info>() {
                @Override
                public void onItemClick(View v, int position, Info item) {
                    showDetail(item);
                }
            });
            floats.add(mainFloat);
        }
        mainFloat.show();
    }

    public void showDefaultFloat() {
        showToolFloat();
    }

    /**
     * Hides only windows already created, because a window is added to floats when it is first
     * built.
     */
    public void hideAll() {
        for (FloatingWindow item : floats) {
            item.hide();
        }
    }

    /**
     * Also derives the inflater from this context. Windows created afterwards use it, while
     * windows already built keep the references they were given.
     */
    public void initContext(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
