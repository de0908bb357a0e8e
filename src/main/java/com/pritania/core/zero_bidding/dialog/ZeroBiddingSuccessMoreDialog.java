/*
 * Shows a dialog that tells the user how many bids they won and offers a button that leads to
 * NewExchangeActivity. The list handed to the constructor is only counted; none of the beans'
 * fields are read. onCreate sets the dialog style, onCreateView builds the content and wires both
 * buttons, and onStart sizes the window. Close only dismisses, while confirm dismisses and then
 * starts NewExchangeActivity from the clicked view's context.
 */
package com.pritania.core.zero_bidding.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.core.zero_bidding.exchange.NewExchangeActivity;
import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess;

import java.util.List;

/**
 * Several bids won; shows how many, confirm goes to the records to claim them.
 */
public class ZeroBiddingSuccessMoreDialog extends DialogFragment {
    /**
     * Kept only for its size.
     */
    private final List<ZeroBiddingSuccess.ZeroBiddingSuccessBean> beanList;

    public ZeroBiddingSuccessMoreDialog(Context context, List<ZeroBiddingSuccess.ZeroBiddingSuccessBean> beanList) {
        this.beanList = beanList;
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
        // The count in the text is the list size, or 0 when the list is null, so a null list still
        // renders instead of throwing on size().
        View view = inflater.inflate(R.layout.dialog_zero_bidding_success_more, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(String.format("恭喜您成功竞拍%d件商品", beanList == null ? 0 : beanList.size()));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // Uses the clicked view's context rather than the fragment's, and is reached after the
            // dismiss has been requested.
            v.getContext().startActivity(new Intent(v.getContext(), NewExchangeActivity.class));
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 85% of the screen: on a 1080-pixel-wide display (int)(1080 * 0.85) gives 918
        // pixels, and height wraps the content. It is set after super.onStart(), when the dialog's
        // window exists.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
