/*
 * A confirm dialog whose message includes a fragment amount given at construction. The amount is a
 * String inserted through %s, so it appears exactly as passed; for example, "5" and "5.0" print
 * differently. Cancel only dismisses, while confirm dismisses and then calls the optional
 * OnComposeListener. The window is sized to 85% of the screen width in onStart.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;

/**
 * Confirms composing a reward from {@code amount} fragments; confirm reports to OnComposeListener.
 */
public class ComposeDialog extends DialogFragment {
    /**
     * Kept as text and never parsed. A null amount would print as "null" through %s.
     */
    private final String amount;
    private OnComposeListener onComposeListener;

    public ComposeDialog(String amount) {
        this.amount = amount;
    }

    /**
     * The field is read at click time, so setting it after the dialog is shown still takes effect
     * if it happens before the tap.
     */
    public void setOnComposeListener(OnComposeListener onComposeListener) {
        this.onComposeListener = onComposeListener;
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
        View view = inflater.inflate(R.layout.dialog_compose, container, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // The format has a single %s slot, and amount fills it.
        tvContent.setText(String.format("合成将消耗%s个碎片，确定合成吗？", amount));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onComposeListener != null) {
                onComposeListener.onCompose();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnComposeListener {
        void onCompose();
    }
}
