/*
 * Builds view animations for callers to attach and start. Three of them go through repeat(), which
 * sets a duration and makes the animation play back and forth without end. translate() instead
 * plays once, for 500 ms.
 */
package com.pritania.util;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * View animations: the shaking button, the pulsing box, the floating balls and the ball collect move.
 */
public class AnimationUtil {

    public static Animation shakeAnimation() {
        // Rocks from -6 to +6 degrees about the view's center. With REVERSE repeat, each swing
        // takes 120 ms.
        Animation animation = new RotateAnimation(-6, 6, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        return repeat(animation, 120);
    }

    public static Animation scaleBox() {
        Animation animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        return repeat(animation, 600);
    }

    public static Animation shakeBall() {
        // The four values are absolute pixel offsets, not fractions of the view's size, so the
        // view rises 15 px and falls back.
        Animation animation = new TranslateAnimation(0, 0, 0, -15);
        return repeat(animation, 1000);
    }

    public static Animation translate(float x, float y) {
        Animation animation = new TranslateAnimation(0, x, 0, y);
        animation.setDuration(500);
        return animation;
    }

    /**
     * With INFINITE and REVERSE, the view runs start to end, then end to start, and so on; it
     * stops only when the caller clears or cancels it.
     */
    private static Animation repeat(Animation animation, long duration) {
        animation.setDuration(duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
