/*
 * Binds CourseDetailActivity's annotated view fields with Butter Knife. The constructor finds each
 * required view by id in the source view, which is the window's decor view by default, and routes
 * btn_pay clicks through a DebouncingOnClickListener to onViewClicked. unbind clears those fields
 * and the click listener, and throws if it is called a second time.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    private CourseDetailActivity target;

    /**
     * Kept so unbind can remove the click listener after the target's field has been nulled.
     */
    private View mBtnPayView;

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View view;
        // findRequiredView throws when the id is missing, and its message names both the field and
        // the click method bound to that view.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
        target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
        mBtnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
        });
        target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRvPicture'", RecyclerView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseDetailActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleName = null;
        target.mToolbar = null;
        target.mBtnPay = null;
        target.mRvPicture = null;
        target.mTvScore = null;

        mBtnPayView.setOnClickListener(null);
        mBtnPayView = null;
    }
}
