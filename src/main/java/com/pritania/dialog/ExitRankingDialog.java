/*
 * Confirm dialog for leaving the queue. The remaining days passed to the constructor go into the
 * prompt. Continue dismisses; exit dismisses and then notifies the optional Listener, which is
 * read at click time.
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
 * Asks whether to leave the exchange queue with {@code day} days still to go; leaving reports to
 * Listener.
 */
public class ExitRankingDialog extends DialogFragment {
    /**
     * Kept as a string and shown exactly as given.
     */
    private final String day;
    private Listener listener;

    public ExitRankingDialog(String day) {
        this.day = day;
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
        View view = inflater.inflate(R.layout.dialog_exit_ranking, container, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // %s inserts day unchanged: "3" puts 3 into the sentence, and a null day prints the word
        // null.
        tvContent.setText(String.format("再坚持%s天即可领取，确定退出排队吗？", day));
        view.findViewById(R.id.tv_continue).setOnClickListener(v -> dismissAllowingStateLoss());
        // Only this button reaches the listener.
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
        // 85% of the screen width, height wrapping the content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Callback for the confirmed exit only.
     */
    public interface Listener {
        void onExit();
    }
}
