/*
 * Gives every item 4 dp of space on all four sides, converted to pixels once using the system
 * density. Neighbouring items therefore end up 8 dp apart, and the outer items sit 4 dp from the
 * list's edges.
 */
package com.pritania.util.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the welfare product items.
 */
public class WelfareDecoration extends RecyclerView.ItemDecoration {

    private final int space = Math.round(Resources.getSystem().getDisplayMetrics().density * 4);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
