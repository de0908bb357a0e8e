/*
 * Builds a fragment with two tabs whose pages come from FreeTakeAdapter, built from a fixed list
 * of two `Type` entries (ids 1 and 2). The TabLayout is linked to the ViewPager so that tabs and
 * pages stay in step.
 */
package com.pritania.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.FreeTakeAdapter;
import com.pritania.entity.Type;

import java.util.ArrayList;
import java.util.List;

public class FreeTakeFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private FreeTakeAdapter mFreeTakeAdapter;
    private List<Type> mTypeList = new ArrayList<>();

    @Override
    protected void initLayout() {
        initTab();
    }


    /**
     * Clearing first stops the list from growing to four or more entries if the layout is set up
     * again. The child fragment manager keeps the page fragments nested under this fragment.
     */
    private void initTab() {
        mTypeList.clear();
        mTypeList.add(new Type(1, "抽奖"));
        mTypeList.add(new Type(2, "砍价"));
        mFreeTakeAdapter = new FreeTakeAdapter(getChildFragmentManager(), mTypeList);
        mViewPager.setAdapter(mFreeTakeAdapter);
        // Linking builds the tabs from the adapter's pages. It has to come after `setAdapter`, or
        // there would be no pages to make tabs from.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_free_take;
    }
}
