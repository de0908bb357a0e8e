/*
 * Binds a KnifeListFragment to its views with ButterKnife. The constructor looks up the marquee
 * and recycler views by id into the target's fields and routes clicks on tv_rule to onViewClicked;
 * unbind undoes both. If a required view is missing, the lookup throws, and the message names the
 * field or method given in the description string.
 */
package com.pritania.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.gongwen.marqueen.MarqueeView;

public class KnifeListFragment_ViewBinding implements Unbinder {
  private KnifeListFragment target;

  private View viewTvRule;

  public KnifeListFragment_ViewBinding(final KnifeListFragment target, View source) {
    this.target = target;

    View view;
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MarqueeView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    viewTvRule = view;
    // DebouncingOnClickListener drops a rapid repeat click, so one tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    KnifeListFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeView = null;
    target.mRecyclerView = null;

    // Clearing the listener stops the view from holding the anonymous class, which captures the
    // fragment.
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
  }
}
