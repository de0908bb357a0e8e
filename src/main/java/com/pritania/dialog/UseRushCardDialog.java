/*
 * Plays a one-shot rush-card SVGA animation from the app's assets. It shows it together with an
 * HTML text and a counter of cards against a total, then reports confirm to Listener. The
 * constructor fixes the text and both counts, onCreateView loads rush_card.svga and fills the
 * views, and onStart sizes the window to 85% of the screen width. Confirm dismisses first and then
 * calls the listener if one is set.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.R;

/**
 * Rush card animation with a text and the cards used out of the total.
 */
public class UseRushCardDialog extends DialogFragment {
    private final String content;
    /**
     * This count is printed as given; the class never compares it with totalCount.
     */
    private final int cardCount;
    private final int totalCount;
    private Listener listener;

    public UseRushCardDialog(String content, int cardCount, int totalCount) {
        this.content = content;
        this.cardCount = cardCount;
        this.totalCount = totalCount;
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
        View view = inflater.inflate(R.layout.dialog_use_rush_card, container, false);
        SVGAImageView svgaAnim = view.findViewById(R.id.svga_anim);
        new SVGAParser(getContext()).decodeFromAssets("rush_card.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaAnim.setVideoItem(videoItem);
                // A single loop plays the animation once rather than repeating.
                svgaAnim.setLoops(1);
                svgaAnim.startAnimation();
            }

            @Override
            public void onError() {
            }
        }, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        ((TextView) view.findViewById(R.id.tv_count)).setText(String.format("冲刺卡：%d/%d", cardCount, totalCount));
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
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onConfirm();
    }
}
