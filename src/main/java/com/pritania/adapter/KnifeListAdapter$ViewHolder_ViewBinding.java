/*
 * Butter Knife view binding for KnifeListAdapter.ViewHolder. The constructor finds six views in
 * the row's root view and stores them in the holder's fields. unbind drops the holder reference
 * first and then nulls each field, so the holder stops pointing at those views.
 */
package com.pritania.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.ImageViewCorner6s;

public class KnifeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KnifeListAdapter.ViewHolder target;

  public KnifeListAdapter$ViewHolder_ViewBinding(KnifeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife throws an exception naming the quoted field if the id is missing from the row
    // layout or the view has another type. The ids here must therefore match that layout.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageViewCorner6s.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    target.mBtnKnife = Utils.findRequiredViewAsType(source, R.id.btn_knife, "field 'mBtnKnife'", Button.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    KnifeListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvPercent = null;
    target.mBtnKnife = null;
    target.mProgress = null;
  }
}
