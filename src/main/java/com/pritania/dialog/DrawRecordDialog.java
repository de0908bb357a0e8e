/*
 * Builds a themed dialog that lists one draw record's codes under a header with their count.
 * onCreate sets the theme, onCreateView fills the text and wires the single confirm button to
 * dismiss, and onStart sizes the window once it exists.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.entity.DrawRecordBean;

/**
 * Shows a lucky-draw record: the user's draw codes in that draw.
 */
public class DrawRecordDialog extends DialogFragment {
    /**
     * May be null; onCreateView then shows an empty content line instead of reading codes.
     */
    private final DrawRecordBean record;

    public DrawRecordDialog(DrawRecordBean record) {
        this.record = record;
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
        // With codes [A, B, C] the text is the header with count 3, a newline, then "A  B  C"
        // joined by two spaces; a null record or a null code list gives an empty string.
        View view = inflater.inflate(R.layout.dialog_draw_record, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(record == null || record.getCodes() == null ? ""
                : String.format("您的抽奖码（%d个）：\n%s", record.getCodes().size(), TextUtils.join("  ", record.getCodes())));
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 85% of the screen, cut to an int: a 1080-pixel screen gives 918. Height wraps
        // the content, and this runs on each start, after the window exists.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
