/*
 * Full-screen image pager that shows a comma-separated list of images passed in the intent,
 * starting at a chosen page, with an optional small banner ad below.
 */
package com.pritania.activity;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.MyImageAdapter;
import com.pritania.advertisement.AdManage;
import com.sw.basiclib.advertisement.config.AdConfig;

import java.util.Arrays;
import java.util.List;

public class PhotoViewActivity extends BaseActivity {
    private MyImageAdapter myImageAdapter;

    private String imgList;
    @BindView(R.id.vp_show)
    ViewPager viewPager;
    private int position;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_view;
    }


    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        imgList = intent.getStringExtra("imgList");
        position = intent.getIntExtra("position", 0);
        // Each comma-separated entry becomes one pager page, in the order given.
        List<String> listPhotos = Arrays.asList(imgList.split(","));
        myImageAdapter = new MyImageAdapter(PhotoViewActivity.this, listPhotos);
        viewPager.setAdapter(myImageAdapter);
        // Opens on the requested index, which defaults to 0 when the extra is absent.
        viewPager.setCurrentItem(position);

        // The banner shows only while the global ad flag is on, and other screens can set that
        // flag.
        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showBannerAd(this, mFlAd, AdManage.BANNER_SMALL_HEIGHT, null);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
