/*
 * Second-chance dialog after the disclaimer is declined. Exit dismisses and finishes the host
 * activity. Agree stores the consent flag through SpFirst, then dismisses and calls the optional
 * listener, so the flag is saved even when no listener is set.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.cache.first.SpFirst;

/**
 * Shown when the disclaimer is refused: agree after all (remembered, reported to the listener) or
 * leave the app.
 */
public class ExitAppTipDialog extends DialogFragment {
    /**
     * Typed with DisclaimerDialog's listener interface, so one handler object fits both dialogs;
     * may be null.
     */
    private DisclaimerDialog.OnAgreeListener onAgreeListener;

    public void setOnAgreeListener(DisclaimerDialog.OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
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
        View view = inflater.inflate(R.layout.dialog_exit_app_tip, container, false);
        view.findViewById(R.id.tv_exit).setOnClickListener(v -> {
            // Dismisses and then finishes the activity that hosts this dialog; requireActivity
            // throws if the fragment is no longer attached.
            dismissAllowingStateLoss();
            requireActivity().finish();
        });
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // The flag is saved before the dialog closes and before the listener runs, so the
            // listener already sees it as true.
            SpFirst.saveIsKnow(true);
            dismissAllowingStateLoss();
            if (onAgreeListener != null) {
                onAgreeListener.onAgree();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window takes 85% of the screen width and wraps its height.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
