/*
 * Offer dialog that renders a caller's HTML message. Close dismisses and calls Listener.onCancel.
 * Confirm dismisses and calls Listener.onConfirm with the original raw message string, not the
 * parsed text.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;

/**
 * Offers activity points for a video, with the HTML message given; confirm and close report to
 * Listener.
 */
public class GetActiveDialog extends DialogFragment {
    /**
     * Raw message that may hold HTML markup; it stays unparsed so onConfirm hands back exactly
     * what was given.
     */
    private final String message;
    /**
     * May be null; both buttons then only dismiss.
     */
    private Listener listener;

    public GetActiveDialog(String message) {
        this.message = message;
    }

    public void setListener(Listener listener) {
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
        View view = inflater.inflate(R.layout.dialog_get_active, container, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Parsed for display only; null or empty shows a blank line.
        tvContent.setText(TextUtils.isEmpty(message) ? "" : Html.fromHtml(message));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                // Passes the raw field, so a null message arrives here as null even though the
                // screen showed a blank line.
                listener.onConfirm(message);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 85% of screen width, wrapped height.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * onConfirm carries the message, while onCancel takes no argument.
     */
    public interface Listener {
        void onConfirm(String message);

        void onCancel();
    }
}
