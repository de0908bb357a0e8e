/*
 * Stores three strings from the constructor and applies them in onCreateView. The close and
 * confirm labels replace the layout defaults only when they are non-empty. The content is parsed
 * as HTML. The close text and the confirm button each dismiss first and then report onCancel or
 * onConfirm to an optional listener.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;

/**
 * Exchange-success notice: an HTML content line, a confirm button and a close text, each label optional.
 */
public class NewExchangeSuccessDialog extends DialogFragment {
    private final String closeStr;
    private final String contentStr;
    private final String buttonStr;
    private Listener listener;

    public NewExchangeSuccessDialog(String closeStr, String contentStr, String buttonStr) {
        this.closeStr = closeStr;
        this.contentStr = contentStr;
        this.buttonStr = buttonStr;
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
        View view = inflater.inflate(R.layout.dialog_new_exchange_success, container, false);
        TextView tvClose = view.findViewById(R.id.tv_close);
        if (!TextUtils.isEmpty(closeStr)) {
            tvClose.setText(closeStr);
        }
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Html.fromHtml turns tags such as <b> into styled text. Unlike the two labels, a null or
        // empty content clears the view instead of keeping the layout's default text.
        tvContent.setText(TextUtils.isEmpty(contentStr) ? "" : Html.fromHtml(contentStr));
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(buttonStr)) {
            tvConfirm.setText(buttonStr);
        }
        // The close text acts as cancel here: besides dismissing, it tells the listener onCancel.
        tvClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        // Confirm dismisses first and then reports onConfirm.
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
        // Makes the window 85% of the screen width, cast to int (720 px gives 612 px), and lets
        // the height wrap.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
