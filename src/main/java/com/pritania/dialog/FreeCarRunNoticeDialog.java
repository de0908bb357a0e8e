/*
 * Notice dialog that shows a nickname as plain text and a message rendered from HTML. Its one
 * button dismisses and then calls the optional Listener's onConfirm.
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
 * Free-car run notice for a user's nickname and a text; the button reports to Listener.
 */
public class FreeCarRunNoticeDialog extends DialogFragment {
    /**
     * Shown as plain text, never parsed as HTML.
     */
    private final String nickName;
    /**
     * Parsed as HTML, so markup such as <b> shows as bold.
     */
    private final String text;
    private Listener listener;

    public FreeCarRunNoticeDialog(String nickName, String text) {
        this.nickName = nickName;
        this.text = text;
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
        View view = inflater.inflate(R.layout.dialog_free_car_run_notice, container, false);
        TextView tvNickName = view.findViewById(R.id.tv_nick_name);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvNickName.setText(nickName);
        // TextUtils.isEmpty covers both null and "", so Html.fromHtml is never given null and such
        // input shows a blank line.
        tvContent.setText(TextUtils.isEmpty(text) ? "" : Html.fromHtml(text));
        // Dismisses before notifying, in the same order as the other buttons in this package.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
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
        // Window takes 85% of the screen width and wraps its height.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The only callback; a back press does not call it.
     */
    public interface Listener {
        void onConfirm();
    }
}
