/*
 * Shows one bag item passed to the constructor: Glide loads its image, and two text views show its
 * name and its count. If the item is null, the layout defaults stay. Both buttons only dismiss.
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
import com.pritania.entity.PropertyBean;

/**
 * Details of one item in the bag: image, name and count.
 */
public class PropertyDialog extends DialogFragment {
    private final PropertyBean.item item;

    public PropertyDialog(PropertyBean.item item) {
        this.item = item;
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
        View view = inflater.inflate(R.layout.dialog_property, container, false);
        // %d needs an integer type, so getCount must return one, or String.format throws
        // IllegalFormatConversionException.
        if (item != null) {
            // Glide.with(this) binds the image load to this fragment's lifecycle.
            Glide.with(this).load(item.getImg()).into((ImageView) view.findViewById(R.id.iv_img));
            ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
            ((TextView) view.findViewById(R.id.tv_count)).setText(String.format("数量：%d", item.getCount()));
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 85% of the screen width, truncated (1080 px gives 918 px), and the height
        // wraps the content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
