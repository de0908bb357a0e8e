/*
 * Finds the TabLayout and ViewPager for a FreeTakeFragment by id and stores them in its fields.
 * `unbind()` clears those fields once, and throws if it is called a second time.
 */
package com.pritania.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;

public class FreeTakeFragment_ViewBinding implements Unbinder {
  private FreeTakeFragment target;

  public FreeTakeFragment_ViewBinding(FreeTakeFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  /**
   * After this call, the fragment's tab and pager fields are null. Code that runs later must not
   * touch them.
   */
  @Override
  public void unbind() {
    FreeTakeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
