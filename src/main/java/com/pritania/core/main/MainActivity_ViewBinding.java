/*
 * Binds MainActivity's view fields to views in its layout through ButterKnife's Utils, and routes
 * seven views to onViewClicked(View). The one-argument constructor searches the activity's window
 * decor view, so it needs the content view to be set first. The two-argument form accepts any
 * source view. unbind() clears every bound field, removes every listener, and throws if it runs a
 * second time.
 */
package com.pritania.core.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null value means the bindings are already cleared.
   */
  private MainActivity target;

  /**
   * Listener holders, one per clickable view, kept so unbind() can detach each listener.
   */
  private View viewClGuide0;

  private View viewClGuide1;

  private View viewClGuideExchangeRecord;

  private View viewClGuideMy;

  private View viewClGuideBiddingMy;

  private View viewClGuideExchangeBiddingRecord;

  private View viewBtnToStockBiddingUpload;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the whole window, so ids are looked up across everything the activity has inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_main, "field 'mViewPager'", ViewPager2.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_main, "field 'mTabLayout'", TabLayout.class);
    target.clGuide = Utils.findRequiredViewAsType(source, R.id.cl_guide, "field 'clGuide'", ConstraintLayout.class);
    // Guide views have both a field and a click. The view is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.cl_guide0, "field 'clGuide0' and method 'onViewClicked'");
    target.clGuide0 = Utils.castView(view, R.id.cl_guide0, "field 'clGuide0'", ConstraintLayout.class);
    viewClGuide0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The seven views share one handler, so onViewClicked must tell them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide1, "field 'clGuide1' and method 'onViewClicked'");
    target.clGuide1 = Utils.castView(view, R.id.cl_guide1, "field 'clGuide1'", ConstraintLayout.class);
    viewClGuide1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views get fields but no listener.
    target.tvCurrentPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_current_price3, "field 'tvCurrentPrice3'", TextView.class);
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    target.tvTip0 = Utils.findRequiredViewAsType(source, R.id.tv_tip0_guide, "field 'tvTip0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_guide_exchange_record, "field 'clGuideExchange' and method 'onViewClicked'");
    target.clGuideExchange = Utils.castView(view, R.id.cl_guide_exchange_record, "field 'clGuideExchange'", ConstraintLayout.class);
    viewClGuideExchangeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide_my, "field 'clGuideMy' and method 'onViewClicked'");
    target.clGuideMy = Utils.castView(view, R.id.cl_guide_my, "field 'clGuideMy'", ConstraintLayout.class);
    viewClGuideMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field name differs from the id's word order; the description string records the field
    // name for lookup errors.
    view = Utils.findRequiredView(source, R.id.cl_guide_bidding_my, "field 'clGuideMyBidding' and method 'onViewClicked'");
    target.clGuideMyBidding = Utils.castView(view, R.id.cl_guide_bidding_my, "field 'clGuideMyBidding'", ConstraintLayout.class);
    viewClGuideBiddingMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide_exchange_bidding_record, "field 'clGuideExchangeBidding' and method 'onViewClicked'");
    target.clGuideExchangeBidding = Utils.castView(view, R.id.cl_guide_exchange_bidding_record, "field 'clGuideExchangeBidding'", ConstraintLayout.class);
    viewClGuideExchangeBiddingRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivGuide0 = Utils.findRequiredViewAsType(source, R.id.iv_guide_0, "field 'ivGuide0'", ImageView.class);
    target.ivMainTabCover = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_cover, "field 'ivMainTabCover'", ImageView.class);
    // Only a click is bound for this button; MainActivity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_to_stock_bidding_upload, "method 'onViewClicked'");
    viewBtnToStockBiddingUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() fails fast instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field so nothing can reach the views through the activity afterwards.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.clGuide = null;
    target.clGuide0 = null;
    target.clGuide1 = null;
    target.tvCurrentPrice3 = null;
    target.tvRedPoint = null;
    target.tvTip0 = null;
    target.clGuideExchange = null;
    target.clGuideMy = null;
    target.clGuideMyBidding = null;
    target.clGuideExchangeBidding = null;
    target.ivGuide0 = null;
    target.ivMainTabCover = null;

    // Listeners are removed so the views stop referencing the activity.
    viewClGuide0.setOnClickListener(null);
    viewClGuide0 = null;
    viewClGuide1.setOnClickListener(null);
    viewClGuide1 = null;
    viewClGuideExchangeRecord.setOnClickListener(null);
    viewClGuideExchangeRecord = null;
    viewClGuideMy.setOnClickListener(null);
    viewClGuideMy = null;
    viewClGuideBiddingMy.setOnClickListener(null);
    viewClGuideBiddingMy = null;
    viewClGuideExchangeBiddingRecord.setOnClickListener(null);
    viewClGuideExchangeBiddingRecord = null;
    viewBtnToStockBiddingUpload.setOnClickListener(null);
    viewBtnToStockBiddingUpload = null;
  }
}
