/*
 * Shows the draws for one category. newInstance stores a type id in the arguments, and initLayout
 * sets up the recycler view with a LuckDrawAdapter and a click listener, then calls queryDrawList.
 * That method posts a request for the first page of the type and fills the adapter with the reply.
 * Every outcome ends by setting the no-data layout as the adapter's empty view, so that layout
 * stands in whenever the list has no entries.
 */
package com.pritania.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.silas.toast.ToastUtil;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.LuckDrawAdapter;
import com.pritania.config.Config;
import com.pritania.entity.LuckDrawListBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.listener.LuckDrawListener;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 某一类型的抽奖列表
 */
public class LuckDrawFragment extends BaseFragment {

    /**
     * The argument key shared by newInstance and initLayout; both must use the same string, or the
     * id is lost.
     */
    private static final String KEY_TYPE_ID = "KEY_TYPE_ID";

    private LuckDrawAdapter mAdapter;

    public static Fragment newInstance(int typeId) {
        LuckDrawFragment fragment = new LuckDrawFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE_ID, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_luck_draw;
    }

    @Override
    protected void initLayout() {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        mAdapter = new LuckDrawAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new LuckDrawListener(getActivity(), getChildFragmentManager()));
        // Falls back to type 0 when the fragment has no arguments, for example when it was built
        // with the constructor instead of newInstance.
        queryDrawList(getArguments() == null ? 0 : getArguments().getInt(KEY_TYPE_ID));
    }

    private void queryDrawList(int typeId) {
        Map<String, String> params = new HashMap<>();
        params.put("typeCode", String.valueOf(typeId));
        // Only page 1 is requested, so at most Config.PAGE_SIZE entries are shown; this class
        // loads no further pages.
        params.put("page", "1");
        params.put("pageSize", String.valueOf(Config.PAGE_SIZE));
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_DRAW_INFO_LIST_BY_TYPE, params).execute(new ClassCallBack<Result<LuckDrawListBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network or parsing failure, the exception message is shown and the list
                // falls back to the no-data layout.
                ToastUtil.show(e.getMessage());
                mAdapter.setEmptyView(R.layout.layout_no_data);
            }

            @Override
            public void onResponse(Result<LuckDrawListBean> result, int id) {
                // Only resultCode 1 with a non-null body counts as success; the list inside that
                // body goes to setNewData as it is. A null result skips both branches and shows no
                // toast.
                if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                    mAdapter.setNewData(result.getResultBody().getList());
                } else if (result != null) {
                    ToastUtil.show(result.getResultMsg());
                }
                // Runs after every response, success included, so a successful reply with no
                // entries still shows the no-data layout.
                mAdapter.setEmptyView(R.layout.layout_no_data);
            }
        });
    }
}
