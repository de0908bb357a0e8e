/*
 * Shows a text tip with an optional title and an HTML body. The close icon and the confirm button
 * both only dismiss. The one-argument constructor passes null as the title. onCreateView fills the
 * views and onStart sets the window to 85% of the screen width.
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
 * A tip with an optional title and an HTML text.
 */
public class TipDialog extends DialogFragment {
    private final String title;
    private final String content;

    public TipDialog(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public TipDialog(String html) {
        // Delegates with a null title, so only the body text is supplied.
        this(null, html);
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
        View view = inflater.inflate(R.layout.dialog_text_tip, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The title is skipped when it is null or empty, which leaves the layout's own title text
        // in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Null or empty content shows nothing; any other content is rendered from HTML.
        tvContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
