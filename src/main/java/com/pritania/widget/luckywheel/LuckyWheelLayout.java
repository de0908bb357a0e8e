/*
 * Shows a wheel image with a centered pointer on top and rotates only the wheel. startRotate spins
 * it steadily at 600 ms per turn with no end, and arms a 10-second timeout that cancels the spin
 * and reports rotateTimeout. startDrawALottery cancels that spin and timeout, then slows over 4 s
 * to the angle of the given award and reports rotateEnd. cancel() is shared by both and by
 * detaching.
 */
package com.pritania.widget.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pritania.R;

/**
 * A wheel of AWARD_COUNT awards, numbered 1.. clockwise from the top pointer, that spins freely
 * after startRotate and stops on the drawn award after startDrawALottery.
 */
public class LuckyWheelLayout extends FrameLayout {
    private static final int AWARD_COUNT = 8;
    /**
     * Milliseconds a free spin may run before the timeout runnable stops it.
     */
    private static final long TIMEOUT = 10000;

    private final ImageView wheel;
    private final ImageView pointer;
    private RotateImageListener listener;
    private ValueAnimator animator;
    private final Runnable timeout = () -> {
        cancel();
        if (listener != null) listener.rotateTimeout();
    };

    public LuckyWheelLayout(Context context) {
        this(context, null);
    }

    public LuckyWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new ImageView(context);
        wheel.setImageResource(R.mipmap.bg_lucky_wheel);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointer = new ImageView(context);
        pointer.setImageResource(R.mipmap.ic_lucky_wheel_pointer);
        addView(pointer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRotateListener(RotateImageListener listener) {
        this.listener = listener;
    }

    public void startRotate() {
        cancel();
        // Starts from the wheel's current angle, reduced below 360, so the spin carries on from
        // where the wheel stands instead of jumping back to 0.
        float start = wheel.getRotation() % 360;
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            wheel.setRotation(start + (float) a.getAnimatedValue());
            if (listener != null) listener.rotating(a);
        });
        animator.start();
        // The timeout is posted on this view, so removeCallbacks in cancel() can withdraw it.
        postDelayed(timeout, TIMEOUT);
    }

    public void startDrawALottery(int position) {
        cancel();
        // The listener gets the pointer before the stopping spin starts.
        if (listener != null) listener.beforeDrawALottery(pointer);
        // from stays below 360 while to is at least 1440, so the stopping run always covers
        // between three and about five turns, however long the free spin went on.
        float from = wheel.getRotation() % 360;
        // With 8 awards, each takes 45 degrees. Position 3 gives 1440 + (360 - 90) % 360 = 1710,
        // and position 1 gives 1440 + 0 = 1440; the % 360 keeps position 1 at 0 rather than 360.
        float to = 360 * 4 + (360 - (position - 1) * 360f / AWARD_COUNT) % 360;
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            wheel.setRotation((float) a.getAnimatedValue());
            if (listener != null) listener.rotating(a);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Fires only when the animation ends naturally. cancel() strips this listener
                // before cancelling, so a cancelled or replaced run reports no end.
                if (listener != null) listener.rotateEnd(position);
            }
        });
        animator.start();
    }

    private void cancel() {
        // Removing the timeout first keeps a leftover rotateTimeout from firing after a draw has
        // started.
        removeCallbacks(timeout);
        if (animator != null) {
            // The listeners are dropped before cancel(), because ValueAnimator.cancel() otherwise
            // calls onAnimationEnd and would report rotateEnd.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator and the pending timeout when the view leaves the window, so neither
        // calls the listener afterwards.
        cancel();
        super.onDetachedFromWindow();
    }
}
