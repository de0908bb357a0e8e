/*
 * Asks the server for the latest version and, when it is newer than the installed one and has a
 * download url, offers an update dialog whose confirm opens that url with ACTION_VIEW. Network
 * errors and bad responses end silently with no dialog.
 */
package com.pritania.core.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.pritania.dialog.SimpleTipDialog;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.AppUtils;
import com.pritania.util.DialogUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

public class UpdateViewModel extends ViewModel {

    /**
     * versionCode is compared with the installed version code; url is what the confirm button
     * opens.
     */
    static class VersionInfo {
        long versionCode;
        String content;
        String url;
    }

    public void getVersionInfo(Activity activity) {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_VERSION_INFO, new HashMap<>())
                .execute(new ClassCallBack<Result<VersionInfo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Result<VersionInfo> response, int id) {
                        if (response == null || response.getResultCode() != 1 || response.getResultBody() == null
                                || activity.isFinishing()) {
                            return;
                        }
                        VersionInfo info = response.getResultBody();
                        // Only a strictly higher code shows the dialog: with 12 installed, 12 is
                        // ignored and 13 prompts.
                        if (info.versionCode <= AppUtils.getVersionCode(activity) || info.url == null) {
                            return;
                        }
                        DialogUtil.showSimpleTipDialog(activity, "发现新版本", info.content, "立即更新", new SimpleTipDialog.Listener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
                            }
                        });
                    }
                });
    }
}
