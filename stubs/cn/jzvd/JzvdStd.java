// Plain stand-in for the JZ video player view: shows a thumbnail, start button and title; starting (the button or the view) only hides them as playing.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Unlike the library's player, starting here plays no media: startVideo only sets playing and
 * hides the thumbnail and start button.
 */
public class JzvdStd extends FrameLayout implements View.OnClickListener {
    public ImageView thumbImageView;
    public ImageView startButton;
    public TextView titleTextView;
    public String url;
    public boolean playing;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleTextView = new TextView(context);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setOnClickListener(this);
    }

    public void setUp(String url, String title) {
        this.url = url;
        titleTextView.setText(title);
    }

    public void startVideo() {
        playing = true;
        thumbImageView.setVisibility(GONE);
        startButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == startButton || v == this) startVideo();
    }
}
