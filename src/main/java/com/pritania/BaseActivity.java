/*
 * Subclasses supply a layout id and a setup hook. The activity owns the resulting ButterKnife
 * binding for its whole lifetime and releases it in onDestroy, before the platform teardown.
 */
package com.pritania;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base activity: sets the layout, binds views, then calls initLayout().
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    protected abstract int getLayout();

    protected abstract void initLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Must follow setContentView, because binding looks the views up in the window's content.
        // initLayout can then rely on the bound fields.
        mUnbinder = ButterKnife.bind(this);
        initLayout();
    }

    public void toLinkPageNormal(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void onClick(View view) {
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset stop a second pass from calling unbind again, which would
        // throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
