/*
 * Shows the result of a rush as two optional lines, the score and what is left. Each line is
 * hidden when its string is null or empty. Both buttons only dismiss the dialog, and no result is
 * passed back.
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
 * Result of a rush: the score and what is left.
 */
public class RankingRushResultDialog extends DialogFragment {
    private final String score;
    private final String spare;

    public RankingRushResultDialog(String score, String spare) {
        this.score = score;
        this.spare = spare;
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
        View view = inflater.inflate(R.layout.dialog_ranking_rush_result, container, false);
        // Views and strings are matched by index, so both arrays must stay the same length and in
        // the same order.
        int[] ids = {R.id.tv_score, R.id.tv_spare};
        String[] texts = {score, spare};
        for (int i = 0; i < ids.length; i++) {
            TextView textView = view.findViewById(ids[i]);
            textView.setText(texts[i]);
            // An empty score or spare sets GONE, so that line also gives up its space.
            textView.setVisibility(TextUtils.isEmpty(texts[i]) ? View.GONE : View.VISIBLE);
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        // Confirm and close do the same thing: they only dismiss the dialog.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 85% of the screen width, truncated to int (1080 gives 918); the height wraps the
        // content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
