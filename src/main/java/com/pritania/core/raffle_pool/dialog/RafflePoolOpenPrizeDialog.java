/*
 * Summarises drawn raffle entries: it counts the items and their wins, shows one of two messages,
 * and passes the win count to Listener.onConfirm. Both buttons dismiss the dialog first and then
 * call the listener, which may be unset. The item list is only read in onCreateView.
 */
package com.pritania.core.raffle_pool.dialog;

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
import com.pritania.core.raffle_pool.bean.RafflePoolLastDrawRecordBean;

import java.util.List;

/**
 * The raffle pool draws the user took part in have been drawn; confirm reports how many of them the user won.
 */
public class RafflePoolOpenPrizeDialog extends DialogFragment {
    private final List<RafflePoolLastDrawRecordBean.Item> items;
    private Listener listener;

    public RafflePoolOpenPrizeDialog(List<RafflePoolLastDrawRecordBean.Item> items) {
        this.items = items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so it takes effect.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_raffle_pool_open_prize, container, false);
        // A null list counts as zero draws.
        int count = items == null ? 0 : items.size();
        int wins = 0;
        for (int i = 0; i < count; i++) {
            wins += items.get(i).isWin() ? 1 : 0;
        }
        // wins changes in the loop, so this final copy is what the confirm lambda can capture.
        // Example: three items with one win show the congratulation text with 3 and report 1 on
        // confirm.
        int won = wins;
        ((TextView) view.findViewById(R.id.tv_content)).setText(String.format(won > 0 ? "您参与的%d期抽奖已开奖，恭喜您中奖啦" : "您参与的%d期抽奖已开奖，快去看看吧", count));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onConfirm(won);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 85% of the screen, truncated, so 1080 px gives 918 px, and the height wraps the
        // content; this is set in onStart, once the dialog window exists.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onConfirm(int winCount);

        void onCancel();
    }
}
