/*
 * Three tab labels share one container. select recolours the labels, shows the expired-fragment
 * list only on the first tab and puts a new fragment in place. onResume reloads page 1 of expired
 * fragments each time the screen comes back.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.OutTimeFragmentListAdapter;
import com.pritania.entity.OutTimeFragmentBean;
import com.pritania.fragment.CompoundedFragment;
import com.pritania.fragment.PropertyFragment;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * My bag: tabs for fragments (knapsack type 1, with the expired and used-up ones below), props (type 2) and
 * compounded vouchers.
 */
public class MyBagActivity extends BaseActivity {
    /**
     * The array order defines the tab index used by select: 0 is fragments, 1 is props and 2 is
     * compounded.
     */
    private final int[] mTabIds = {R.id.tv_tab_fragment, R.id.tv_tab_property, R.id.tv_tab_compounded};
    private final OutTimeFragmentListAdapter mOutTimeAdapter = new OutTimeFragmentListAdapter();

    @Override
    protected int getLayout() {
        return R.layout.activity_my_bag;
    }

    @Override
    protected void initLayout() {
        for (int i = 0; i < mTabIds.length; i++) {
            // The index is copied into an effectively final local so each lambda captures its own
            // tab number.
            int index = i;
            findViewById(mTabIds[i]).setOnClickListener(v -> select(index));
        }
        RecyclerView rvOutTime = findViewById(R.id.rv_out_time);
        rvOutTime.setLayoutManager(new LinearLayoutManager(this));
        rvOutTime.setAdapter(mOutTimeAdapter);
        // The screen opens on the fragment tab, which also shows the expired list.
        select(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the expired list refreshes after other screens close, and
        // only the first page is requested.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_OUT_TIME_FRAGMENT, params).execute(new ClassCallBack<Result<OutTimeFragmentBean>>() {
            // Network errors keep whatever list is already shown.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<OutTimeFragmentBean> response, int id) {
                if (response.getResultCode() == 1 && response.getResultBody() != null) {
                    mOutTimeAdapter.setNewData(response.getResultBody().getList());
                }
            }
        });
    }

    private void select(int index) {
        // The chosen tab gets the highlight colour and the others the default text colour.
        for (int i = 0; i < mTabIds.length; i++) {
            ((TextView) findViewById(mTabIds[i])).setTextColor(i == index ? 0xFFFF6A2C : 0xFF333333);
        }
        findViewById(R.id.tv_out_time_title).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.rv_out_time).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        // Indexes 0 and 1 map to PropertyFragment types "1" and "2", and index 2 uses
        // CompoundedFragment. A new instance is made on every tap, and replace drops the previous
        // one.
        Fragment fragment = index == 2 ? new CompoundedFragment() : PropertyFragment.newInstance(String.valueOf(index + 1));
        // commitAllowingStateLoss lets the swap run even after state is saved, at the cost that
        // such a change may not survive recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_bag, fragment).commitAllowingStateLoss();
    }
}
