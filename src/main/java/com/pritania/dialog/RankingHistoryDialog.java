/*
 * Shows the coins credited for an earlier queue record. One button dismisses the dialog and then
 * calls the optional OnKnowCallBack.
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
 * Reward claimed for an old queue record; the button reports to OnKnowCallBack.
 */
public class RankingHistoryDialog extends DialogFragment {
    /**
     * Only the whole part is ever displayed.
     */
    private final double score;
    private OnKnowCallBack listener;

    public RankingHistoryDialog(double score) {
        this.score = score;
    }

    public void setOnKnowListener(OnKnowCallBack listener) {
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
        // The score is cast to long before %d, so any fraction is dropped: 30.75 shows as 30.
        View view = inflater.inflate(R.layout.dialog_ranking_history, container, false);
        ((TextView) view.findViewById(R.id.tv_score)).setText(String.format("恭喜获得%d金币", (long) score));
        view.findViewById(R.id.tv_know).setOnClickListener(v -> {
            // The dialog is dismissed first; onKnow is skipped when no listener was set.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onKnow();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 85% of the screen width, truncated to int (1080 gives 918), with the height wrapping the
        // content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnKnowCallBack {
        void onKnow();
    }
}
