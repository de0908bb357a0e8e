/*
 * Pager adapter that builds one ImageView per URL on demand. instantiateItem creates the view,
 * loads it, adds it to the container and returns it as the page key. isViewFromObject matches
 * pages by identity, and destroyItem removes the view again.
 */
package com.pritania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pritania.util.ImageUtils;

import java.util.List;

/**
 * One full-size picture per URL for the photo viewer's pager.
 */
public class MyImageAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<String> mUrls;

    public MyImageAdapter(Context context, List<String> urls) {
        mContext = context;
        mUrls = urls;
    }

    @Override
    public int getCount() {
        // A null URL list yields an empty pager instead of a crash.
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageUtils.loadImgByUrl(imageView, mUrls.get(position));
        // The view is added at full size. FIT_CENTER scales the picture to fit the page while
        // keeping its aspect ratio.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
