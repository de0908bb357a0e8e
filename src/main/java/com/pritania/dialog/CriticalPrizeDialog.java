/*
 * Renders one GetHitBean: its name, its image, the time left to claim it and, depending on its
 * status, a receive button. The remaining time is computed once when the view is built and does
 * not count down afterwards. Both action buttons go through select, which dismisses and then
 * reports an index to the optional Listener.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.pritania.R;
import com.pritania.entity.GetHitBean;

/**
 * The prize won by a critical hit, with the time left to claim it. Share reports index 0; receive,
 * offered once the hit record has status 2, reports index 3.
 */
public class CriticalPrizeDialog extends DialogFragment {
    /**
     * May be null. Then the name, image and countdown keep the layout's defaults, and the receive
     * button keeps its layout visibility.
     */
    private final GetHitBean getHitBean;
    private Listener listener;

    public CriticalPrizeDialog(GetHitBean getHitBean) {
        this.getHitBean = getHitBean;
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
        View view = inflater.inflate(R.layout.dialog_critical_prize, container, false);
        ImageView ivProduct = view.findViewById(R.id.iv_product);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvCountDown = view.findViewById(R.id.tv_count_down);
        TextView tvReceive = view.findViewById(R.id.tv_receive);
        if (getHitBean != null) {
            tvName.setText(getHitBean.getName());
            Glide.with(this).load(getHitBean.getImg()).into(ivProduct);
            // getCountDown is treated as milliseconds and truncated to whole seconds: 3725500 ms
            // gives s = 3725.
            long s = getHitBean.getCountDown() / 1000L;
            // 3725 s splits into 3725/3600 = 1 hour, 3725%3600/60 = 2 minutes and 3725%60 = 5
            // seconds, shown as 01:02:05. Hours are not capped, so 100 hours shows as 100:00:00.
            tvCountDown.setText(String.format("剩余领取时间 %02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60));
            // Only status 2 shows the receive button; every other status hides it.
            tvReceive.setVisibility(getHitBean.getStatus() == 2 ? View.VISIBLE : View.GONE);
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_share).setOnClickListener(v -> select(0));
        // The listener is attached even when the button is hidden, but a GONE view cannot be
        // tapped.
        tvReceive.setOnClickListener(v -> select(3));
        return view;
    }

    /**
     * A shared exit for both buttons, so they dismiss and report in the same order.
     */
    private void select(int index) {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onSelect(index);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onSelect(int index);
    }
}
