/*
 * Binds the views of MineVestFragment's layout to that fragment's fields and routes their clicks
 * to it, then undoes both. The constructor looks up each view by id in the source view. Where the
 * fragment has a field for a view, it casts the view and stores it there. For 19 views it installs
 * a click listener that calls the fragment's onViewClicked with the clicked view. unbind must
 * follow the constructor and run only once: it clears the 27 view fields on the fragment, detaches
 * the 19 listeners and drops its own references, and a second call throws.
 */
package com.pritania.core.vest;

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

public class MineVestFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MineVestFragment target;

  /**
   * Each clickable view is kept here, apart from the fragment's own field, because nine of them
   * have no fragment field at all and unbind still needs them to remove the listener.
   */
  private View ivHeadView;
  private View tvNameView;
  private View llSignInView;
  private View llGetScoreView;
  private View tvWingNicknameView;
  private View lyActiveMineView;
  private View lyScoreMineView;
  private View rlWatchVideoView;
  private View rlWatchVideoTimesView;
  private View tvLogOffView;
  private View rlSignTimesView;
  private View llLuckPeopleView;
  private View ivFeedbackView;
  private View llExchangeCodeView;
  private View ivSettingView;
  private View tvExchangeRecordView;
  private View ivCustomerServiceView;
  private View tvUserAgreementView;
  private View tvPrivacyPolicyView;

  /**
   * Every id must exist in source: findRequiredView and findRequiredViewAsType throw when a view
   * is missing, and the description string naming the field and method goes into that error
   * message, so a missing id fails here at bind time instead of surfacing later as a null field.
   */
  public MineVestFragment_ViewBinding(final MineVestFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    // castView checks the found view against the field's type, here CircleImageView, and throws
    // with the field description when the layout holds a view of another class under this id.
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    ivHeadView = view;
    // The debouncing listener ignores a click that arrives before the previously handled one has
    // been let through the main thread's queue, so a fast double tap calls onViewClicked once.
    // Every listener here passes the clicked view itself, which is the only thing that tells the
    // 19 sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step; views bound this way get no
    // listener and no field in this class, so unbind only nulls them on the fragment.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_in, "field 'mLlSignIn' and method 'onViewClicked'");
    target.mLlSignIn = Utils.castView(view, R.id.ll_sign_in, "field 'mLlSignIn'", LinearLayout.class);
    llSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDoTask = Utils.findRequiredViewAsType(source, R.id.tv_do_task, "field 'mTvDoTask'", TextView.class);
    target.mCvScore = Utils.findRequiredViewAsType(source, R.id.cv_score, "field 'mCvScore'", CardView.class);
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_get_score, "field 'mLlGetScore' and method 'onViewClicked'");
    target.mLlGetScore = Utils.castView(view, R.id.ll_get_score, "field 'mLlGetScore'", LinearLayout.class);
    llGetScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'mFlBanner'", FrameLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_wing_nickname, "field 'mTvWingNickname' and method 'onViewClicked'");
    target.mTvWingNickname = Utils.castView(view, R.id.tv_wing_nickname, "field 'mTvWingNickname'", TextView.class);
    tvWingNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_active_mine, "field 'mLyActiveMine' and method 'onViewClicked'");
    target.mLyActiveMine = Utils.castView(view, R.id.ly_active_mine, "field 'mLyActiveMine'", LinearLayout.class);
    lyActiveMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id ly_score_mine is bound to the field mLlScoreMine, and the names differ, so a
    // rename of either must be matched here and in unbind.
    view = Utils.findRequiredView(source, R.id.ly_score_mine, "field 'mLlScoreMine' and method 'onViewClicked'");
    target.mLlScoreMine = Utils.castView(view, R.id.ly_score_mine, "field 'mLlScoreMine'", LinearLayout.class);
    lyScoreMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_watch_video, "field 'mRlWatchVideo' and method 'onViewClicked'");
    target.mRlWatchVideo = Utils.castView(view, R.id.rl_watch_video, "field 'mRlWatchVideo'", RelativeLayout.class);
    rlWatchVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSignTimesTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_times_title, "field 'tvSignTimesTitle'", TextView.class);
    target.tvSignTimesGoto = Utils.findRequiredViewAsType(source, R.id.tv_sign_times_goto, "field 'tvSignTimesGoto'", TextView.class);
    target.tvWatchVideoGoto = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_goto, "field 'tvWatchVideoGoto'", TextView.class);
    target.tvWatchVideoTimesTitle = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_times_title, "field 'tvWatchVideoTimesTitle'", TextView.class);
    target.tvWatchVideoTimesGoto = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_times_goto, "field 'tvWatchVideoTimesGoto'", TextView.class);
    target.mTvWatchVideoTimesDesc = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_times_desc, "field 'mTvWatchVideoTimesDesc'", TextView.class);
    target.mTvSignTimesDesc = Utils.findRequiredViewAsType(source, R.id.tv_sign_times_desc, "field 'mTvSignTimesDesc'", TextView.class);
    target.mTvWatchVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_desc, "field 'mTvWatchVideoDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_watch_video_times, "field 'mRlWatchVideoTimes' and method 'onViewClicked'");
    target.mRlWatchVideoTimes = Utils.castView(view, R.id.rl_watch_video_times, "field 'mRlWatchVideoTimes'", RelativeLayout.class);
    rlWatchVideoTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_log_off, "field 'mTvLogOff' and method 'onViewClicked'");
    target.mTvLogOff = Utils.castView(view, R.id.tv_log_off, "field 'mTvLogOff'", TextView.class);
    tvLogOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is bound here: no fragment field receives this view, so rlSignTimesView is
    // the sole reference through which unbind can detach it. The same holds for the eight views
    // after it.
    view = Utils.findRequiredView(source, R.id.rl_sign_times, "method 'onViewClicked'");
    rlSignTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_luck_people, "method 'onViewClicked'");
    llLuckPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_feedback, "method 'onViewClicked'");
    ivFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange_code, "method 'onViewClicked'");
    llExchangeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_record, "method 'onViewClicked'");
    tvExchangeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'onViewClicked'");
    ivCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The fragment fields cleared here are exactly the ones assigned in the constructor, so a field
   * added there needs a matching null here.
   */
  @Override
  public void unbind() {
    MineVestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated call hits the exception above instead of
    // nulling and detaching again.
    this.target = null;

    // Releasing these references means the fragment no longer holds its old view hierarchy; its
    // view fields stay null until a new binding is made.
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvScore = null;
    target.mLlSignIn = null;
    target.mTvDoTask = null;
    target.mCvScore = null;
    target.mTvActive = null;
    target.mLlGetScore = null;
    target.mFlBanner = null;
    target.mBanner = null;
    target.mTvWingNickname = null;
    target.mLyActiveMine = null;
    target.mLlScoreMine = null;
    target.mRlWatchVideo = null;
    target.tvSignTimesTitle = null;
    target.tvSignTimesGoto = null;
    target.tvWatchVideoGoto = null;
    target.tvWatchVideoTimesTitle = null;
    target.tvWatchVideoTimesGoto = null;
    target.mTvWatchVideoTimesDesc = null;
    target.mTvSignTimesDesc = null;
    target.mTvWatchVideoDesc = null;
    target.mRlWatchVideoTimes = null;
    target.tvRedPoint = null;
    target.mTvVersion = null;
    target.mTvAppName = null;
    target.mTvLogOff = null;

    // Each anonymous listener captures the fragment, so removing it breaks the link from the view
    // back to the fragment. These fields are non-null here because the constructor either assigned
    // all of them or threw.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    llSignInView.setOnClickListener(null);
    llSignInView = null;
    llGetScoreView.setOnClickListener(null);
    llGetScoreView = null;
    tvWingNicknameView.setOnClickListener(null);
    tvWingNicknameView = null;
    lyActiveMineView.setOnClickListener(null);
    lyActiveMineView = null;
    lyScoreMineView.setOnClickListener(null);
    lyScoreMineView = null;
    rlWatchVideoView.setOnClickListener(null);
    rlWatchVideoView = null;
    rlWatchVideoTimesView.setOnClickListener(null);
    rlWatchVideoTimesView = null;
    tvLogOffView.setOnClickListener(null);
    tvLogOffView = null;
    rlSignTimesView.setOnClickListener(null);
    rlSignTimesView = null;
    llLuckPeopleView.setOnClickListener(null);
    llLuckPeopleView = null;
    ivFeedbackView.setOnClickListener(null);
    ivFeedbackView = null;
    llExchangeCodeView.setOnClickListener(null);
    llExchangeCodeView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvExchangeRecordView.setOnClickListener(null);
    tvExchangeRecordView = null;
    ivCustomerServiceView.setOnClickListener(null);
    ivCustomerServiceView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
