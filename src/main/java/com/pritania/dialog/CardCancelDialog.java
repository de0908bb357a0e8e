/*
 * A confirm/cancel dialog that shows a product image loaded with Glide. The image URL and the
 * listener are fixed at construction. Cancel only dismisses, while confirm dismisses and then
 * calls onConfirm. The style is set in onCreate, the view and clicks in onCreateView, and the
 * window width in onStart.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.pritania.R;

/**
 * Asks whether to give up the card collection for the product shown; confirm reports to Listener.
 */
public class CardCancelDialog extends DialogFragment {
    /**
     * Handed to Glide as is.
     */
    private final String imageUrl;
    /**
     * Set only by the constructor, yet it is still null-checked before use, so passing null makes
     * confirm a plain dismiss.
     */
    private final Listener listener;

    public CardCancelDialog(String imageUrl, Listener listener) {
        this.imageUrl = imageUrl;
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
        View view = inflater.inflate(R.layout.dialog_card_cancel, container, false);
        ImageView ivProduct = view.findViewById(R.id.iv_product);
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request ends when
        // the fragment is destroyed.
        Glide.with(this).load(imageUrl).into(ivProduct);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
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
        // On a 720-pixel-wide screen, 0.85 × 720 gives 612 pixels, and the cast drops any
        // fraction.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onConfirm();
    }
}
