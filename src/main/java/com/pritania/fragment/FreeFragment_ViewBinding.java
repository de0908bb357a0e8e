/*
 * Connects a FreeFragment's views and click handling to a view hierarchy, and later disconnects
 * them. The constructor looks up each view by id in `source`, stores most of them in the
 * fragment's fields, and gives every clickable view a debouncing listener. Every one of these
 * listeners calls the same `target.onViewClicked`. The `view7f…` fields keep each clickable view
 * so that `unbind()` can remove its listener. `unbind()` must run once at most, after binding, and
 * clears both the fragment's fields and the listeners.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class FreeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by `unbind()`, so a null value means the bindings are
   * already cleared.
   */
  private FreeFragment target;

  /**
   * Each of these `View` fields holds one view that got a click listener. They exist only so
   * `unbind()` can reach those views again, because three of them have no matching field on the
   * fragment.
   */
  private View view7f0807c5;

  private View view7f0807b7;

  private View view7f0807c6;

  private View view7f0807c9;

  private View view7f0807c7;

  private View view7f0807c8;

  private View view7f0807b4;

  private View view7f080a95;

  private View view7f0804a0;

  private View view7f0804d1;

  private View view7f080469;

  private View view7f080476;

  private View view7f0803f4;

  private View view7f0803f3;

  private View view7f0803e4;

  private View view7f0804ef;

  private View view7f080b03;

  private View view7f080c07;

  private View view7f080ae7;

  /**
   * The `source` view must contain every id looked up below. A required lookup fails with an
   * exception if its view is missing or has the wrong type, so a layout change that drops one of
   * these ids breaks binding for the whole fragment.
   */
  public FreeFragment_ViewBinding(final FreeFragment target, View source) {
    this.target = target;

    View view;
    // Views that only display data are looked up and cast in one step and get no listener.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    target.mTvActiveCat = Utils.findRequiredViewAsType(source, R.id.tv_active_cat, "field 'mTvActiveCat'", TextView.class);
    target.mTvWatchVideo1 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video1, "field 'mTvWatchVideo1'", TextView.class);
    // Views that are both stored and clickable are fetched once as a plain `View`. The same
    // reference is then cast into the fragment field, kept in a `view7f…` field, and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_watch_video1, "field 'mLlWatchVideo1' and method 'onViewClicked'");
    target.mLlWatchVideo1 = Utils.castView(view, R.id.ll_watch_video1, "field 'mLlWatchVideo1'", LinearLayout.class);
    view7f0807c5 = view;
    // The anonymous listener captures the final `target` parameter, so the view keeps the fragment
    // reachable until `unbind()` removes the listener. The debouncing base class drops repeat
    // clicks that come in too close together before `doClick` runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views forward to this one method with the clicked view, so the fragment
        // has to tell them apart from that argument, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_in, "field 'mLlSignIn' and method 'onViewClicked'");
    target.mLlSignIn = Utils.castView(view, R.id.ll_sign_in, "field 'mLlSignIn'", LinearLayout.class);
    view7f0807b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWatchVideo2 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video2, "field 'mTvWatchVideo2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video2, "field 'mLlWatchVideo2' and method 'onViewClicked'");
    target.mLlWatchVideo2 = Utils.castView(view, R.id.ll_watch_video2, "field 'mLlWatchVideo2'", LinearLayout.class);
    view7f0807c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWatchVideo5 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video5, "field 'mTvWatchVideo5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video5, "field 'mLlWatchVideo5' and method 'onViewClicked'");
    target.mLlWatchVideo5 = Utils.castView(view, R.id.ll_watch_video5, "field 'mLlWatchVideo5'", LinearLayout.class);
    view7f0807c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWatchVideo3 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video3, "field 'mTvWatchVideo3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video3, "field 'mLlWatchVideo3' and method 'onViewClicked'");
    target.mLlWatchVideo3 = Utils.castView(view, R.id.ll_watch_video3, "field 'mLlWatchVideo3'", LinearLayout.class);
    view7f0807c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWatchVideo4 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video4, "field 'mTvWatchVideo4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video4, "field 'mLlWatchVideo4' and method 'onViewClicked'");
    target.mLlWatchVideo4 = Utils.castView(view, R.id.ll_watch_video4, "field 'mLlWatchVideo4'", LinearLayout.class);
    view7f0807c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onViewClicked'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    view7f0807b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the row layouts above, this container is stored but not made clickable. Only the text
    // view bound next to it takes clicks.
    target.mLlCurrentActive = Utils.findRequiredViewAsType(source, R.id.ll_current_active, "field 'mLlCurrentActive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_click_receive, "field 'mTvClickReceive' and method 'onViewClicked'");
    target.mTvClickReceive = Utils.castView(view, R.id.tv_click_receive, "field 'mTvClickReceive'", TextView.class);
    view7f080a95 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCat = Utils.findRequiredViewAsType(source, R.id.ll_cat, "field 'mLlCat'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh_ball, "field 'mIvRefreshBall' and method 'onViewClicked'");
    target.mIvRefreshBall = Utils.castView(view, R.id.iv_refresh_ball, "field 'mIvRefreshBall'", ImageView.class);
    view7f0804a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image views from here on are all both stored and clickable, following the same pattern
    // as the rows above.
    view = Utils.findRequiredView(source, R.id.iv_suipian, "field 'mIvSuiPian' and method 'onViewClicked'");
    target.mIvSuiPian = Utils.castView(view, R.id.iv_suipian, "field 'mIvSuiPian'", ImageView.class);
    view7f0804d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lucky_wheel, "field 'mIvLuckyWheel' and method 'onViewClicked'");
    target.mIvLuckyWheel = Utils.castView(view, R.id.iv_lucky_wheel, "field 'mIvLuckyWheel'", ImageView.class);
    view7f080469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_one_line, "field 'mIvOneLine' and method 'onViewClicked'");
    target.mIvOneLine = Utils.castView(view, R.id.iv_one_line, "field 'mIvOneLine'", ImageView.class);
    view7f080476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_da_ti, "field 'mIvDaTi' and method 'onViewClicked'");
    target.mIvDaTi = Utils.castView(view, R.id.iv_da_ti, "field 'mIvDaTi'", ImageView.class);
    view7f0803f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_da_ka, "field 'mIvDaKa' and method 'onViewClicked'");
    target.mIvDaKa = Utils.castView(view, R.id.iv_da_ka, "field 'mIvDaKa'", ImageView.class);
    view7f0803f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock_in, "field 'mIvClockIn' and method 'onViewClicked'");
    target.mIvClockIn = Utils.castView(view, R.id.iv_clock_in, "field 'mIvClockIn'", ImageView.class);
    view7f0803e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zero_bidding, "field 'mIvZeroBidding' and method 'onViewClicked'");
    target.mIvZeroBidding = Utils.castView(view, R.id.iv_zero_bidding, "field 'mIvZeroBidding'", ImageView.class);
    view7f0804ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The marquee view is bound for display only and gets no click listener here.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    // These last three views are bound for clicks only and set no fragment field, so the `view7f…`
    // field is the sole reference this object keeps to each of them.
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onViewClicked'");
    view7f080b03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score_exchange_active, "method 'onViewClicked'");
    view7f080c07 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    view7f080ae7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call this once, when the fragment's view is being torn down. A second call throws instead of
   * failing quietly.
   */
  @Override
  public void unbind() {
    FreeFragment target = this.target;
    // A null `target` means an earlier `unbind()` already ran, so calling again is treated as a
    // state error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the cleanup, so this binding stops holding the fragment even
    // while the fields below are being reset.
    this.target = null;

    // Resets every field the constructor set on the fragment. Code in the fragment that runs later
    // must expect these to be null.
    target.mTvScore = null;
    target.mTvActive = null;
    target.mTvActiveCat = null;
    target.mTvWatchVideo1 = null;
    target.mLlWatchVideo1 = null;
    target.mTvSignIn = null;
    target.mLlSignIn = null;
    target.mTvWatchVideo2 = null;
    target.mLlWatchVideo2 = null;
    target.mTvWatchVideo5 = null;
    target.mLlWatchVideo5 = null;
    target.mTvWatchVideo3 = null;
    target.mLlWatchVideo3 = null;
    target.mTvWatchVideo4 = null;
    target.mLlWatchVideo4 = null;
    target.mTvShare = null;
    target.mLlShare = null;
    target.mLlCurrentActive = null;
    target.mTvClickReceive = null;
    target.mLlCat = null;
    target.mIvRefreshBall = null;
    target.mIvSuiPian = null;
    target.mIvLuckyWheel = null;
    target.mIvOneLine = null;
    target.mIvDaTi = null;
    target.mIvDaKa = null;
    target.mIvClockIn = null;
    target.mIvZeroBidding = null;
    target.mMarqueeView = null;

    // Detaching each listener drops the reference it holds to the fragment. Nulling the field then
    // lets the view itself be collected.
    view7f0807c5.setOnClickListener(null);
    view7f0807c5 = null;
    view7f0807b7.setOnClickListener(null);
    view7f0807b7 = null;
    view7f0807c6.setOnClickListener(null);
    view7f0807c6 = null;
    view7f0807c9.setOnClickListener(null);
    view7f0807c9 = null;
    view7f0807c7.setOnClickListener(null);
    view7f0807c7 = null;
    view7f0807c8.setOnClickListener(null);
    view7f0807c8 = null;
    view7f0807b4.setOnClickListener(null);
    view7f0807b4 = null;
    view7f080a95.setOnClickListener(null);
    view7f080a95 = null;
    view7f0804a0.setOnClickListener(null);
    view7f0804a0 = null;
    view7f0804d1.setOnClickListener(null);
    view7f0804d1 = null;
    view7f080469.setOnClickListener(null);
    view7f080469 = null;
    view7f080476.setOnClickListener(null);
    view7f080476 = null;
    view7f0803f4.setOnClickListener(null);
    view7f0803f4 = null;
    view7f0803f3.setOnClickListener(null);
    view7f0803f3 = null;
    view7f0803e4.setOnClickListener(null);
    view7f0803e4 = null;
    view7f0804ef.setOnClickListener(null);
    view7f0804ef = null;
    view7f080b03.setOnClickListener(null);
    view7f080b03 = null;
    view7f080c07.setOnClickListener(null);
    view7f080c07 = null;
    view7f080ae7.setOnClickListener(null);
    view7f080ae7 = null;
  }
}
