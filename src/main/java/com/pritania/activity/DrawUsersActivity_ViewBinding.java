/*
 * Binds DrawUsersActivity's four annotated views with Butter Knife. Each is looked up by id in the
 * source view, the decor view by default, and a missing one fails the binding. unbind nulls them
 * and throws on a second call.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class DrawUsersActivity_ViewBinding implements Unbinder {
    private DrawUsersActivity target;

    public DrawUsersActivity_ViewBinding(DrawUsersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DrawUsersActivity_ViewBinding(DrawUsersActivity target, View source) {
        this.target = target;

        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
        target.mRvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'mRvPeople'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DrawUsersActivity target = this.target;
        // A second unbind finds the target already null and throws, so each binding is released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleName = null;
        target.mToolbar = null;
        target.mTvPeople = null;
        target.mRvPeople = null;
    }
}
