/*
 * Shows the user's lucky-draw records in a single-column list, fetched from one of two
 * token-authenticated POST endpoints chosen by an integer id passed through the fragment
 * arguments. newInstance stores the id, and initLayout reads it back, attaches the adapter and its
 * click listener, then starts one request. Both request methods show their own loading dialog and
 * replace the adapter data when the server reports code 1, otherwise toasting the server message.
 * They set a no-data empty view on success, on a non-1 code and on error.
 */
package com.pritania.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.silas.toast.ToastUtil;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.MyLuckDrawAdapter;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.listener.MyLuckDrawListener;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的抽奖
 */
public class MyLuckDrawFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MyLuckDrawAdapter mMyLuckDrawAdapter;

    private int mId;

    private static final String KEY_ID = "KEY_ID";

    /**
     * Puts the id into the argument bundle under KEY_ID, which initLayout reads back with
     * getArguments().
     */
    public static MyLuckDrawFragment newInstance(int id) {
        MyLuckDrawFragment myLuckDrawFragment = new MyLuckDrawFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_ID, id);
        myLuckDrawFragment.setArguments(args);

        return myLuckDrawFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_luck_draw;
    }

    @Override
    protected void initLayout() {
        mId = getArguments().getInt(KEY_ID);

        // The adapter starts with an empty list so it can be attached before any response; the
        // requests later swap data in with setNewData.
        mMyLuckDrawAdapter = new MyLuckDrawAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mMyLuckDrawAdapter);

        mMyLuckDrawAdapter.setOnItemClickListener(new MyLuckDrawListener(getActivity()));

        // An id of exactly 1 loads the participation list from app/getPartakeList; any other
        // value, such as 0 or 2, loads the win list.
        if (mId == 1) {
            queryJoinList();
        } else {
            queryWinList();
        }
    }

    private void queryWinList() {
        // The dialog is a local captured by both callbacks, so each request cancels its own dialog
        // whether it succeeds or fails.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();

        Map<String, String> map = new HashMap<>();
        // The body map is empty, so the request carries only what postWithToken adds.
        MyHttpUtil.postWithToken("app/getWinList", map).execute(new ClassCallBack<Result<MyLuckDrawBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                ToastUtil.show(e.getMessage());
                // Setting the empty view on failure too means a failed load still ends on the
                // no-data layout.
                mMyLuckDrawAdapter.setEmptyView(R.layout.layout_no_data);
            }

            @Override
            public void onResponse(Result<MyLuckDrawBean> result, int id) {
                loadingDialog.cancel();

                // Only result code 1 counts as success; any other code keeps the previous adapter
                // contents and shows the server's message.
                if (result.getResultCode() == 1) {
                    mMyLuckDrawAdapter.setNewData(result.getResultBody().getList());
                } else {
                    ToastUtil.show(result.getResultMsg());
                }

                // The empty view is set after the data, so it appears once loading has finished
                // and only applies when the list given to the adapter is empty.
                mMyLuckDrawAdapter.setEmptyView(R.layout.layout_no_data);
            }
        });
    }

    /**
     * Same flow as queryWinList but posts to the participation endpoint; any change to response
     * handling has to be made in both methods.
     */
    private void queryJoinList() {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();

        Map<String, String> map = new HashMap<>();
        MyHttpUtil.postWithToken("app/getPartakeList", map).execute(new ClassCallBack<Result<MyLuckDrawBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                ToastUtil.show(e.getMessage());
                mMyLuckDrawAdapter.setEmptyView(R.layout.layout_no_data);
            }

            @Override
            public void onResponse(Result<MyLuckDrawBean> result, int id) {
                loadingDialog.cancel();

                if (result.getResultCode() == 1) {
                    mMyLuckDrawAdapter.setNewData(result.getResultBody().getList());
                } else {
                    ToastUtil.show(result.getResultMsg());
                }

                mMyLuckDrawAdapter.setEmptyView(R.layout.layout_no_data);
            }
        });
    }

}
