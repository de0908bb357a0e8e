package com.pritania.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.fragment.CompoundedFragment;
import com.pritania.fragment.PropertyFragment;

/**
 * My bag: tabs for fragments (knapsack type 1), props (type 2) and compounded vouchers.
 */
public class MyBagActivity extends BaseActivity {
    private final int[] mTabIds = {R.id.tv_tab_fragment, R.id.tv_tab_property, R.id.tv_tab_compounded};

    @Override
    protected int getLayout() {
        return R.layout.activity_my_bag;
    }

    @Override
    protected void initLayout() {
        for (int i = 0; i < mTabIds.length; i++) {
            int index = i;
            findViewById(mTabIds[i]).setOnClickListener(v -> select(index));
        }
        select(0);
    }

    private void select(int index) {
        for (int i = 0; i < mTabIds.length; i++) {
            ((TextView) findViewById(mTabIds[i])).setTextColor(i == index ? 0xFFFF6A2C : 0xFF333333);
        }
        Fragment fragment = index == 2 ? new CompoundedFragment() : PropertyFragment.newInstance(String.valueOf(index + 1));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_bag, fragment).commitAllowingStateLoss();
    }
}
