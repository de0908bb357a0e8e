/*
 * Confirmation dialog for a coin exchange. It loads the product image with Glide, shows the name
 * and a prompt carrying the coin amount, and on confirm dismisses itself before calling the
 * callback. Cancel only dismisses, and the callback is optional.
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
import com.pritania.plugs.CallBack;

/**
 * Asks the user to confirm exchanging the product shown for its coin amount; confirm calls the
 * CallBack.
 */
public class EnsureExchangeDialog extends DialogFragment {
    /**
     * Image source handed to Glide as is; Glide.with(this) ties the load to this fragment's
     * lifecycle.
     */
    private final String img;
    private final String name;
    /**
     * Coin cost shown in the prompt.
     */
    private final int amount;
    private final CallBack callBack;

    public EnsureExchangeDialog(String img, String name, int amount, CallBack callBack) {
        this.img = img;
        this.name = name;
        this.amount = amount;
        this.callBack = callBack;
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
        View view = inflater.inflate(R.layout.dialog_ensure_exchange, container, false);
        ImageView ivProduct = view.findViewById(R.id.iv_product);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvContent = view.findViewById(R.id.tv_content);
        Glide.with(this).load(img).into(ivProduct);
        tvName.setText(name);
        // %d prints amount as a plain decimal, so 500 appears as 500 inside the question.
        tvContent.setText(String.format("确定使用%d金币兑换吗？", amount));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        // The dialog is dismissed first and the callback runs after. The empty string is the only
        // value ever passed, so receivers should not rely on its argument.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (callBack != null) {
                callBack.call("");
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window width is 85% of the screen and height wraps the content, applied on each start.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
