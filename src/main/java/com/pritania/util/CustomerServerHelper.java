package com.pritania.util;

import android.app.Activity;

/**
 * Stand-in for the customer-service SDK: opens no chat and tells the user so.
 */
public class CustomerServerHelper {

    private final Activity mActivity;

    public CustomerServerHelper(Activity activity) {
        this.mActivity = activity;
    }

    public void startServer(String groupId, String name, String userId) {
        ToastUtil.normal(mActivity, "在线客服暂不可用");
    }
}
