/*
 * Handles taps on a MyLuckDrawAdapter list and routes each item to one of two detail requests by
 * its item type. Items of type 1 fetch from app/getOutDrawInfo and open OutDrawInfoActivity. Every
 * other type fetches from app/getDrawInfo and opens LuckDrawDetailActivity. mIsPastLuckDraw is
 * fixed at construction and decides which id a type-1 item sends. Both requests show a loading
 * dialog, cancel it when the call ends, and toast the server message or the exception text on
 * failure.
 */
package com.pritania.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.activity.LuckDrawDetailActivity;
import com.pritania.activity.OutDrawInfoActivity;
import com.pritania.adapter.MyLuckDrawAdapter;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.entity.OutDrawInfoBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyLuckDrawListener implements OnItemClickListener {

    private Context mContext;
    /**
     * Read only for type-1 items; the one-argument constructor leaves it false.
     */
    private boolean mIsPastLuckDraw = false;

    public MyLuckDrawListener(Context context) {
        this.mContext = context;
    }

    public MyLuckDrawListener(Context context, boolean isPastLuckDraw) {
        this.mContext = context;
        this.mIsPastLuckDraw = isPastLuckDraw;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        // The cast requires this listener to be attached only to a MyLuckDrawAdapter, otherwise
        // ClassCastException is thrown.
        final MyLuckDrawAdapter myLuckDrawAdapter = (MyLuckDrawAdapter) adapter;
        List<MyLuckDrawBean.MyLuckDrawInfoBean> data = myLuckDrawAdapter.getData();
        // A null or empty list ends the tap without showing a dialog or sending a request.
        if (data == null || data.size() == 0) {
            return;
        }
        if (data.get(position).getItemType() == 1) {
            // Example: with mIsPastLuckDraw false an item whose drawId is 7 sends "7"; with it
            // true the item's own id is sent instead. Either value goes under the key drawId.
            queryOutDrawInfo(String.valueOf(!mIsPastLuckDraw ? data.get(position).getDrawId() : data.get(position).getId()));
        } else {
            // Items of any other type send their drawId under the key id, whatever mIsPastLuckDraw
            // holds.
            queryLuckDrawInfo(String.valueOf(data.get(position).getDrawId()));
        }
    }

    private void queryOutDrawInfo(String drawId) {
        final LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("drawId", drawId);
        MyHttpUtil.postWithToken("app/getOutDrawInfo", params)
                .execute(new ClassCallBack<Result<OutDrawInfoBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(e.getMessage());
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onResponse(Result<OutDrawInfoBean> response, int id) {
                        loadingDialog.cancel();
                        // A result code of 1 counts as success and the body goes to
                        // OutDrawInfoActivity. That cast requires mContext to be a BaseActivity.
                        if (response.getResultCode() == 1) {
                            OutDrawInfoActivity.start((BaseActivity) mContext, response.getResultBody());
                        } else {
                            ToastUtil.show(response.getResultMsg());
                        }
                    }
                });
    }

    /**
     * Same flow as queryOutDrawInfo, but it posts to app/getDrawInfo with the parameter named id
     * and opens LuckDrawDetailActivity on success.
     */
    private void queryLuckDrawInfo(String id) {
        final LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        MyHttpUtil.postWithToken("app/getDrawInfo", params)
                .execute(new ClassCallBack<Result<LuckDrawInfoBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(e.getMessage());
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onResponse(Result<LuckDrawInfoBean> response, int id) {
                        loadingDialog.cancel();
                        if (response.getResultCode() == 1) {
                            LuckDrawDetailActivity.start((BaseActivity) mContext, response.getResultBody());
                        } else {
                            ToastUtil.show(response.getResultMsg());
                        }
                    }
                });
    }
}
