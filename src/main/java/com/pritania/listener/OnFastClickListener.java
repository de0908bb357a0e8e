package com.pritania.listener;

import android.view.View;

import com.pritania.util.FastClickUtil;

/**
 * Click listener that drops repeated taps on the same view inside FastClickUtil's window.
 */
public abstract class OnFastClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!FastClickUtil.isFastClick(v.getId())) {
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
