package com.pritania.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.pritania.R;

/**
 * A plain loading spinner; built on first show, so a null or not-yet-attached context is fine until then.
 */
public class LoadingDialog {
    private final Context context;
    private Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void show() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context, R.style.DialogStyle);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    public void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
