// Plain stand-in for the SVGA player's view: an ImageView that plays nothing and reports a started animation finished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /**
     * This plays nothing and only posts onFinished, unlike the library, which animates frames,
     * honours the loop count and calls onStep and onRepeat.
     */
    public void startAnimation() {
        post(() -> {
            if (callback != null) callback.onFinished();
        });
    }

    public void stopAnimation() {
    }
}
