/*
 * Announces how many draw codes a sprint yielded and lists them three to a line. The layout comes
 * from getLayout, so a subclass can swap it and still get the same text building, button wiring
 * and 85%-width sizing.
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
import com.pritania.entity.DrawResultItemBean;

import java.util.List;

/**
 * Shows the draw codes a sprint gave, when they are few.
 */
public class DrawResultDialog extends DialogFragment {
    /**
     * May be null, which is shown as zero codes.
     */
    private final List<DrawResultItemBean> drawResultBeanList;

    public DrawResultDialog(List<DrawResultItemBean> drawResultBeanList) {
        this.drawResultBeanList = drawResultBeanList;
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
        View view = inflater.inflate(getLayout(), container, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Both the header count and the loop condition check for null, so a null list shows the
        // header with 0 and no codes.
        StringBuilder text = new StringBuilder(String.format("冲刺成功，获得%d个抽奖码", drawResultBeanList == null ? 0 : drawResultBeanList.size()));
        for (int i = 0; drawResultBeanList != null && i < drawResultBeanList.size(); i++) {
            // A newline comes before items 0, 3, 6 and so on, and two spaces before the rest:
            // codes a to e give the header, newline, "a  b  c", newline, "d  e".
            text.append(i % 3 == 0 ? "\n" : "  ").append(drawResultBeanList.get(i).getCode());
        }
        tvContent.setText(text);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    /**
     * Overridable hook; any returned layout must hold tv_content and tv_confirm, since
     * onCreateView looks both up.
     */
    protected int getLayout() {
        return R.layout.dialog_draw_result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 85% of the screen width with wrapped height; a 720-pixel screen gives 612.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
