/*
 * Plays a one-shot SVGA animation from the app's assets above an HTML result text, with a confirm
 * button that dismisses and then notifies Listener. onCreateView asks SVGAParser to decode
 * draw_result.svga and sets up the text and button right away. Playback starts only when the parse
 * callback delivers the decoded item. onStart sets the window width to 85% of the screen.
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
 * Draw result animation with the result text.
 */
public class SvgaDrawResultDialog extends DialogFragment {
    private final String content;
    /**
     * Optional; without a listener, confirm only closes the dialog.
     */
    private Listener listener;

    public SvgaDrawResultDialog(String content) {
        this.content = content;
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
        View view = inflater.inflate(R.layout.dialog_svga_draw_result, container, false);
        SVGAImageView svgaAnim = view.findViewById(R.id.svga_anim);
        new SVGAParser(getContext()).decodeFromAssets("draw_result.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaAnim.setVideoItem(videoItem);
                // With one loop the animation plays once instead of repeating while the result is
                // shown.
                svgaAnim.setLoops(1);
                svgaAnim.startAnimation();
            }

            // A failed decode is ignored. The animation view stays empty while the text and the
            // confirm button still work.
            @Override
            public void onError() {
            }
        }, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Null or empty content becomes an empty string; any other content is parsed as HTML.
        tvContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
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
