/*
 * Binds FeedbackActivity's views and its two clickable views, both routed to onclick, as a
 * ButterKnife binder. The constructor looks up each view by id, and unbind clears the fields and
 * detaches the listeners once.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View tvTitleRightView;

  private View tvOkView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the decor view as the root, so all ids must be present in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The title-right view is both a field and a click target; it is looked up once and then cast,
    // and a wrong type fails with an exception naming mTvTitleRight.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onclick'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    // The OK button has no activity field, so only this binder keeps it, which is what lets unbind
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onclick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A repeated unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleName = null;
    target.et_content = null;
    target.et_phone = null;
    target.mTvTitleRight = null;
    target.mFlAd = null;

    // Detaching listeners drops the anonymous listeners that reference the activity, so the views
    // stop keeping it reachable.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
