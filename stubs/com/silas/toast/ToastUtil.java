// Replacement for the maker's toast helper: real Toasts on the main thread, using the context given to init(Context).
package com.silas.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        toast(appContext, msg, false);
    }

    public static void showAtCenter(String msg) {
        toast(appContext, msg, true);
    }

    public static void normal(Context context, String msg) {
        toast(context, msg, false);
    }

    private static void toast(Context context, String msg, boolean center) {
        if (context == null) return;
        Runnable show = () -> {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            if (center) toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else MAIN.post(show);
    }
}
