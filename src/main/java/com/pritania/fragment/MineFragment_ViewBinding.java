/*
 * Binds a MineFragment to its layout with ButterKnife. The constructor finds each required view by
 * id, casts it to the type of the matching field on the target and stores it there. Each view that
 * takes clicks also gets a debouncing listener that forwards to target.onViewClicked, and every
 * such view goes to that same method, so it has to tell them apart by the clicked view. A private
 * reference to each clickable view is kept only so unbind can detach its listener. unbind drops
 * the target, nulls every bound field and removes every listener, and may be called only once.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.youth.banner.Banner;
import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * cleared.
   */
  private MineFragment target;

  /**
   * This and the view fields that follow keep one reference per clickable view, only so unbind can
   * remove its listener; nothing else in this class reads them.
   */
  private View viewIvHead;

  private View viewTvName;

  private View viewLyScoreMine;

  private View viewLyActiveMine;

  private View viewLlGetScore;

  private View viewTvWingNickname;

  private View viewRlWatchVideo;

  private View viewRlWatchVideoTimes;

  private View viewLlSignIn;

  private View viewIvSetting;

  private View viewTvExchangeRecord;

  private View viewIvFeedback;

  private View viewLlExchangeCode;

  private View viewLlLuckPeople;

  private View viewLlShare;

  private View viewLlInvite;

  private View viewIvCustomerService;

  private View viewRlSignTimes;

  /**
   * Each lookup depends only on source, so the order carries no meaning. A missing id or wrong
   * view class aborts the constructor with an exception, and any fields assigned before that point
   * stay set on the target.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for every clickable view; each value is copied into its matching view field before
    // the next lookup overwrites it.
    View view;
    // findRequiredViewAsType finds and casts in one step, for views that need a field but no click
    // handling.
    target.mFlBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'mFlBanner'", FrameLayout.class);
    // Views that need both a field and a click handler are found once with findRequiredView, then
    // cast with castView, so the field and the listener share one View object. The description
    // string names both, for use in error messages.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    viewIvHead = view;
    // Each listener captures the final target parameter, not this.target, so it keeps calling
    // onViewClicked even after unbind has cleared this.target, until the listener itself is
    // removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls this same method, so the target must branch on the clicked
        // view or its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_score only displays a value: it gets a field but no listener, while its container
    // ly_score_mine below takes the clicks.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_score_mine, "field 'mLlScoreMine' and method 'onViewClicked'");
    target.mLlScoreMine = Utils.castView(view, R.id.ly_score_mine, "field 'mLlScoreMine'", LinearLayout.class);
    viewLyScoreMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The same split as the score pair: tv_active displays a value, and ly_active_mine receives
    // the clicks.
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_active_mine, "field 'mLyActiveMine' and method 'onViewClicked'");
    target.mLyActiveMine = Utils.castView(view, R.id.ly_active_mine, "field 'mLyActiveMine'", LinearLayout.class);
    viewLyActiveMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_score, "field 'mLlGetScore' and method 'onViewClicked'");
    target.mLlGetScore = Utils.castView(view, R.id.ll_get_score, "field 'mLlGetScore'", LinearLayout.class);
    viewLlGetScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wing_nickname, "field 'mTvWingNickname' and method 'onViewClicked'");
    target.mTvWingNickname = Utils.castView(view, R.id.tv_wing_nickname, "field 'mTvWingNickname'", TextView.class);
    viewTvWingNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCvScore = Utils.findRequiredViewAsType(source, R.id.cv_score, "field 'mCvScore'", CardView.class);
    // castView checks the found view against the field type. For example, if the layout gave
    // rl_watch_video a class other than RelativeLayout, castView would throw instead of assigning
    // the field.
    view = Utils.findRequiredView(source, R.id.rl_watch_video, "field 'mRlWatchVideo' and method 'onViewClicked'");
    target.mRlWatchVideo = Utils.castView(view, R.id.rl_watch_video, "field 'mRlWatchVideo'", RelativeLayout.class);
    viewRlWatchVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These description, title and goto text views are bound without listeners, so tapping them
    // runs no handler of their own.
    target.mTvWatchVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_desc, "field 'mTvWatchVideoDesc'", TextView.class);
    target.mTvSignTimesDesc = Utils.findRequiredViewAsType(source, R.id.tv_sign_times_desc, "field 'mTvSignTimesDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_watch_video_times, "field 'mRlWatchVideoTimes' and method 'onViewClicked'");
    target.mRlWatchVideoTimes = Utils.castView(view, R.id.rl_watch_video_times, "field 'mRlWatchVideoTimes'", RelativeLayout.class);
    viewRlWatchVideoTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvWatchVideoTimesDesc = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_times_desc, "field 'mTvWatchVideoTimesDesc'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvSignTimesTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_times_title, "field 'tvSignTimesTitle'", TextView.class);
    target.tvSignTimesGoto = Utils.findRequiredViewAsType(source, R.id.tv_sign_times_goto, "field 'tvSignTimesGoto'", TextView.class);
    target.tvWatchVideoGoto = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_goto, "field 'tvWatchVideoGoto'", TextView.class);
    target.tvWatchVideoTimesTitle = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_times_title, "field 'tvWatchVideoTimesTitle'", TextView.class);
    target.tvWatchVideoTimesGoto = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_times_goto, "field 'tvWatchVideoTimesGoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_in, "field 'mLlSignIn' and method 'onViewClicked'");
    target.mLlSignIn = Utils.castView(view, R.id.ll_sign_in, "field 'mLlSignIn'", LinearLayout.class);
    viewLlSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvDoTask = Utils.findRequiredViewAsType(source, R.id.tv_do_task, "field 'mTvDoTask'", TextView.class);
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    // From here on, clickable views get no field on the target. findRequiredView is called with a
    // description naming only the method, and the view is kept only in the private field used by
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_record, "method 'onViewClicked'");
    viewTvExchangeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_feedback, "method 'onViewClicked'");
    viewIvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange_code, "method 'onViewClicked'");
    viewLlExchangeCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_luck_people, "method 'onViewClicked'");
    viewLlLuckPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
    viewLlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'onViewClicked'");
    viewIvCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_sign_times is the last click binding; unbind also removes its listener last.
    view = Utils.findRequiredView(source, R.id.rl_sign_times, "method 'onViewClicked'");
    viewRlSignTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Works in three steps: take the target, null this.target so a second call throws, then null the
   * target's fields and detach the listeners.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind again after the bindings are cleared throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set on the target, so the fragment stops holding
    // views once unbound; each newly bound field needs its own line here too.
    target.mFlBanner = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvScore = null;
    target.mLlScoreMine = null;
    target.mTvActive = null;
    target.mLyActiveMine = null;
    target.mLlGetScore = null;
    target.mTvWingNickname = null;
    target.mCvScore = null;
    target.mRlWatchVideo = null;
    target.mTvWatchVideoDesc = null;
    target.mTvSignTimesDesc = null;
    target.mRlWatchVideoTimes = null;
    target.mTvWatchVideoTimesDesc = null;
    target.mBanner = null;
    target.tvSignTimesTitle = null;
    target.tvSignTimesGoto = null;
    target.tvWatchVideoGoto = null;
    target.tvWatchVideoTimesTitle = null;
    target.tvWatchVideoTimesGoto = null;
    target.mLlSignIn = null;
    target.mTvDoTask = null;
    target.tvRedPoint = null;

    // Passing null drops the anonymous listener, which holds the target; otherwise a view that
    // outlives this binding would keep the fragment reachable.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewLyScoreMine.setOnClickListener(null);
    viewLyScoreMine = null;
    viewLyActiveMine.setOnClickListener(null);
    viewLyActiveMine = null;
    viewLlGetScore.setOnClickListener(null);
    viewLlGetScore = null;
    viewTvWingNickname.setOnClickListener(null);
    viewTvWingNickname = null;
    viewRlWatchVideo.setOnClickListener(null);
    viewRlWatchVideo = null;
    viewRlWatchVideoTimes.setOnClickListener(null);
    viewRlWatchVideoTimes = null;
    viewLlSignIn.setOnClickListener(null);
    viewLlSignIn = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewTvExchangeRecord.setOnClickListener(null);
    viewTvExchangeRecord = null;
    viewIvFeedback.setOnClickListener(null);
    viewIvFeedback = null;
    viewLlExchangeCode.setOnClickListener(null);
    viewLlExchangeCode = null;
    viewLlLuckPeople.setOnClickListener(null);
    viewLlLuckPeople = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlInvite.setOnClickListener(null);
    viewLlInvite = null;
    viewIvCustomerService.setOnClickListener(null);
    viewIvCustomerService = null;
    // Each newly added clickable view needs a matching pair of lines here, or its listener keeps
    // calling onViewClicked after unbind.
    viewRlSignTimes.setOnClickListener(null);
    viewRlSignTimes = null;
  }
}
