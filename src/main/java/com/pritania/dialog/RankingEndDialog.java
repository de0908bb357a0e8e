/*
 * Plays a one-shot animation from the app assets over a dialog that holds a title, a prize image
 * loaded from a URL and an HTML-formatted text. The three strings come from the constructor and
 * are only read while the view is built. The listener is optional and may be set any time before
 * confirm is pressed. Pressing confirm dismisses the dialog first and then calls
 * Listener.onConfirm when one is present.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.R;

/**
 * End-of-queue animation with a title, the prize image and a text.
 */
public class RankingEndDialog extends DialogFragment {
    private final String img;
    private final String str;
    private final String title;
    /**
     * Null means the confirm button only dismisses the dialog.
     */
    private Listener listener;

    public RankingEndDialog(String img, String str, String title) {
        this.img = img;
        this.str = str;
        this.title = title;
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
        View view = inflater.inflate(R.layout.dialog_ranking_end, container, false);
        SVGAImageView svgaAnim = view.findViewById(R.id.svga_anim);
        // The animation is started from the completion callback, because the video item only
        // exists once the asset has been parsed.
        new SVGAParser(getContext()).decodeFromAssets("ranking_end.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaAnim.setVideoItem(videoItem);
                // A single loop makes the animation play once and then stop on its last frame.
                svgaAnim.setLoops(1);
                svgaAnim.startAnimation();
            }

            @Override
            public void onError() {
            }
        }, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // A null or empty title keeps the text that the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Glide.with(this) ties the image request to this fragment's lifecycle.
        Glide.with(this).load(img).into((ImageView) view.findViewById(R.id.iv_img));
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Null or empty input gives an empty view. Otherwise the string is parsed as HTML, so tags
        // such as <b> become styling instead of literal text.
        tvContent.setText(TextUtils.isEmpty(str) ? "" : Html.fromHtml(str));
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the callback happens while the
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
        // The width is 85% of the screen width cast to int (720 pixels gives 612), and the height
        // wraps the content; this is set after super.onStart so it wins over the theme.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onConfirm();
    }
}
