/*
 * Builds a two-page ViewPager under a toolbar, fed with Type 1 participation records and Type 2
 * winning records through MyLuckDrawTabAdapter. setupWithViewPager binds the TabLayout to that
 * pager.
 */
package com.pritania.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.MyLuckDrawTabAdapter;
import com.pritania.entity.Type;

import java.util.Arrays;

/**
 * 我的抽奖: the draws the user joined (type 1) and those the user won.
 */
public class MyLuckDrawActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_my_luck_draw;
    }

    @Override
    protected void initLayout() {
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_name)).setText("我的抽奖");
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The list order is the page order, so participation records come first.
        viewPager.setAdapter(new MyLuckDrawTabAdapter(getSupportFragmentManager(),
                Arrays.asList(new Type(1, "参与记录"), new Type(2, "中奖记录"))));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
