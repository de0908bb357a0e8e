package com.pritania.util;

import android.app.Activity;
import android.content.Intent;

import com.pritania.core.customer.CustomerServiceActivity;

/**
 * Opens customer service for the signed-in user: the in-app service page, which sends questions to
 * the app's own server and shows the replies.
 */
public class CustomerServerHelper {

    private final Activity mActivity;

    public CustomerServerHelper(Activity activity) {
        this.mActivity = activity;
    }

    public void startServer(String groupId, String name, String userId) {
        mActivity.startActivity(new Intent(mActivity, CustomerServiceActivity.class));
    }
}
