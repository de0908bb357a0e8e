/*
 * Builds a tabbed pager of draw categories. initLayout wires the button that opens the user's own
 * draws, then requests the list of types; when the reply arrives, it gives the pager a
 * LuckDrawListAdapter over those types and links the tab layout to the pager. Until a successful
 * reply arrives, the pager has no adapter and no tabs appear.
 */
package com.pritania.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.silas.toast.ToastUtil;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.MyLuckDrawActivity;
import com.pritania.adapter.LuckDrawListAdapter;
import com.pritania.core.login.LoginActivity;
import com.pritania.entity.Type;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 抽奖：按抽奖类型分页, with the entry to 我的抽奖.
 */
public class LuckDrawListFragment extends BaseFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    public static Fragment newInstance() {
        return new LuckDrawListFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_luck_draw_list;
    }

    @Override
    protected void initLayout() {
        mTabLayout = rootView.findViewById(R.id.tab_layout);
        mViewPager = rootView.findViewById(R.id.view_pager);
        rootView.findViewById(R.id.tv_my_luck_draw).setOnClickListener(v -> {
            // Logged-in users go straight to MyLuckDrawActivity; everyone else is sent to login
            // with a callback that opens the same page.
            if (SpUser.checkLogin()) {
                toLinkPageNormal(MyLuckDrawActivity.class);
            } else {
                LoginActivity.start(getActivity(), () -> toLinkPageNormal(MyLuckDrawActivity.class));
            }
        });
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_DRAW_TYPE, new HashMap<>()).execute(new ClassCallBack<Result<List<Type>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<List<Type>> result, int id) {
                // Returns on any failed or empty reply, and also once the fragment is no longer
                // added, so the child fragment manager and views are not used after it has left
                // its activity.
                if (result == null || result.getResultCode() != 1 || result.getResultBody() == null || !isAdded()) {
                    // A null result gets fixed fallback text; otherwise the server's message is
                    // shown.
                    ToastUtil.show(result != null ? result.getResultMsg() : "获取失败，请稍后再试哦~");
                    return;
                }
                mViewPager.setAdapter(new LuckDrawListAdapter(getChildFragmentManager(), result.getResultBody()));
                // Called after setAdapter so TabLayout builds one tab per page of the new adapter,
                // using its page titles.
                mTabLayout.setupWithViewPager(mViewPager);
            }
        });
    }
}
