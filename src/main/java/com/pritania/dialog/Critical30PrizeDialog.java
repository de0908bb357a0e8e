/*
 * Shows a prize product with a fixed tip line and hands the product back when the user receives
 * it. The product comes in through the constructor; it fills the name and image and is also the
 * argument to Listener.onConfirm. Close only dismisses, while confirm dismisses and then reports.
 * onStart sets the window to 85% of the screen width.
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
import com.pritania.entity.Product;

/**
 * Prize offer after the 30th critical hit: shows the product; receive reports it to Listener.
 */
public class Critical30PrizeDialog extends DialogFragment {
    /**
     * A public constant, set on tv_tip in every onCreateView whatever the product is.
     */
    public static final String TIP_1 = "恭喜您获得暴击大奖，免费包邮送到家";
    /**
     * May be null. In that case the name and image keep the layout's defaults, and onConfirm
     * receives null.
     */
    private final Product product;
    private Listener listener;

    public Critical30PrizeDialog(Product product) {
        this.product = product;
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
        View view = inflater.inflate(R.layout.dialog_critical_30_prize, container, false);
        ImageView ivProduct = view.findViewById(R.id.iv_product);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(TIP_1);
        if (product != null) {
            tvName.setText(product.getName());
            // Loads the product image into ivProduct through Glide, bound to this fragment's
            // lifecycle.
            Glide.with(this).load(product.getImg()).into(ivProduct);
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                // Passes back the same reference the constructor received, which may be null.
                listener.onConfirm(product);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // For example, 1080 × 0.85 gives 918 pixels of width, and height wraps the content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onConfirm(Product product);
    }
}
