// Small replacement for the youth banner library (1.4 API): page transition effects.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class Transformer {
    public static final ViewPager.PageTransformer Tablet = (View page, float position) -> {
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(position * 30f);
    };

    private Transformer() {
    }
}
