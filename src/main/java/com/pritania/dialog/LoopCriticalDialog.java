/*
 * Takes a ScoreBean and an optional button label. onCreateView writes the reward and total coin
 * counts when the bean is present, and replaces the confirm label when one was given. Close calls
 * onCancel and confirm calls onConfirm, each after dismissing, so the caller decides whether
 * another round follows.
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
import com.pritania.entity.ScoreBean;

/**
 * Critical-hit reward loop: shows the coins just won and the balance; the button goes on, close stops.
 */
public class LoopCriticalDialog extends DialogFragment {
    private final ScoreBean scoreBean;
    private final String buttonText;
    private Listener listener;

    public LoopCriticalDialog(ScoreBean scoreBean, String buttonText) {
        this.scoreBean = scoreBean;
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
        View view = inflater.inflate(R.layout.dialog_loop_critical, container, false);
        // A null bean leaves the layout's default texts. Each score is cast to long so that %d can
        // format it; a fractional value such as 12.9 would show as 12.
        if (scoreBean != null) {
            ((TextView) view.findViewById(R.id.tv_score)).setText(String.format("恭喜获得%d金币", (long) scoreBean.getRewardScore()));
            ((TextView) view.findViewById(R.id.tv_all_score)).setText(String.format("当前金币：%d", (long) scoreBean.getAllScore()));
        }
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // A null or empty label keeps the button text from the layout.
        if (!TextUtils.isEmpty(buttonText)) {
            tvConfirm.setText(buttonText);
        }
        // Closing reports onCancel, not just a silent dismiss, so the caller can stop the loop.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        // Confirm reports onConfirm after dismissing, so the next round can open a new dialog.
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
        // The width is 85% of the screen width, truncated: 1080 px gives 918 px.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
