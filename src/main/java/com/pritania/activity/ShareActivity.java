/*
 * Fetches the share text and link when the screen opens and shows the text. The share button uses
 * whatever has arrived by the time it is tapped. mInfo is the only state. It stays null if the
 * request fails or returns nothing, and every tap then shares the app picture instead.
 */
package com.pritania.activity;

import android.content.Intent;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Share page: loads the share text and link (URL_GET_SHARE_INFO) and shares them through
 * UmSharePlug; without them it shares the app picture.
 */
public class ShareActivity extends BaseActivity {
    private ShareInfo mInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initLayout() {
        TextView tvContent = findViewById(R.id.tv_share_content);
        findViewById(R.id.tv_share).setOnClickListener(v -> share());
        // A network error leaves mInfo null, so share uses the picture fallback.
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_SHARE_INFO, new HashMap<>()).execute(new ClassCallBack<Result<ShareInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<ShareInfo> response, int id) {
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    mInfo = response.getResultBody();
                    tvContent.setText(mInfo.content);
                }
            }
        });
    }

    private void share() {
        // The listener is told whether the fallback is used. A completed share also toasts a
        // success message after the base handling.
        UmShareListener listener = new UmShareListener(this, mInfo == null) {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                super.onResult(platform);
                ToastUtil.show("分享成功");
            }
        };
        if (mInfo == null) {
            UmSharePlug.getInstance().share(this, listener);
        } else {
            UmSharePlug.getInstance().share(this, mInfo.url, mInfo.content, mInfo.subContent, listener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share plug after the base handling.
        UmSharePlug.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * The fields are filled from the response body. content is shown on the page, and all three go
     * to the share call.
     */
    static class ShareInfo {
        String url;
        String content;
        String subContent;
    }
}
