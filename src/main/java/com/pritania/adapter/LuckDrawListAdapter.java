/*
 * Pages one lucky-draw fragment per type, passing the type id to each fragment and using the type
 * title as the tab text.
 */
package com.pritania.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritania.entity.Type;
import com.pritania.fragment.LuckDrawFragment;

import java.util.ArrayList;
import java.util.List;

public class LuckDrawListAdapter extends FragmentPagerAdapter {

    private List<Type> typeList;

    public LuckDrawListAdapter(FragmentManager fm, List<Type> typeList) {
        super(fm);
        this.typeList = typeList;
    }

    @Override
    public Fragment getItem(int position) {
        // An empty list yields id 0, though with a count of zero the pager asks for no page.
        return LuckDrawFragment.newInstance(typeList.size() > 0 ? typeList.get(position).getId() : 0);
    }

    @Override
    public int getCount() {
        if (typeList == null) {
            // A null list is replaced once by an empty one, so later calls see zero pages.
            typeList = new ArrayList<>();
        }
        return typeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (typeList != null && typeList.size() > 0) {
            return typeList.get(position).getTitle();
        } else {
            return "";
        }
    }
}
