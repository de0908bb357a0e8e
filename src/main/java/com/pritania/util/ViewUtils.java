/*
 * Puts a drawable at the left of a TextView at its intrinsic size; setCompoundDrawables needs the
 * bounds set first. That call replaces all four compound drawables, so any top, right or bottom
 * drawable is removed, and a missing drawable leaves the left side empty.
 */
package com.pritania.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Compound drawables on TextViews.
 */
public class ViewUtils {

    public static void setDrawLeft(Context context, int drawableRes, TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}
