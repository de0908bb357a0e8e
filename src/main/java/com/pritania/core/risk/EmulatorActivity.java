package com.pritania.core.risk;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * Tells the user that this device is an emulator or otherwise risky and that the app cannot be
 * used on it; leaving closes the whole app.
 */
public class EmulatorActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_emulator;
    }

    @Override
    protected void initLayout() {
        findViewById(R.id.tv_emulator_exit).setOnClickListener(v -> finishAffinity());
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
