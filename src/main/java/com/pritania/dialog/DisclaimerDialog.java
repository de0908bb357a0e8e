/*
 * A disclaimer gate. Agreeing records the choice with SpFirst.saveIsKnow(true), dismisses, and
 * calls the optional OnAgreeListener. Disagreeing hands the same listener to
 * DialogUtil.showExitAppTipDialog on the parent fragment manager and then dismisses this dialog.
 * The window is 85% of the screen width, with wrapped height.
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
import com.pritania.util.DialogUtil;

/**
 * First-launch disclaimer. Agreeing is remembered and reported to OnAgreeListener; refusing opens
 * the exit tip, which can still agree.
 */
public class DisclaimerDialog extends DialogFragment {
    /**
     * Used here and also passed on to the exit tip dialog.
     */
    private OnAgreeListener onAgreeListener;

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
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
        View view = inflater.inflate(R.layout.dialog_disclaimer, container, false);
        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            // Shown through getParentFragmentManager before the dismiss, while this fragment is
            // still attached to that manager.
            DialogUtil.showExitAppTipDialog(getParentFragmentManager(), onAgreeListener);
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // Saved before the dismiss and before the callback, so the flag is already stored when
            // onAgree runs.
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
        // On a 1080-pixel-wide screen the window is (int)(1080 * 0.85) = 918 pixels wide.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnAgreeListener {
        void onAgree();
    }
}
