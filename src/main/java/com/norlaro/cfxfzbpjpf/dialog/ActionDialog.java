/*
 * Shows a dialog with cancel and confirm buttons; both dismiss it, and confirm first calls
 * FloatingService.ensureOverlayPermission with the dialog's context.
 */
package com.norlaro.cfxfzbpjpf.dialog;

import android.content.Context;
import android.view.View;

import com.norlaro.cfxfzbpjpf.Ids;
import com.norlaro.cfxfzbpjpf.LayoutIds;
import com.norlaro.cfxfzbpjpf.activity.FloatingService;

public class ActionDialog extends BaseDialog {


    public ActionDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent; BaseDialog.onCreate then gives it the window's layout params.
        return inflater.inflate(LayoutIds.dialogAction, null);
    }

    @Override
    protected void initViews(View view) {

        findViewById(Ids.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(Ids.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatingService.ensureOverlayPermission(context);
                // BaseDialog.dismiss also drops this dialog from DialogManager's lists.
                dismiss();
            }
        });

    }
}
