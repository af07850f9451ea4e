/*
 * Process-wide registry of showing BaseDialogs grouped by the Context they were shown with.
 * BaseDialog.show adds, BaseDialog.dismiss removes, and dismissAll closes one context's whole
 * group on the main thread.
 */
package com.norlaro.cfxfzbpjpf.dialog;

import android.content.Context;
import android.os.Looper;

import com.norlaro.cfxfzbpjpf.CfxfzbpjpfApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DialogManager {
    /**
     * Keys are the contexts passed to addDialog; each list holds a given dialog at most once.
     */
    private HashMap<Object, List<BaseDialog>> dialogs;
    private static volatile DialogManager instance = null;

    private DialogManager() {
        dialogs = new HashMap<>();
    }

    private List<BaseDialog> getOrCreateDialogs(Context context) {
        List<BaseDialog> list = dialogs.get(context);
        if (list == null) {
            list = new ArrayList<BaseDialog>();
            dialogs.put(context, list);
        }
        return list;
    }

    public static DialogManager getInstance() {

        // Takes the lock on every call, not only on first creation.
        synchronized (DialogManager.class) {
            if (instance == null) instance = new DialogManager();
        }
        return instance;
    }

    public void addDialog(Context context, BaseDialog dialog) {
        List<BaseDialog> list = getOrCreateDialogs(context);
        if (!list.contains(dialog)) list.add(dialog);
    }

    public void dismissAll(final Context context) {

        Runnable run=new Runnable() {
            @Override
            public void run() {
                // Taking the list out first means a later addDialog for the same context starts a
                // new list.
                List<BaseDialog> list = dialogs.remove(context);
                if (list != null) {
                    for (Iterator<BaseDialog> i = list.iterator(); i.hasNext(); ) {
                        BaseDialog dialog = i.next();
                        try {
                            dialog.dismissSafely();
                            i.remove();
                        } catch (Exception ex) {
                        }

                    }
                }
            }
        };
        // Dialogs are dismissed on the main thread, so calls from other threads are posted there
        // through the app instance.
        if(Looper.myLooper()!=Looper.getMainLooper()) CfxfzbpjpfApp.instance.postToMainThread(run);
        else run.run();

    }

    public void removeDialog(BaseDialog dialog) {

        // Scans every context's list, since the dialog's key is not known here.
        for (Iterator<List<BaseDialog>> i = dialogs.values().iterator(); i.hasNext(); ) {
            List<BaseDialog> list = i.next();
            list.remove(dialog);
        }
    }

}
