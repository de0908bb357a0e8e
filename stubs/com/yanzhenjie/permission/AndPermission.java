// Small replacement for AndPermission: checks runtime permissions with ContextCompat/ActivityCompat; start() reports the current state, no prompt.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {
    private AndPermission() {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return denied(context, permissions).isEmpty();
    }

    public static boolean hasAlwaysDeniedPermission(Activity activity, String... permissions) {
        for (String p : denied(activity, permissions)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) return true;
        }
        return false;
    }

    public static Options with(Activity activity) {
        return new Options(activity);
    }

    private static List<String> denied(Context context, String... permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) list.add(p);
        }
        return list;
    }

    public static final class Options {
        private final Context context;

        Options(Context context) {
            this.context = context;
        }

        public Request runtime() {
            return new Request(context);
        }
    }

    public static final class Request {
        private final Context context;
        private String[] permissions = new String[0];
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        Request(Context context) {
            this.context = context;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request onGranted(Action<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        /**
         * Never shows the system permission dialog, unlike AndPermission, which asks for missing
         * permissions first; this only reports whether they are already granted.
         */
        public void start() {
            List<String> missing = denied(context, permissions);
            if (missing.isEmpty()) {
                if (granted != null) granted.onAction(Arrays.asList(permissions));
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }
}
