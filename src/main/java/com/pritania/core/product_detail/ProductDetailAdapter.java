/*
 * Shows each detail image URL as a full-width row whose height keeps the image's proportions. For
 * every bound row it first loads the bitmap to read its size, then sets the row height from the
 * screen width, and then loads the image into the view at that size.
 */
package com.pritania.core.product_detail;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.util.ImageUtils;
import com.pritania.util.ScreenUtil;

public class ProductDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The screen width is read once, when the adapter is created, and is the target row width.
     */
    private int screenWidth = ScreenUtil.getScreenWidth();

    public ProductDetailAdapter() {
        super(R.layout.item_product_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        final ImageView ivProduct = helper.getView(R.id.iv_picture);
        // The row's current item, so a request of a recycled row's earlier item is ignored.
        ivProduct.setTag(R.id.iv_picture, item);
        try {
            Glide.with((ivProduct.getContext())).asBitmap().load(item).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // A late result for an earlier item of a recycled row is dropped.
                    if (!item.equals(ivProduct.getTag(R.id.iv_picture))) {
                        return;
                    }

                    int bWidth = resource.getWidth();
                    int bHeight = resource.getHeight();
                    if (bWidth > 0){
                        // The height scales with the width ratio: with a screen width of 1080 and
                        // a 540 by 800 bitmap, the ratio is 2.0 and the row becomes 1600 high.
                        double div = ArithHelper.div(screenWidth, bWidth);
                        int imageHeight = (int) (bHeight * div);
                        ViewGroup.LayoutParams lp = ivProduct.getLayoutParams();
                        lp.height = imageHeight;
                        ivProduct.setLayoutParams(lp);
                        ImageUtils.loadImg(ivProduct, item, bWidth, bHeight);
                    } else {
                        ImageUtils.loadImg(ivProduct, item);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
