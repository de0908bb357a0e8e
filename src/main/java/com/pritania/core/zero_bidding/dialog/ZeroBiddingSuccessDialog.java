/*
 * Tells the user a bid won, naming the product. Confirm dismisses the dialog and opens the claim
 * screen with the bean's id, name, image and typeId and the source "bidding". The close icon only
 * dismisses.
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
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess;

/**
 * A bid won: its product; confirm goes to claim it.
 */
public class ZeroBiddingSuccessDialog extends DialogFragment {

    /**
     * Supplies both the message and the claim extras. It is held only in the field, so it is not
     * restored if the system recreates the fragment.
     */
    private final ZeroBiddingSuccess.ZeroBiddingSuccessBean bean;

    public ZeroBiddingSuccessDialog(Context context, ZeroBiddingSuccess.ZeroBiddingSuccessBean bean) {
        this.bean = bean;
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
        View view = inflater.inflate(R.layout.dialog_zero_bidding_success, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        ((TextView) view.findViewById(R.id.tv_content)).setText("恭喜您竞拍成功" + bean.getName() + "，快去领取吧");
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // The view's context starts the activity. Because "bidding" is not "critical", the
            // claim goes to the bidding-receive endpoint.
            ZeroBiddingReceiveActivity.start(v.getContext(), bean.getId(), bean.getName(), bean.getImg(), bean.getTypeId(), "bidding");
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window width is 85% of the screen width and the height wraps the content; it is set once
        // the dialog window exists.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
