/*
 * Supplies one MyLuckDrawFragment page per Type in the list, passing the type's id to the fragment
 * and using the type's title as the tab label. getCount replaces a null list with an empty one, so
 * the pager then sees zero pages.
 */
package com.pritania.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritania.entity.Type;
import com.pritania.fragment.MyLuckDrawFragment;

import java.util.ArrayList;
import java.util.List;

public class MyLuckDrawTabAdapter extends FragmentPagerAdapter {

    private List<Type> typeList;

    public MyLuckDrawTabAdapter(FragmentManager fm, List<Type> typeList) {
        super(fm);
        this.typeList = typeList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // If the list is empty, the fragment is given id 0; otherwise the id of the Type at this
        // position is used.
        return MyLuckDrawFragment.newInstance(typeList.size() > 0 ? typeList.get(position).getId() : 0);
    }

    @Override
    public int getCount() {
        if (typeList == null) {
            typeList = new ArrayList<>();
        }
        return typeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title when the list is null or empty.
        return typeList != null && typeList.size() > 0 ? typeList.get(position).getTitle() : "";
    }
}
