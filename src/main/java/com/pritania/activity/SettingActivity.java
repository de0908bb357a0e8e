/*
 * Builds the settings screen and, for a logged-in user, offers account deletion behind a
 * confirmation dialog. A confirmed deletion posts to the server. Only when that succeeds does it
 * wipe the local login state, announce the logout and close the screen.
 */
package com.pritania.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.token.SpToken;
import com.pritania.config.Constant;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.AppUtils;
import com.pritania.util.DialogUtil;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Settings: user agreement, notifications, version, and account deletion (DELETE_ACCOUNT) for a
 * logged-in user.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initLayout() {
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 " + AppUtils.getVersionName(this));
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> startActivity(
                new Intent(this, H5Activity.class).putExtra(H5Activity.KEY_URL, Constant.URL_USER_AGREEMENT)));
        findViewById(R.id.tv_notification).setOnClickListener(v -> DialogUtil.showNotificationDialog(this));
        View delete = findViewById(R.id.tv_delete_account);
        // The delete entry is hidden unless SpUser reports a login, since the request is sent with
        // the stored token.
        delete.setVisibility(SpUser.checkLogin() ? View.VISIBLE : View.GONE);
        // Nothing is sent until the positive button is pressed; the negative button just
        // dismisses.
        delete.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("注销后账号数据将被清除且无法恢复，确定注销吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> deleteAccount())
                .show());
    }

    private void deleteAccount() {
        // The request carries no parameters of its own.
        MyHttpUtil.postWithToken(HttpAPI.DELETE_ACCOUNT, new HashMap<>()).execute(new ClassCallBack<Result<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<String> response, int id) {
                // Any code other than 1 leaves the account and local state untouched and toasts
                // the server's message.
                if (response == null || response.getResultCode() != 1) {
                    ToastUtil.show(response == null ? "注销失败" : response.getResultMsg());
                    return;
                }
                // Local user data and the token are cleared before LoginStatusEvent(false) is
                // posted, so screens reacting to the event see the logged-out state.
                SpUser.clear();
                SpToken.saveToken("");
                EventBusHelper.post(new LoginStatusEvent(false));
                ToastUtil.show("账号已注销");
                finish();
            }
        });
    }
}
