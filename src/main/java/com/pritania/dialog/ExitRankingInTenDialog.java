/*
 * Leave-queue dialog with a caller-supplied title, HTML content and up to three actions. Continue
 * only dismisses; exit and sync each dismiss and then notify the optional Listener. The sync
 * button is hidden unless showSync is set, and a GONE view takes no clicks, so onSync can fire
 * only when sync was enabled at construction.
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
 * Asks whether to leave the exchange queue from the top ten; the sync button is offered only when
 * showSync. Leave and sync report to Listener.
 */
public class ExitRankingInTenDialog extends DialogFragment {
    /**
     * Set directly with no empty check, so it always replaces the layout's text.
     */
    private final String title;
    private final String content;
    /**
     * Chooses VISIBLE or GONE for the sync button; GONE also frees the button's space in the
     * layout.
     */
    private final boolean showSync;
    private Listener listener;

    public ExitRankingInTenDialog(String title, String content, boolean showSync) {
        this.title = title;
        this.content = content;
        this.showSync = showSync;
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
        View view = inflater.inflate(R.layout.dialog_exit_ranking_in_ten, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvSync = view.findViewById(R.id.tv_sync);
        tvTitle.setText(title);
        // Content is parsed as HTML; null or empty gives a blank line.
        tvContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        tvSync.setVisibility(showSync ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is hidden, but a GONE view receives no
        // taps.
        tvSync.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onSync();
            }
        });
        view.findViewById(R.id.tv_continue).setOnClickListener(v -> dismissAllowingStateLoss());
        // Exit is reported through onExit after dismissing.
        view.findViewById(R.id.tv_exit).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onExit();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 85% of the screen, height wraps.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * onExit comes from the exit button and onSync from the sync button; continue calls neither.
     */
    public interface Listener {
        void onExit();

        void onSync();
    }
}
