/*
 * Give-up confirmation with two buttons. Each button dismisses the dialog and then reports to the
 * optional OnGiveUpListener, so the caller learns the choice either way. Unlike the exit dialogs
 * in this package, continue is reported too.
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

/**
 * Asks whether to give up the one-line game's levels; both choices report to OnGiveUpListener.
 */
public class GiveUpSupOneLine extends DialogFragment {
    /**
     * May be null; then both buttons only close the dialog.
     */
    private OnGiveUpListener listener;

    public void setListener(OnGiveUpListener listener) {
        this.listener = listener;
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
        View view = inflater.inflate(R.layout.dialog_give_up_sup_one_line, container, false);
        // Continue is reported through onContinue, not just dismissed.
        view.findViewById(R.id.tv_continue).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onContinue();
            }
        });
        // Give up dismisses and then calls onGiveUp.
        view.findViewById(R.id.tv_give_up).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onGiveUp();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window width is 85% of the screen, height wraps.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * One method per button; a back press calls neither.
     */
    public interface OnGiveUpListener {
        void onContinue();

        void onGiveUp();
    }
}
