/*
 * Shows a reminder whose body is the HTML description given to the constructor, with a close icon
 * and a confirm button. onCreate applies the dialog style, onCreateView fills the text and wires
 * the controls, and onStart sets the window width to 85% of the screen. Only confirm reaches
 * Listener; the close icon just dismisses.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;

/**
 * Reminds that a rush card can be used, with the description passed in.
 */
public class RankingUseRushCardRemindDialog extends DialogFragment {
    private final String desc;
    private Listener listener;

    public RankingUseRushCardRemindDialog(String desc) {
        this.desc = desc;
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
        View view = inflater.inflate(R.layout.dialog_ranking_use_rush_card_remind, container, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // A null or empty desc gives an empty text and never reaches Html.fromHtml. Any other
        // value is parsed as HTML, so tags such as <b> show as styling rather than as literal
        // text.
        tvContent.setText(TextUtils.isEmpty(desc) ? "" : Html.fromHtml(desc));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The dismissal is started before the listener runs, so the callback happens while the
            // dialog is already closing.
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
        // On a 720-pixel-wide screen this gives (int)(720 * 0.85) = 612 pixels of width, and the
        // height wraps the content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onConfirm();
    }
}
