/*
 * Shows how many bids were outbid in a transparent-backed dialog 85% of the screen wide. Only the
 * confirm button calls the optional listener, after dismissing; the close icon just dismisses.
 */
package com.pritania.core.zero_bidding.dialog;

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
import com.pritania.core.zero_bidding.entity.OutBiddingInfo;

import java.util.List;

/**
 * Several bids were outbid; shows how many.
 */
public class ZeroBiddingFailureMoreDialog extends DialogFragment {
    /**
     * Only its size is used; a null list counts as 0.
     */
    private final List<OutBiddingInfo.OutBiddingInfoBean> beanList;
    /**
     * Optional; with none set, confirm only dismisses.
     */
    private Listener listener;

    public ZeroBiddingFailureMoreDialog(Context context, List<OutBiddingInfo.OutBiddingInfoBean> beanList) {
        this.beanList = beanList;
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
        View view = inflater.inflate(R.layout.dialog_zero_bidding_failure_more, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(String.format("您有%d件商品的出价已被超越", beanList == null ? 0 : beanList.size()));
        // Closing does not call the listener, so callers only hear about confirm.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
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
        // Sized in onStart to 85% of the screen width, with the height wrapping the content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onConfirm();
    }
}
