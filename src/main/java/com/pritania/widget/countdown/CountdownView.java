/*
 * Counts down from a given duration and shows the remaining time as hours, minutes and seconds,
 * updating about once a second. start and stop both cancel any running timer first, so only one
 * timer drives the text. At the end, or on stop, the view shows 00:00:00.
 */
package com.pritania.widget.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left as HH:mm:ss, ticking once a second.
 */
public class CountdownView extends AppCompatTextView {
    private CountDownTimer timer;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millis) {
        cancel();
        // Shows the full duration at once, since CountDownTimer's first tick arrives only after
        // its callback runs.
        show(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
            }
        }.start();
    }

    public void stop() {
        cancel();
        show(0);
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        // Rounds up to whole seconds. For example, 3,661,500 ms gives 3662 s, which shows as
        // 01:01:02. Negative values show as zero, and hours are not capped at 24.
        long s = (Math.max(0, millis) + 999) / 1000;
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60));
    }
}
