/*
 * Handles taps on items of a LuckDrawAdapter list by fetching the tapped draw's details and
 * opening its detail screen. onItemClick drops fast repeat taps. A logged-in user's tap queries at
 * once; otherwise the query is handed to the login screen to run afterwards. queryLuckDrawInfo
 * shows a loading dialog and posts the id to app/getDrawInfo. A result code of 1 starts
 * LuckDrawDetailActivity, while any other code or a request error is shown as a toast.
 */
package com.pritania.listener;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.activity.LuckDrawDetailActivity;
import com.pritania.adapter.LuckDrawAdapter;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

public class LuckDrawListener implements OnItemClickListener {

    private Context mContext;
    private FragmentManager mFragmentManager;

    public LuckDrawListener(Context context, FragmentManager fm) {
        this.mContext = context;
        mFragmentManager = fm;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        // The cast requires this listener to be attached only to a LuckDrawAdapter; any other
        // adapter throws ClassCastException.
        final LuckDrawAdapter luckDrawAdapter = (LuckDrawAdapter) adapter;
        // In the logged-out branch the adapter list and position are read when the login callback
        // runs, not at tap time, so the id comes from whatever item sits at that position then.
        if (SpUser.checkLogin()) {
            queryLuckDrawInfo(String.valueOf(luckDrawAdapter.getData().get(position).getId()));
        } else {
            // query the draw once the user has logged in
            LoginActivity.start(mContext,
                    () -> queryLuckDrawInfo(String.valueOf(luckDrawAdapter.getData().get(position).getId())));
        }
    }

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
                        // The loading dialog is cancelled on both the error path and the response
                        // path, so it does not outlast the request.
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onResponse(Result<LuckDrawInfoBean> response, int id) {
                        loadingDialog.cancel();
                        if (response.getResultCode() == 1) {
                            // The cast requires the context passed to the constructor to be a
                            // BaseActivity.
                            LuckDrawDetailActivity.start((BaseActivity) mContext, response.getResultBody());
                        } else {
                            ToastUtil.show(response.getResultMsg());
                        }
                    }
                });
    }
}
