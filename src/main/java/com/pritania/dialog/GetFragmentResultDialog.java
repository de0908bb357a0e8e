/*
 * Result dialog that formats a fragment's name and count into one line and dismisses on its
 * button. The bean is read only when the view is built.
 */
package com.pritania.dialog;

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
import com.pritania.entity.TakeFragmentBean;

/**
 * Shows the result of drawing a fragment.
 */
public class GetFragmentResultDialog extends DialogFragment {
    /**
     * Read in onCreateView through getName and getCount.
     */
    private final TakeFragmentBean takeFragmentBean;

    public GetFragmentResultDialog(TakeFragmentBean takeFragmentBean) {
        this.takeFragmentBean = takeFragmentBean;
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
        // The text is the name, then "碎片 x", then the count, then the note about the bag: name X
        // with count 2 starts "X碎片 x2". %d needs getCount to return an integer type, or
        // String.format throws IllegalFormatConversionException.
        View view = inflater.inflate(R.layout.dialog_get_fragment_result, container, false);
        ((TextView) view.findViewById(R.id.tv_fragment)).setText(String.format("%s碎片 x%d，已放入背包，集齐即可合成", takeFragmentBean.getName(), takeFragmentBean.getCount()));
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 85% of screen width with wrapped height, applied on start.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
