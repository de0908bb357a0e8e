/*
 * Supplies the pages of a tab pager from a list of types. A type with id 1 becomes a luck-draw
 * list page, and any other id becomes a knife list page. Each type's title becomes its tab label.
 * A null list is treated as empty, which gives zero pages.
 */
package com.pritania.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritania.entity.Type;
import com.pritania.fragment.KnifeListFragment;
import com.pritania.fragment.LuckDrawListFragment;

import java.util.ArrayList;
import java.util.List;

public class FreeTakeAdapter extends FragmentPagerAdapter {
    private List<Type> typeList;

    public FreeTakeAdapter(FragmentManager fm, List<Type> typeList) {
        super(fm);
        this.typeList = typeList;
    }

    @Override
    public Fragment getItem(int position) {
        // With an empty list, id stays 0, so a knife list page is returned.
        int id = 0;
        Fragment fragment = null;
        if (typeList.size() > 0) {
            id = typeList.get(position).getId();
        }
        if (id == 1) {
            fragment = LuckDrawListFragment.newInstance();
        } else {
            fragment = KnifeListFragment.newInstance();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        if (typeList == null) {
            // getCount swaps a null list for an empty one, so later getItem and getPageTitle calls
            // see an empty list instead of null.
            typeList = new ArrayList<>();
        }
        return typeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return typeList != null && typeList.size() > 0 ? typeList.get(position).getTitle() : "";
    }
}
