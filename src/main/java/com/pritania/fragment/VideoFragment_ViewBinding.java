/*
 * Finds four views by id in the inflated fragment layout and assigns them to the matching
 * VideoFragment fields; unbind nulls all four and drops the target reference. Each lookup is a
 * required one, so a layout missing any of these ids fails during binding rather than when a field
 * is first used.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mFlTitleSub = Utils.findRequiredViewAsType(source, R.id.fl_title_sub, "field 'mFlTitleSub'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // Because target is cleared here, calling unbind a second time throws instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVideo = null;
    target.mViewStatusBar = null;
    target.mTvTitleName = null;
    target.mFlTitleSub = null;
  }
}
