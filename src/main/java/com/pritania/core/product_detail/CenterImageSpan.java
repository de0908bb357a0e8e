/*
 * Draws the drawable with its vertical middle on the middle of the text line, not on the baseline
 * as ImageSpan does by default. It relies on the caller having set the drawable's bounds.
 */
package com.pritania.core.product_detail;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 *  文本上的图片样式，中部对齐
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,@IntRange(from = 0) int start,@IntRange(from = 0) int end,float x,
                     int top,int y,int bottom,@NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // For example, take baseline y 100, ascent -30 and descent 10: the text middle is 90, and
        // with bounds bottom 20, transY is 80.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);// 文本中心 y 坐标减去图片高度的一半
        canvas.save();
        canvas.translate(x, transY);//  画布向 x 平移 x，y 平移 transY
        b.draw(canvas);
        canvas.restore();
    }
}
