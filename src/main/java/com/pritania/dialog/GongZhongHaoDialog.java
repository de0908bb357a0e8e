/*
 * Shows a QR-code image, loaded with Glide from a URL, above a tip line, with a close icon that
 * only dismisses. setData stores both values and then calls showData. showData draws only once the
 * views are bound, and onCreateView calls it again. Whichever of the two calls comes last
 * therefore fills the views.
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

/**
 * Official-account (公众号) card: the QR image at url and a tip. setData may come before or after
 * the view exists.
 */
public class GongZhongHaoDialog extends DialogFragment {
    private String url;
    private String tip;
    /**
     * Stays null until onCreateView binds it, and showData treats null as "no views yet".
     */
    private ImageView ivCode;
    private TextView tvTip;

    public void setData(String url, String tip) {
        this.url = url;
        this.tip = tip;
        showData();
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
        View view = inflater.inflate(R.layout.dialog_gong_zhong_hao, container, false);
        ivCode = view.findViewById(R.id.iv_code);
        tvTip = view.findViewById(R.id.tv_tip);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        showData();
        return view;
    }

    private void showData() {
        // Before the view exists only the fields are kept, and the showData call in onCreateView
        // draws them later.
        if (ivCode == null) {
            return;
        }
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request is dropped
        // when the fragment goes away.
        Glide.with(this).load(url).into(ivCode);
        tvTip.setText(tip);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 85% of the screen width, cast to int: 720 px gives 612 px. The height wraps
        // the content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
