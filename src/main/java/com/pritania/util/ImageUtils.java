/*
 * Static helpers that load an image URL or resource into an ImageView through Glide. Each starts
 * from Glide.with on the view's own context. The variants differ only in request options: center
 * crop, a fixed decode size, rounded corners through GlideRoundTransform, or a circle crop. Most
 * wrap the request in try/catch and only print the stack trace, so a null view or a context Glide
 * rejects leaves the view unchanged. The two rounded-corner loaders have no such guard and let
 * exceptions reach the caller.
 */
package com.pritania.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtils {

    /**
     * 根据url加载图片
     *
     * @param imgView
     * @param imgUrl
     */
    public static void loadImgByUrl(ImageView imgView, String imgUrl){
        try {
            // centerCrop scales the image to fill the whole view and trims whatever overflows.
            Glide.with(imgView.getContext())
                    .load(imgUrl)
                    .centerCrop()
                    .into(imgView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 根据url加载图片
     *
     * @param imgView
     * @param imgUrl
     */
    public static void loadImg(ImageView imgView, String imgUrl) {
        try {
            // No transformation is set, so the view's own scaleType decides how the image fits.
            Glide.with(imgView.getContext())
                    .load(imgUrl)
                    .into(imgView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 根据资源加载图片
     *
     * @param imgView
     * @param imgRes
     */
    public static void loadImg(ImageView imgView, int imgRes) {
        try {
            Glide.with(imgView.getContext())
                    .load(imgRes)
                    .into(imgView);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 按指定尺寸根据url加载图片
     *
     * @param imgView
     * @param imgUrl
     * @param width
     * @param height
     */
    public static void loadImg(ImageView imgView, String imgUrl, int width, int height) {
        try {
            // override decodes at exactly width by height pixels instead of the view's measured
            // size. AUTOMATIC lets Glide choose which forms to keep in the disk cache.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .override(width, height);
            Glide.with(imgView.getContext())
                    .load(imgUrl)
                    .apply(options)
                    .into(imgView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图片
     *
     * @param imgView
     * @param imgUrl
     * @param cornerSize
     */
    public static void loadCornersImage(ImageView imgView, String imgUrl, int cornerSize) {
        // Outside any try block, so a null imgView throws NullPointerException at getContext
        // straight to the caller.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(cornerSize));
        // thumbnail(0.3f) first shows the same image decoded at 30% of the target size while the
        // full one loads.
        Glide.with(imgView.getContext())
                .load(imgUrl)
                .apply(options)
                .thumbnail( 0.3f )
                .into(imgView);
    }

    /**
     * 加载圆角图片
     *
     * @param imgView
     * @param imgRes
     * @param cornerSize
     */
    public static void loadCornersImage(ImageView imgView, int imgRes, int cornerSize) {
        // Same request as the URL version; the resource id only changes the source passed to load.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(cornerSize));
        Glide.with(imgView.getContext())
                .load(imgRes)
                .apply(options)
                .thumbnail( 0.3f )
                .into(imgView);
    }

    /**
     * 加载圆形图片
     *
     * @param imgView
     * @param imgUrl
     */
    public static void loadRound(ImageView imgView, String imgUrl) {
        try {
            Glide.with(imgView.getContext())
                    .load(imgUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imgView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
