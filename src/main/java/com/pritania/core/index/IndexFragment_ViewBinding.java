/*
 * Binds IndexFragment's view fields to views in its layout through ButterKnife's Utils, and routes
 * six clickable views to the fragment's onclick(View). The constructor looks up each id in the
 * given source view. ButterKnife's required lookups throw when a view is missing or has the wrong
 * type, so the layout must contain every id used here. unbind() clears the fragment's fields and
 * detaches each click listener. It may run only once per binding, because target is nulled on the
 * first run.
 */
package com.pritania.core.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag for unbind().
   */
  private IndexFragment target;

  /**
   * Each clickable view is kept in its own field so unbind() can remove its listener. tv_reload
   * needs this most, since the fragment has no field for it.
   */
  private View viewFlSearch;

  private View viewTvMarquee;

  private View viewTvIndexCoin;

  private View viewTvPrizeCountDown;

  private View viewTvDrawCard;

  private View viewTvReload;

  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field so that a failed lookup reports which binding broke.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mLl404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'mLl404'", LinearLayout.class);
    // A view with both a field and a click handler is looked up once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'mFlSearch' and method 'onclick'");
    target.mFlSearch = Utils.castView(view, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
    viewFlSearch = view;
    // Debounced, so rapid repeat taps do not run the handler again at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six views share this handler, so onclick must tell them apart by the clicked view's
        // id.
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marquee, "field 'mTvMarquee' and method 'onclick'");
    target.mTvMarquee = Utils.castView(view, R.id.tv_marquee, "field 'mTvMarquee'", TextView.class);
    viewTvMarquee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index_coin, "field 'tvIndexCoin' and method 'onclick'");
    target.tvIndexCoin = Utils.castView(view, R.id.tv_index_coin, "field 'tvIndexCoin'", TextView.class);
    viewTvIndexCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prize_count_down, "field 'tvPrizeCountDown' and method 'onclick'");
    target.tvPrizeCountDown = Utils.castView(view, R.id.tv_prize_count_down, "field 'tvPrizeCountDown'", TextView.class);
    viewTvPrizeCountDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // Bound only as fields; these views get no click listener here.
    target.svgaGoDraw = Utils.findRequiredViewAsType(source, R.id.svga_go_draw, "field 'svgaGoDraw'", SVGAImageView.class);
    target.svgaPuzzlePiece = Utils.findRequiredViewAsType(source, R.id.svga_puzzle_piece, "field 'svgaPuzzlePiece'", SVGAImageView.class);
    target.tvDrawFragment = Utils.findRequiredViewAsType(source, R.id.tv_draw_fragment, "field 'tvDrawFragment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_draw_card, "field 'mTvDrawCard' and method 'onclick'");
    target.mTvDrawCard = Utils.castView(view, R.id.tv_draw_card, "field 'mTvDrawCard'", TextView.class);
    viewTvDrawCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // Typed as plain View, so no cast is needed.
    target.mViewSkeleton = Utils.findRequiredView(source, R.id.v_skeleton, "field 'mViewSkeleton'");
    target.mViewSkeleton2 = Utils.findRequiredView(source, R.id.v_skeleton2, "field 'mViewSkeleton2'");
    // Only the click is bound here; the fragment reaches this view only through onclick's
    // argument.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
    viewTvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind() fails fast instead of dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mLl404 = null;
    target.mFlSearch = null;
    target.mTvMarquee = null;
    target.tvIndexCoin = null;
    target.tvPrizeCountDown = null;
    target.svgaGoDraw = null;
    target.svgaPuzzlePiece = null;
    target.tvDrawFragment = null;
    target.mTvDrawCard = null;
    target.mViewSkeleton = null;
    target.mViewSkeleton2 = null;

    // Removing the listeners drops their references to the fragment before the view fields are
    // released.
    viewFlSearch.setOnClickListener(null);
    viewFlSearch = null;
    viewTvMarquee.setOnClickListener(null);
    viewTvMarquee = null;
    viewTvIndexCoin.setOnClickListener(null);
    viewTvIndexCoin = null;
    viewTvPrizeCountDown.setOnClickListener(null);
    viewTvPrizeCountDown = null;
    viewTvDrawCard.setOnClickListener(null);
    viewTvDrawCard = null;
    viewTvReload.setOnClickListener(null);
    viewTvReload = null;
  }
}
