/*
 * A two-choice dialog: continue only dismisses, while leave dismisses and then calls the optional
 * LeaveCallBack. onCreate sets DialogStyle, onCreateView inflates the layout over a transparent
 * background and wires both buttons, and onStart sizes the window to 85% of the screen width.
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
 * Asks before the clock-in aims at another skin; leaving the current one reports to LeaveCallBack.
 */
public class ClockInChangeSkinDialog extends DialogFragment {
    /**
     * Set by the caller. When it is null, both buttons only dismiss.
     */
    private LeaveCallBack leaveCallBack;

    public void setLeaveCallBack(LeaveCallBack leaveCallBack) {
        this.leaveCallBack = leaveCallBack;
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
        View view = inflater.inflate(R.layout.dialog_clock_in_change_skin, container, false);
        view.findViewById(R.id.tv_continue).setOnClickListener(v -> dismissAllowingStateLoss());
        // The dismiss is requested before onLeave runs, so the callback runs while the dialog is
        // already closing.
        view.findViewById(R.id.tv_leave).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (leaveCallBack != null) {
                leaveCallBack.onLeave();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On a 1440-pixel-wide screen, (int)(1440 * 0.85) gives 1224 pixels, and height wraps the
        // content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The only callback, fired by the leave button. Continue reports nothing.
     */
    public interface LeaveCallBack {
        void onLeave();
    }
}
