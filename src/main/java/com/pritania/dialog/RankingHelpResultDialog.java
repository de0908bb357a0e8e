/*
 * Shows the outcome of a help attempt next to the friend's avatar and name, with a button whose
 * label can be replaced. The close icon and the button both only dismiss the dialog, and nothing
 * is reported back to the caller.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
 * Outcome of helping a friend: the friend, the result text and a button.
 */
public class RankingHelpResultDialog extends DialogFragment {
    private final String img;
    private final String name;
    private final String result;
    private final String buttonText;

    public RankingHelpResultDialog(int id, String img, String name, String result, String buttonText) {
        this.img = img;
        this.name = name;
        this.result = result;
        this.buttonText = buttonText;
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
        View view = inflater.inflate(R.layout.dialog_ranking_help_result, container, false);
        // The avatar URL is loaded through Glide, bound to this fragment's lifecycle.
        Glide.with(this).load(img).into((ImageView) view.findViewById(R.id.iv_head));
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_content)).setText(result);
        // The result string is shown as plain text. A null or empty buttonText keeps the layout's
        // default label.
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(buttonText)) {
            tvConfirm.setText(buttonText);
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        // Confirm behaves exactly like the close icon here.
        tvConfirm.setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 85% of the screen width, truncated to whole pixels, and the height wraps the
        // content; this is applied after super.onStart.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
