/*
 * Draws a square view split into a 4x4 grid whose twelve outer cells hold prizes, shading one cell
 * as the highlight. Each cell shows its bitmap when one has been set and otherwise its text label.
 * setLuckNum picks the prize and startAnim then moves the highlight forward over three full laps
 * plus the distance to that cell. The run slows down as it nears the end, and the end listener
 * receives the index and label. Call setLuckNum before startAnim, because the target is read when
 * the run starts.
 */
package com.pritania.core.vest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

/**
 * Twelve prize cells on the ring of a 4x4 grid; a highlight runs round it and stops on the drawn cell.
 */
public class TwelveLuckyPan extends View {
    /**
     * COLS and ROWS are parallel arrays giving each cell's grid column and row, walking the ring
     * clockwise: index 0 is top-left, 3 top-right, 6 bottom-right, 9 bottom-left and 11 the left
     * cell in row 1.
     */
    private static final int[] COLS = {0, 1, 2, 3, 3, 3, 3, 2, 1, 0, 0, 0};
    private static final int[] ROWS = {0, 0, 0, 0, 1, 2, 3, 3, 3, 3, 2, 1};
    /**
     * Prize text for each ring index. It is drawn when a cell has no bitmap, and the entry for the
     * drawn index is passed to the end listener.
     */
    private static final String[] LABELS = {"成长值*100", "活跃度*5", "成长值*200", "成长值*666", "活跃度*20", "成长值*888",
            "成长值*333", "活跃度*10", "成长值*255", "成长值*555", "成长值*150", "活跃度*8"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Volatile because setBitmaps may be called off the UI thread; onDraw copies the reference
     * once so the whole frame uses a single list.
     */
    private volatile List<Bitmap> bitmaps;
    /**
     * Raw prize number from the caller; it may be any int and is only reduced to 0..11 when a run
     * starts.
     */
    private int mLuckNum;
    /**
     * Ring index of the highlighted cell, 0..11; it keeps its value between runs so the next run
     * starts from it.
     */
    private int current;
    private ValueAnimator animator;
    private OnLuckPanAnimEndListener listener;

    public TwelveLuckyPan(Context context) {
        this(context, null);
    }

    public TwelveLuckyPan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF8A4B00);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        postInvalidate();
    }

    public void setLuckNum(int luckNum) {
        mLuckNum = luckNum;
    }

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener listener) {
        this.listener = listener;
    }

    public void startAnim() {
        // A second call while a run is going is ignored, so the target and start of that run stay
        // as they were.
        if (animator != null && animator.isRunning()) return;
        // Reduces mLuckNum to 0..11 even when it is negative: -1 gives ((-1 % 12) + 12) % 12 = 11,
        // and 14 gives 2.
        final int target = ((mLuckNum % 12) + 12) % 12;
        final int start = current;
        // 36 steps make three full laps, and the added term is the forward distance to the target.
        // From start 10 to target 2 that is (2 - 10 + 12) % 12 = 4, so 40 steps, and the run ends
        // on (10 + 40) % 12 = 2.
        animator = ValueAnimator.ofInt(0, 36 + (target - start + 12) % 12);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            // The animated value counts steps taken, so adding it to the start and wrapping by 12
            // gives the highlighted cell for this frame.
            current = (start + (int) a.getAnimatedValue()) % 12;
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires on cancel, but onDetachedFromWindow removes the
                // listeners first, so the caller only hears about finished runs.
                if (listener != null) listener.onAnimEnd(target, LABELS[target]);
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Makes the view square, using the smaller measured side, so the four cells per side are
        // square.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each grid cell is a quarter of the smaller side. The gap insets each cell by 4% of that,
        // and the corner radius is twice the gap.
        float cell = Math.min(getWidth(), getHeight()) / 4f;
        float gap = cell * 0.04f;
        List<Bitmap> list = bitmaps;
        for (int i = 0; i < 12; i++) {
            rect.set(COLS[i] * cell + gap, ROWS[i] * cell + gap, (COLS[i] + 1) * cell - gap, (ROWS[i] + 1) * cell - gap);
            paint.setColor(i == current ? 0xFFFFC93C : 0xFFFFF3D6);
            canvas.drawRoundRect(rect, gap * 2, gap * 2, paint);
            // Only indexes below the list size get a bitmap; a shorter or null list falls back to
            // the labels for the remaining cells.
            if (list != null && i < list.size()) {
                // The rect is shrunk again so the bitmap sits inside the shaded cell with a
                // margin.
                rect.inset(gap * 2, gap * 2);
                canvas.drawBitmap(list.get(i), null, rect, null);
            } else {
                // Moves the baseline down by half of ascent plus descent, which centres the text
                // vertically on the cell.
                canvas.drawText(LABELS[i], rect.centerX(), rect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Listeners are removed before cancel so that cancelling while detached does not
            // report a prize.
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public interface OnLuckPanAnimEndListener {
        void onAnimEnd(int selectPosition, String text);
    }
}
