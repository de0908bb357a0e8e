/*
 * Connects OutDrawInfoActivity's @BindView fields and its @OnClick handler to views in its layout.
 * The constructor looks up every listed id under source and attaches debouncing listeners to the
 * exchange button and the check-all view, and both listeners forward to onViewClicked. unbind
 * reverses this: it clears target, nulls every view field and detaches the two listeners, so it
 * can run only once.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OutDrawInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees null here and throws.
   */
  private OutDrawInfoActivity target;

  /**
   * Kept so unbind can remove this view's click listener after the activity's fields have been
   * nulled.
   */
  private View viewBtnExchange;

  private View viewTvCheckAll;

  /**
   * Using the window's decor view as the root lets the lookups reach every view on screen, the
   * toolbar included.
   */
  public OutDrawInfoActivity_ViewBinding(OutDrawInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutDrawInfoActivity_ViewBinding(final OutDrawInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is not found under source or the
    // view is not of the given class.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvFirstPrize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'mTvFirstPrize'", TextView.class);
    target.mTvSecondPrize = Utils.findRequiredViewAsType(source, R.id.tv_second_prize, "field 'mTvSecondPrize'", TextView.class);
    target.mTvCountLimit = Utils.findRequiredViewAsType(source, R.id.tv_count_limit, "field 'mTvCountLimit'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvPrizeStatus = Utils.findRequiredViewAsType(source, R.id.tv_prize_status, "field 'mTvPrizeStatus'", TextView.class);
    target.mTvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'mTvPrize'", TextView.class);
    target.mTvWinFirstPrize = Utils.findRequiredViewAsType(source, R.id.tv_win_first_prize, "field 'mTvWinFirstPrize'", TextView.class);
    target.mIvWinFirstPrizePeople = Utils.findRequiredViewAsType(source, R.id.iv_win_first_prize_people, "field 'mIvWinFirstPrizePeople'", CircleImageView.class);
    target.mTvWinFirstPrizePeople = Utils.findRequiredViewAsType(source, R.id.tv_win_first_prize_people, "field 'mTvWinFirstPrizePeople'", TextView.class);
    target.mTvWinSecondPrize = Utils.findRequiredViewAsType(source, R.id.tv_win_second_prize, "field 'mTvWinSecondPrize'", TextView.class);
    target.mRvSecondPrize = Utils.findRequiredViewAsType(source, R.id.rv_second_prize, "field 'mRvSecondPrize'", RecyclerView.class);
    target.mTvExchangeStatus = Utils.findRequiredViewAsType(source, R.id.tv_exchange_status, "field 'mTvExchangeStatus'", TextView.class);
    // btn_exchange is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'mBtnExchange' and method 'onViewClicked'");
    target.mBtnExchange = Utils.castView(view, R.id.btn_exchange, "field 'mBtnExchange'", Button.class);
    viewBtnExchange = view;
    // DebouncingOnClickListener drops a click that comes right after another. This is separate
    // from the FastClickUtil check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlExchange = Utils.findRequiredViewAsType(source, R.id.ll_exchange, "field 'mLlExchange'", LinearLayout.class);
    // tv_check_all has no field on the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onViewClicked'");
    viewTvCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OutDrawInfoActivity target = this.target;
    // Guards against a second unbind, since the view fields and listeners are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mToolbar = null;
    target.mIvLogo = null;
    target.mTvFirstPrize = null;
    target.mTvSecondPrize = null;
    target.mTvCountLimit = null;
    target.mTvTip = null;
    target.mTvPrizeStatus = null;
    target.mTvPrize = null;
    target.mTvWinFirstPrize = null;
    target.mIvWinFirstPrizePeople = null;
    target.mTvWinFirstPrizePeople = null;
    target.mTvWinSecondPrize = null;
    target.mRvSecondPrize = null;
    target.mTvExchangeStatus = null;
    target.mBtnExchange = null;
    target.mLlExchange = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous classes.
    viewBtnExchange.setOnClickListener(null);
    viewBtnExchange = null;
    viewTvCheckAll.setOnClickListener(null);
    viewTvCheckAll = null;
  }
}
