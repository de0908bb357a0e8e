/*
 * Sets the same four offsets, given in dp, around every item of a RecyclerView. They are converted
 * to pixels with the item view's display density each time offsets are requested.
 */
package com.pritania.widget.recycleview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item the same left, top, right and bottom offsets, in dp.
 */
public class ltemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public ltemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        float d = view.getResources().getDisplayMetrics().density;
        // Each side is rounded on its own. For example, left 10 at density 2.75 gives 27.5, which
        // rounds to 28 px.
        outRect.set(Math.round(left * d), Math.round(top * d), Math.round(right * d), Math.round(bottom * d));
    }
}
