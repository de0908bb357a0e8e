/*
 * Builds a reminder from four optional strings: title, single record, content and total score.
 * Each string is written into its own view, and the view is hidden when the string is null or
 * empty. The confirm button's label can be replaced. Confirm dismisses the dialog and then calls
 * the optional Listener, while the close icon only dismisses.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
 * Queue reminder: a title, up to three text lines (empty ones hidden) and a button with an optional label.
 */
public class RankingRemindDialog extends DialogFragment {
    private final String title;
    private final String singleRecord;
    private final String content;
    private final String buttonText;
    private final String totalScore;
    private Listener listener;

    public RankingRemindDialog(String title, String singleRecord, String content, String buttonText, String totalScore) {
        this.title = title;
        this.singleRecord = singleRecord;
        this.content = content;
        this.buttonText = buttonText;
        this.totalScore = totalScore;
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
        View view = inflater.inflate(R.layout.dialog_ranking_remind, container, false);
        // ids and texts are parallel arrays: the view at each index shows the string at the same
        // index. Both arrays must keep the same length and order, since the loop is bounded by
        // ids.length.
        int[] ids = {R.id.tv_title, R.id.tv_single_record, R.id.tv_content, R.id.tv_total_score};
        String[] texts = {title, singleRecord, content, totalScore};
        for (int i = 0; i < ids.length; i++) {
            TextView textView = view.findViewById(ids[i]);
            textView.setText(texts[i]);
            // GONE rather than INVISIBLE, so an empty string also gives up its row; a null
            // singleRecord, for example, collapses that line.
            textView.setVisibility(TextUtils.isEmpty(texts[i]) ? View.GONE : View.VISIBLE);
        }
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // A null or empty buttonText leaves the label from the layout.
        if (!TextUtils.isEmpty(buttonText)) {
            tvConfirm.setText(buttonText);
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        tvConfirm.setOnClickListener(v -> {
            // The dialog is dismissed first; the listener is called only if one was set.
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
        // Applied after super.onStart: width is 85% of the screen, truncated, and height wraps the
        // content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onConfirm();
    }
}
