/*
 * Clips the image view's drawing to a rounded rectangle covering the whole view. The path is
 * rebuilt on every draw, so it follows changes in size. The corner radii come from radii(), which
 * ImageViewTopCorner6s overrides to round only the top corners. The 6 dp radius is converted to
 * pixels with the view's display density.
 */
package com.pritania.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose content is clipped to 6dp rounded corners.
 */
public class ImageViewCorner6s extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public ImageViewCorner6s(Context context) {
        this(context, null);
    }

    public ImageViewCorner6s(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected float[] radii(float r) {
        // Eight values, an x and a y radius for each corner, clockwise from top-left, as
        // Path.addRoundRect expects.
        return new float[]{r, r, r, r, r, r, r, r};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 6 * getResources().getDisplayMetrics().density;
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii(r), Path.Direction.CW);
        // The clip is applied between save and restore, so it limits only the image drawn by super
        // and not what draws after it.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
