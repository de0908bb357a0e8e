/*
 * Shows a prompt with a close icon and a confirm button. Confirm dismisses and then opens the
 * system's app-details settings screen for this app's own package, where its notification settings
 * can be reached. Close only dismisses.
 */
package com.pritania.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;

/**
 * Asks to turn on notifications; the button opens this app's system settings page.
 */
public class OpenNotificationDialog extends DialogFragment {

    /**
     * The fragment manager calls this empty public constructor when it recreates the fragment.
     */
    public OpenNotificationDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_open_notification, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // dismissAllowingStateLoss commits the removal rather than running it at once, so the
            // fragment is still attached when startActivity runs.
            dismissAllowingStateLoss();
            try {
                // The package: URI selects this app's own page: a package named com.example.app
                // gives package:com.example.app.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + v.getContext().getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 85% of the screen width, cast to int (720 px gives 612 px), and the height
        // wraps the content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
