/*
 * Result dialog shown after an exchange. Title and button text replace the layout's defaults only
 * when non-empty, and the content is rendered as HTML. The close icon and the confirm button each
 * dismiss and then tell the optional Listener which one was pressed. The listener is read at click
 * time, so setListener may be called any time before a click.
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
 * Exchange-success notice with a title, an HTML content line and a button; outcomes go to
 * Listener.
 */
public class ExchangeSuccessDialog extends DialogFragment {
    private final String title;
    private final String content;
    private final String buttonText;
    /**
     * Not final, because it is assigned through setListener; it may stay null, and then clicks
     * only dismiss.
     */
    private Listener listener;

    public ExchangeSuccessDialog(String title, String content, String buttonText) {
        this.title = title;
        this.content = content;
        this.buttonText = buttonText;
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
        View view = inflater.inflate(R.layout.dialog_exchange_success, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Html.fromHtml turns markup such as <br> or <b> into styled text; TextUtils.isEmpty
        // covers both null and "", so either gives a blank line.
        tvContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        if (!TextUtils.isEmpty(buttonText)) {
            tvConfirm.setText(buttonText);
        }
        // Closing by the icon is reported as a cancel, not a confirm.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        tvConfirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 85% of screen width, with wrapped height.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * One method per button: onConfirm for confirm and onCancel for the close icon. A back press
     * calls neither.
     */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
