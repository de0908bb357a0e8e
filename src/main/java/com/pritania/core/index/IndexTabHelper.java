/*
 * Connects a TabLayout and a ViewPager2 to the welfare types passed in at construction. Each page
 * is a WelfareFragment built from its type's id and position, and each tab shows its type's title.
 * The current TabLayoutMediator is stored in the tab layout's tag, which is how a later init() on
 * the same layout knows it has already run.
 */
package com.pritania.core.index;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pritania.core.welfare.WelfareFragment;
import com.pritania.entity.Type;

import java.util.List;

/**
 * The home page's welfare-type tabs, one WelfareFragment per type. A later init (a reload)
 * replaces the pages and detaches the earlier tab mediator.
 */
public class IndexTabHelper {
    private final IndexFragment mFragment;
    /**
     * Kept by reference and read on each createFragment and getItemCount call.
     */
    private final List<Type> mTypes;

    public IndexTabHelper(IndexFragment fragment, List<Type> types) {
        mFragment = fragment;
        mTypes = types;
    }

    public void init(TabLayout tabLayout, ViewPager2 viewPager, TextView marquee) {
        // Only the first init() registers the page callback. Later calls detach the old mediator
        // instead, so the callback is never added twice.
        if (tabLayout.getTag() instanceof TabLayoutMediator) {
            ((TabLayoutMediator) tabLayout.getTag()).detach();
        } else {
            // Switching pages takes the focus away; selected keeps the marquee text scrolling.
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    marquee.setSelected(true);
                }
            });
        }
        // A fresh adapter on each init() replaces the old pages. Its item count is the number of
        // types.
        viewPager.setAdapter(new FragmentStateAdapter(mFragment) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return WelfareFragment.newInstance(mTypes.get(position).getId(), position);
            }

            @Override
            public int getItemCount() {
                return mTypes.size();
            }
        });
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(mTypes.get(position).getTitle()));
        mediator.attach();
        // Saved so the next init() can find and detach this mediator.
        tabLayout.setTag(mediator);
    }
}
