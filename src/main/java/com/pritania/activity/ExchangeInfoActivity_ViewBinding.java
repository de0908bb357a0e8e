/*
 * Binds ExchangeInfoActivity's views and click handlers by resource id, as a ButterKnife binder.
 * The constructor looks up each view under a root view and writes it into the activity's fields.
 * Three clickable views are kept here and forward their clicks to the activity's onViewClicked.
 * unbind reverses all of this once: it clears the fields and detaches those listeners.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class ExchangeInfoActivity_ViewBinding implements Unbinder {
  private ExchangeInfoActivity target;

  /**
   * Only views with click listeners are kept here, so that unbind can detach their listeners after
   * the activity's own fields have been cleared.
   */
  private View tvConfirmView;

  private View rlInfoLocationView;

  private View tvExchangeRuleView;

  public ExchangeInfoActivity_ViewBinding(ExchangeInfoActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeInfoActivity_ViewBinding(final ExchangeInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the id is absent or
    // the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_num, "field 'tvAmount'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_info_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_location_str, "field 'tvAddress'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_info_location_tel, "field 'tvTel'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_info_location_no_data, "field 'tvNoData'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_info_agree, "field 'cbAgree'", CheckBox.class);
    // This one view serves both as a field and as a click target, so the description names both
    // and the cast to TextView happens separately.
    view = Utils.findRequiredView(source, R.id.tv_exchange_info_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_exchange_info_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener lets only one of several rapid taps through to onViewClicked, which
    // must tell the three sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtExchangeInfoUserAccount = Utils.findRequiredViewAsType(source, R.id.et_exchange_info_user_account, "field 'mEtExchangeInfoUserAccount'", EditText.class);
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_older_price, "field 'mTvOldPrice'", TextView.class);
    target.mIvGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'mIvGood'", ImageView.class);
    // Only the click is bound here, with no activity field, so this member is the only reference
    // to the view.
    view = Utils.findRequiredView(source, R.id.rl_info_location, "method 'onViewClicked'");
    rlInfoLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_rule, "method 'onViewClicked'");
    tvExchangeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeInfoActivity target = this.target;
    // A second unbind call fails here instead of clearing fields on a binder that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binder no longer holds the activity even
    // while the view fields are being nulled.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleName = null;
    target.tvGoodsName = null;
    target.tvAmount = null;
    target.tvOrderNum = null;
    target.tvAddress = null;
    target.tvTel = null;
    target.tvNoData = null;
    target.cbAgree = null;
    target.tvConfirm = null;
    target.mEtExchangeInfoUserAccount = null;
    target.mTvOldPrice = null;
    target.mIvGood = null;

    // Removing the listeners drops the anonymous objects that hold the target, so the views no
    // longer keep the activity reachable.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlInfoLocationView.setOnClickListener(null);
    rlInfoLocationView = null;
    tvExchangeRuleView.setOnClickListener(null);
    tvExchangeRuleView = null;
  }
}
