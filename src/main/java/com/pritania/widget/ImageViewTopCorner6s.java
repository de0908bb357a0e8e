package com.pritania.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView whose two top corners are rounded by 6dp.
 */
public class ImageViewTopCorner6s extends ImageViewCorner6s {

    public ImageViewTopCorner6s(Context context) {
        this(context, null);
    }

    public ImageViewTopCorner6s(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float[] radii(float r) {
        return new float[]{r, r, r, r, 0, 0, 0, 0};
    }
}
