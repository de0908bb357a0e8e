/*
 * Callbacks that LuckyWheelLayout fires: just before the stopping spin, on every animation frame,
 * when the wheel stops on an award, and when a free spin times out.
 */
package com.pritania.widget.luckywheel;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Callbacks of LuckyWheelLayout's spin.
 */
public interface RotateImageListener {
    void beforeDrawALottery(ImageView pointer);

    void rotating(ValueAnimator valueAnimator);

    void rotateEnd(int awardPosition);

    void rotateTimeout();
}
