/*
 * Binds ExchangeRecordActivity's toolbar, title text, right-hand text, red-point text, refresh
 * layout and ranking list to its fields. unbind clears them and can run only once; no click
 * listeners are involved.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
  private ExchangeRecordActivity target;

  /**
   * Uses the decor view as the search root, so it must come after setContentView.
   */
  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    // Every lookup is required: an absent id or a view of another class throws with the quoted
    // field name.
    target.mTvTitleRightRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_title_right_red_point, "field 'mTvTitleRightRedPoint'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'rvRanking'", RecyclerView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared first, so the null check turns a repeat unbind into an
    // IllegalStateException.
    ExchangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, leaving none set after unbind.
    target.mToolbar = null;
    target.mTvTitleRight = null;
    target.mTvTitleRightRedPoint = null;
    target.mRefreshLayout = null;
    target.rvRanking = null;
    target.mTvTitleName = null;
  }
}
