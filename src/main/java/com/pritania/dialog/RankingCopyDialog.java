/*
 * Shows a code handed to the constructor and lets the user copy it to the system clipboard. The
 * copy button puts the code on the clipboard as plain text, shows a fixed toast and closes the
 * dialog. The close icon only closes it. The code sits in a final field, so the text on screen and
 * the copied text are always the same value.
 */
package com.pritania.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.silas.toast.ToastUtil;

/**
 * Shows a help code and copies it to the clipboard.
 */
public class RankingCopyDialog extends DialogFragment {
    private final String code;

    public RankingCopyDialog(String code) {
        this.code = code;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment requires setStyle before its dialog is created, which is why the app's
        // dialog theme is applied here in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window background is made transparent, so only the layout's own background shows
        // around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_ranking_copy, container, false);
        ((TextView) view.findViewById(R.id.tv_code)).setText(code);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The label "code" only describes the clip; the text that is copied is the code string
            // itself.
            cm.setPrimaryClip(ClipData.newPlainText("code", code));
            ToastUtil.show("复制成功");
            dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart so the size overrides what the style set. The width is 85%
        // of the screen, truncated to int, so a 1080-pixel screen gives 918, and the height wraps
        // the content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
