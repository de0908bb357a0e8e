/*
 * Hosts a Board view that draws a random figure of lines on a 3x3 dot grid and follows the finger
 * from dot to dot. Board keeps the figure's lines and the ones traced in the current gesture, and
 * lifting the finger clears that progress. When every line is traced, the listener adds one
 * activity point through ActiveModel, raises the level and asks the board for a new figure. From
 * level 2 on, back goes through a give-up dialog.
 */
package com.pritania.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.dialog.GiveUpSupOneLine;
import com.pritania.model.ActiveModel;
import com.pritania.util.DialogUtil;
import com.silas.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * One-stroke puzzle: trace every line of a figure on a 3x3 dot grid without lifting the finger or
 * using a line twice. A solved figure grants one activity point (TYPE_ACTIVE_ONE_LINE); leaving after a
 * solved figure asks first (GiveUpSupOneLine), as the levels then start again.
 */
public class OneLineActivity extends BaseActivity {
    private TextView mTvLevel;
    /**
     * Starts at 1, and onBackPressed reads 1 as "no figure solved yet", so back exits directly.
     */
    private int mLevel = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_one_line;
    }

    @Override
    protected void initLayout() {
        mTvLevel = findViewById(R.id.tv_level);
        mTvLevel.setText("第" + mLevel + "关");
        Board board = new Board(this);
        board.listener = () -> {
            ActiveModel.getInstance().addActiveCheckLogin(this, ActiveModel.TYPE_ACTIVE_ONE_LINE, 1, true,
                    bean -> ToastUtil.show("闯关成功，活跃度+1"));
            // The pre-increment makes the label show the level being entered, such as "第2关" after
            // the first solve.
            mTvLevel.setText("第" + (++mLevel) + "关");
            board.newFigure();
        };
        ((FrameLayout) findViewById(R.id.fl_board)).addView(board);
    }

    @Override
    public void onBackPressed() {
        if (mLevel == 1) {
            super.onBackPressed();
            return;
        }
        DialogUtil.showGiveUpSupOneLine(getSupportFragmentManager(), new GiveUpSupOneLine.OnGiveUpListener() {
            // Continuing does nothing here, so the level and the figure stay as they were.
            @Override
            public void onContinue() {
            }

            @Override
            public void onGiveUp() {
                finish();
            }
        });
    }

    /**
     * The figure is a random walk over unused lines between neighbouring dots, so it always has a
     * one-stroke solution.
     */
    static class Board extends View {
        /**
         * Grid side length. Dots are numbered 0 to 8 row by row, so dot n sits at row n / N and
         * column n % N.
         */
        private static final int N = 3;
        /**
         * Encoded ids of the figure's lines; mUsed holds those traced in the current gesture and
         * is always a subset.
         */
        private final Set<Integer> mLines = new HashSet<>();
        private final Set<Integer> mUsed = new HashSet<>();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Random mRandom = new Random();
        /**
         * The dot the finger last reached, or -1 when there is no gesture or it began off a dot.
         */
        private int mCurrent = -1;
        /**
         * The last touch point, used as the end of the rubber-band line in onDraw.
         */
        private float mX, mY;
        /**
         * Called once every line is traced; the activity sets it right after construction.
         */
        Runnable listener;

        Board(Context context) {
            super(context);
            newFigure();
        }

        /**
         * Each walk starts at a random dot and takes up to 10 steps. Each step picks a
         * neighbouring dot whose line is not yet in the figure, and the walk stops early when none
         * is left. Walks giving fewer than 6 lines are thrown away and retried.
         */
        void newFigure() {
            do {
                mLines.clear();
                int node = mRandom.nextInt(N * N);
                for (int step = 0; step < 10; step++) {
                    List<Integer> next = new ArrayList<>();
                    for (int n = 0; n < N * N; n++) {
                        if (near(node, n) && !mLines.contains(line(node, n))) next.add(n);
                    }
                    if (next.isEmpty()) break;
                    int n = next.get(mRandom.nextInt(next.size()));
                    mLines.add(line(node, n));
                    node = n;
                }
            } while (mLines.size() < 6);
            // Clears any progress left from the previous figure and redraws.
            reset();
        }

        private void reset() {
            mUsed.clear();
            mCurrent = -1;
            invalidate();
        }

        /**
         * Diagonals count: dots 0 and 4 are near, while 0 and 2 are not, because their columns
         * differ by 2.
         */
        private static boolean near(int a, int b) {
            return a != b && Math.abs(a / N - b / N) <= 1 && Math.abs(a % N - b % N) <= 1;
        }

        /**
         * Order-independent id equal to smaller * 9 + larger. For example, dots 4 and 1 give 1 * 9
         * + 4 = 13, and onDraw recovers 1 and 4 with l / 9 and l % 9.
         */
        private static int line(int a, int b) {
            return Math.min(a, b) * N * N + Math.max(a, b);
        }

        /**
         * Cell size, taken from the shorter side split into N so the grid stays square.
         */
        private float step() {
            return Math.min(getWidth(), getHeight()) / (float) N;
        }

        private float cx(int node) {
            // Centres the grid on the wide axis; for example, at width 900 and height 600, step is
            // 200 and dot 0 lands at x = 150 + 100 = 250.
            return (getWidth() - step() * N) / 2 + step() * (node % N + 0.5f);
        }

        private float cy(int node) {
            return (getHeight() - step() * N) / 2 + step() * (node / N + 0.5f);
        }

        /**
         * The hit radius is a quarter of a cell, so a touch between dots returns -1.
         */
        private int nodeAt(float x, float y) {
            for (int n = 0; n < N * N; n++) {
                if (Math.hypot(x - cx(n), y - cy(n)) < step() / 4) return n;
            }
            return -1;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            mX = event.getX();
            mY = event.getY();
            int node = nodeAt(mX, mY);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press on a blank spot sets mCurrent to -1, so moves are ignored until the next
                // press.
                mCurrent = node;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && mCurrent >= 0 && node >= 0 && node != mCurrent) {
                int l = line(mCurrent, node);
                // A move counts only along a figure line not traced yet, because mUsed.add
                // returning false blocks retracing. Crossing a dot with no figure line leaves
                // mCurrent unchanged.
                if (mLines.contains(l) && mUsed.add(l)) {
                    mCurrent = node;
                    // The listener runs inside this touch event, and the activity's newFigure call
                    // resets the board before the invalidate below.
                    if (mUsed.size() == mLines.size() && listener != null) listener.run();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Lifting the finger loses all progress, so a figure must be traced in a single
                // gesture.
                reset();
                return true;
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Stroke width and the dot radius below scale with the cell size.
            mPaint.setStrokeWidth(step() / 12);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            for (int l : mLines) {
                mPaint.setColor(mUsed.contains(l) ? 0xFFFF6A2C : 0xFFCCCCCC);
                // Decodes the line id back into its two dots, the inverse of line().
                int a = l / (N * N), b = l % (N * N);
                canvas.drawLine(cx(a), cy(a), cx(b), cy(b), mPaint);
            }
            mPaint.setColor(0xFF404040);
            for (int n = 0; n < N * N; n++) {
                canvas.drawCircle(cx(n), cy(n), step() / 10, mPaint);
            }
            // Draws the rubber-band line from the current dot to the finger while a gesture is
            // active.
            if (mCurrent >= 0) {
                mPaint.setColor(0x88FF6A2C);
                canvas.drawLine(cx(mCurrent), cy(mCurrent), mX, mY, mPaint);
            }
        }
    }
}
