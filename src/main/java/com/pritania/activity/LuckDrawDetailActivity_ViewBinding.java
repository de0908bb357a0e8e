/*
 * Looks up the views of a LuckDrawDetailActivity layout, stores them in the activity's fields and
 * sends clicks on four of them to its onViewClicked method. The constructor does every lookup at
 * once, so each listed id must already exist under the source view. unbind reverses this work by
 * nulling the activity's fields and detaching the four listeners, and it may run only once per
 * binding.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.ImageViewTopCorner6s;

public class LuckDrawDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private LuckDrawDetailActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can remove
   * their listeners even from views the activity has no field for.
   */
  private View viewBtnLuckDraw;

  private View viewBtnInviteFriend;

  private View viewTvMoreLuckDraw;

  private View viewTvShowAllPeople;

  public LuckDrawDetailActivity_ViewBinding(LuckDrawDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LuckDrawDetailActivity_ViewBinding(final LuckDrawDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the id is missing or the view
    // is of another type. A layout change that drops any of these ids therefore breaks the whole
    // binding.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageViewTopCorner6s.class);
    target.mTvFirstPrize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'mTvFirstPrize'", TextView.class);
    target.mTvSecondPrize = Utils.findRequiredViewAsType(source, R.id.tv_second_prize, "field 'mTvSecondPrize'", TextView.class);
    target.mTvCountLimit = Utils.findRequiredViewAsType(source, R.id.tv_count_limit, "field 'mTvCountLimit'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvPartakeNum = Utils.findRequiredViewAsType(source, R.id.tv_partake_num, "field 'mTvPartakeNum'", TextView.class);
    // Looked up once and used twice: it is cast into the field and also given the click listener,
    // and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_luck_draw, "field 'mBtnLuckDraw' and method 'onViewClicked'");
    target.mBtnLuckDraw = Utils.castView(view, R.id.btn_luck_draw, "field 'mBtnLuckDraw'", Button.class);
    viewBtnLuckDraw = view;
    // The debouncing listener drops a click that follows another too closely, then passes the
    // clicked view on. onViewClicked must tell the four sources apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'mRvPeople'", RecyclerView.class);
    target.mRvHelpPeople = Utils.findRequiredViewAsType(source, R.id.rv_help_people, "field 'mRvHelpPeople'", RecyclerView.class);
    target.mTvHelpNum = Utils.findRequiredViewAsType(source, R.id.tv_help_num, "field 'mTvHelpNum'", TextView.class);
    target.mRlInviteFriend = Utils.findRequiredViewAsType(source, R.id.rl_invite_friend, "field 'mRlInviteFriend'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_invite_friend, "field 'mBtnInviteFriend' and method 'onViewClicked'");
    target.mBtnInviteFriend = Utils.castView(view, R.id.btn_invite_friend, "field 'mBtnInviteFriend'", TextView.class);
    viewBtnInviteFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view and the next have no field in the activity. Only their listener is wired, and the
    // view is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_more_luck_draw, "method 'onViewClicked'");
    viewTvMoreLuckDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_all_people, "method 'onViewClicked'");
    viewTvShowAllPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a repeated call throws instead of clearing the fields a
    // second time.
    LuckDrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mToolbar = null;
    target.mIvLogo = null;
    target.mTvFirstPrize = null;
    target.mTvSecondPrize = null;
    target.mTvCountLimit = null;
    target.mTvTip = null;
    target.mTvPartakeNum = null;
    target.mBtnLuckDraw = null;
    target.mRvPeople = null;
    target.mRvHelpPeople = null;
    target.mTvHelpNum = null;
    target.mRlInviteFriend = null;
    target.mBtnInviteFriend = null;

    // Each listener object holds the activity, so the listener is removed to stop the views from
    // keeping the activity reachable.
    viewBtnLuckDraw.setOnClickListener(null);
    viewBtnLuckDraw = null;
    viewBtnInviteFriend.setOnClickListener(null);
    viewBtnInviteFriend = null;
    viewTvMoreLuckDraw.setOnClickListener(null);
    viewTvMoreLuckDraw = null;
    viewTvShowAllPeople.setOnClickListener(null);
    viewTvShowAllPeople = null;
  }
}
