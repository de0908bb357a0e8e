/*
 * Builds the main screen's nine-page pager and its tab strip from one titles array, so the array's
 * order, the switch in createFragment and the tab texts must stay in step. AdConfig.OPEN_AD is
 * read once per init call and decides both the second title and which fragments fill positions 1
 * and 3. The mediator is attached last, after the adapter is set, because TabLayoutMediator needs
 * an adapter to create one tab per page.
 */
package com.pritania.core.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pritania.call.NormalCallFragment;
import com.pritania.core.card_collect.CardCollectFragment;
import com.pritania.core.index.IndexFragment;
import com.pritania.core.vest.MineVestFragment;
import com.pritania.core.vest.TwelveLuckFragment;
import com.pritania.fragment.FreeFragment;
import com.pritania.fragment.FreeTakeFragment;
import com.pritania.fragment.MineFragment;
import com.pritania.fragment.PictureFragment;
import com.pritania.fragment.ShoppingWelfareFragment;
import com.pritania.fragment.VideoFragment;
import com.sw.basiclib.advertisement.config.AdConfig;

/**
 * MainActivity's bottom tabs: home, free rewards, card collect, "my" and free take (draws and
 * bargains, kept after "my", whose index 3 the guides select), then the call game, videos, articles
 * and courses (pictures), and shopping welfare. With ads off the free
 * and "my" tabs take their vest versions (lucky wheel, MineVestFragment).
 */
public class MainTabHelper {
    /**
     * Owner passed to FragmentStateAdapter, which ties the pages' lifecycle to this activity.
     */
    private final MainActivity mActivity;

    public MainTabHelper(MainActivity activity) {
        mActivity = activity;
    }

    public void init(TabLayout tabLayout, ViewPager2 viewPager) {
        boolean openAd = AdConfig.OPEN_AD;
        String[] titles = {"首页", openAd ? "免费" : "转盘", "集碎片", "我的", "免费拿", "召唤", "视频", "资讯", "福利"};
        // Swiping is turned off, so pages change only through the tabs or from code.
        viewPager.setUserInputEnabled(false);
        // A limit of titles.length - 1 (8) keeps every page attached once it is created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        viewPager.setAdapter(new FragmentStateAdapter(mActivity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return new IndexFragment();
                    case 1:
                        return openAd ? FreeFragment.newInstance() : new TwelveLuckFragment();
                    case 2:
                        return CardCollectFragment.newInstance();
                    case 4:
                        return new FreeTakeFragment();
                    case 5:
                        return NormalCallFragment.newInstance();
                    case 6:
                        return VideoFragment.newInstance();
                    case 7:
                        return new PictureFragment();
                    case 8:
                        return new ShoppingWelfareFragment();
                    default:
                        // Position 3 ("我的") falls here; so would any position outside 0 to 8,
                        // though getItemCount never asks for one.
                        return openAd ? new MineFragment() : new MineVestFragment();
                }
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(titles[position])).attach();
    }
}
