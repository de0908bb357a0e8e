/*
 * Connects CardCollectActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity field of the matching type. It gives fourteen views a click
 * listener that forwards to the activity's single onclick(View). unbind undoes both halves,
 * nulling the activity's fields and detaching the listeners, and may run only once. Because every
 * click arrives at one method, onclick has to tell the views apart by the View it receives.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class CardCollectActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, and that null is how a second unbind is
   * detected.
   */
  private CardCollectActivity target;

  /**
   * Every click view is kept here, including those with no activity field, so that unbind can
   * remove its listener.
   */
  private View viewTvMyCard;

  private View viewLlShare;

  private View viewLlVideo;

  private View viewIvTip1;

  private View viewIvTip2;

  private View viewIvTip3;

  private View viewIvTip4;

  private View viewTvFinish;

  private View viewTvSelect;

  private View viewTvTitleRight;

  private View viewIvTitleBack;

  private View viewLlSign;

  private View viewIvChargePower;

  private View viewIvWaMine;

  /**
   * Searches the whole window from its decor view, so it must run after setContentView or every
   * required lookup fails.
   */
  public CardCollectActivity_ViewBinding(CardCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it. They call the activity, not this
   * binding, so clicks reach onclick only until unbind detaches them.
   */
  public CardCollectActivity_ViewBinding(final CardCollectActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // Each lookup throws an IllegalStateException quoting the description string if the id is
    // absent or the view is not of the requested class. A layout change therefore fails at bind
    // time rather than later.
    target.iv_logo_1 = Utils.findRequiredViewAsType(source, R.id.iv_logo_1, "field 'iv_logo_1'", ImageView.class);
    target.iv_logo_2 = Utils.findRequiredViewAsType(source, R.id.iv_logo_2, "field 'iv_logo_2'", ImageView.class);
    target.iv_logo_3 = Utils.findRequiredViewAsType(source, R.id.iv_logo_3, "field 'iv_logo_3'", ImageView.class);
    target.iv_logo_4 = Utils.findRequiredViewAsType(source, R.id.iv_logo_4, "field 'iv_logo_4'", ImageView.class);
    target.iv_logo_5 = Utils.findRequiredViewAsType(source, R.id.iv_logo_5, "field 'iv_logo_5'", ImageView.class);
    target.iv_logo_6 = Utils.findRequiredViewAsType(source, R.id.iv_logo_6, "field 'iv_logo_6'", ImageView.class);
    target.iv_logo_7 = Utils.findRequiredViewAsType(source, R.id.iv_logo_7, "field 'iv_logo_7'", ImageView.class);
    target.iv_logo_8 = Utils.findRequiredViewAsType(source, R.id.iv_logo_8, "field 'iv_logo_8'", ImageView.class);
    target.iv_logo_9 = Utils.findRequiredViewAsType(source, R.id.iv_logo_9, "field 'iv_logo_9'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.tv_compose = Utils.findRequiredViewAsType(source, R.id.tv_compose, "field 'tv_compose'", TextView.class);
    // Two-step form for views that are both fields and click targets: findRequiredView gets the
    // plain View, then castView checks its type against the field.
    view = Utils.findRequiredView(source, R.id.tv_my_card, "field 'tv_my_card' and method 'onclick'");
    target.tv_my_card = Utils.castView(view, R.id.tv_my_card, "field 'tv_my_card'", TextView.class);
    // Kept so that unbind can clear the listener independently of the activity field.
    viewTvMyCard = view;
    // The debouncing listener drops clicks that arrive before the main thread has run the reset
    // posted by an earlier click, across all such listeners. A quick double tap therefore reaches
    // onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.tv_logo_1 = Utils.findRequiredViewAsType(source, R.id.tv_logo_1, "field 'tv_logo_1'", TextView.class);
    target.tv_logo_2 = Utils.findRequiredViewAsType(source, R.id.tv_logo_2, "field 'tv_logo_2'", TextView.class);
    target.tv_logo_3 = Utils.findRequiredViewAsType(source, R.id.tv_logo_3, "field 'tv_logo_3'", TextView.class);
    target.tv_logo_4 = Utils.findRequiredViewAsType(source, R.id.tv_logo_4, "field 'tv_logo_4'", TextView.class);
    target.tv_logo_5 = Utils.findRequiredViewAsType(source, R.id.tv_logo_5, "field 'tv_logo_5'", TextView.class);
    target.tv_logo_6 = Utils.findRequiredViewAsType(source, R.id.tv_logo_6, "field 'tv_logo_6'", TextView.class);
    target.tv_logo_7 = Utils.findRequiredViewAsType(source, R.id.tv_logo_7, "field 'tv_logo_7'", TextView.class);
    target.tv_logo_8 = Utils.findRequiredViewAsType(source, R.id.tv_logo_8, "field 'tv_logo_8'", TextView.class);
    target.tv_logo_9 = Utils.findRequiredViewAsType(source, R.id.tv_logo_9, "field 'tv_logo_9'", TextView.class);
    // ll_detail must be a ScrollView and ll_select a RelativeLayout despite the ll_ prefix; the
    // type check decides, not the id.
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", ScrollView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", RelativeLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // The same applies to mRlShare: its id is ll_share, but castView demands a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mRlShare' and method 'onclick'");
    target.mRlShare = Utils.castView(view, R.id.ll_share, "field 'mRlShare'", RelativeLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // mRlVideo is bound under id ll_video and must also be a RelativeLayout; its click goes to
    // onclick like the others.
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'mRlVideo' and method 'onclick'");
    target.mRlVideo = Utils.castView(view, R.id.ll_video, "field 'mRlVideo'", RelativeLayout.class);
    viewLlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // A view under this id that is not a MarqueeView fails the type check.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    // Each of the four tip images is both a field and a click target, and each keeps its own view
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_tip_1, "field 'iv_tip_1' and method 'onclick'");
    target.iv_tip_1 = Utils.castView(view, R.id.iv_tip_1, "field 'iv_tip_1'", ImageView.class);
    viewIvTip1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_2, "field 'iv_tip_2' and method 'onclick'");
    target.iv_tip_2 = Utils.castView(view, R.id.iv_tip_2, "field 'iv_tip_2'", ImageView.class);
    viewIvTip2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_3, "field 'iv_tip_3' and method 'onclick'");
    target.iv_tip_3 = Utils.castView(view, R.id.iv_tip_3, "field 'iv_tip_3'", ImageView.class);
    viewIvTip3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_4, "field 'iv_tip_4' and method 'onclick'");
    target.iv_tip_4 = Utils.castView(view, R.id.iv_tip_4, "field 'iv_tip_4'", ImageView.class);
    viewIvTip4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // iv_ad is bound as a field only; this binding sets no listener on it.
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    // tv_finish is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onclick'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // From here to rl_my_card every binding is field-only, and none of these views gets a
    // listener.
    target.tv_title_video = Utils.findRequiredViewAsType(source, R.id.tv_title_video, "field 'tv_title_video'", TextView.class);
    target.tv_title_sign = Utils.findRequiredViewAsType(source, R.id.tv_title_sign, "field 'tv_title_sign'", TextView.class);
    target.tv_goto_share = Utils.findRequiredViewAsType(source, R.id.tv_goto_share, "field 'tv_goto_share'", TextView.class);
    target.tv_title_share = Utils.findRequiredViewAsType(source, R.id.tv_title_share, "field 'tv_title_share'", TextView.class);
    target.tv_goto_sign = Utils.findRequiredViewAsType(source, R.id.tv_goto_sign, "field 'tv_goto_sign'", TextView.class);
    target.tv_goto_video = Utils.findRequiredViewAsType(source, R.id.tv_goto_video, "field 'tv_goto_video'", TextView.class);
    target.tv_power_sum = Utils.findRequiredViewAsType(source, R.id.tv_power_sum, "field 'tv_power_sum'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_my_card = Utils.findRequiredViewAsType(source, R.id.rl_my_card, "field 'rl_my_card'", RelativeLayout.class);
    // Method-only binding: tv_select has no activity field. The view is reachable only through
    // viewTvSelect here and through the clicked View passed to onclick.
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onclick'");
    viewTvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // The title bar's right text and back button are likewise clicks without fields.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onclick'");
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onclick'");
    viewIvTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // ll_sign, iv_charge_power and iv_wa_mine complete the click-only views, all routed to the
    // same onclick.
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onclick'");
    viewLlSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_charge_power, "method 'onclick'");
    viewIvChargePower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wa_mine, "method 'onclick'");
    viewIvWaMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  /**
   * Must run exactly once; afterwards the activity's view fields read null, and a second call
   * throws.
   */
  @Override
  public void unbind() {
    // Copies and then clears target first, so a repeat call hits the null check instead of
    // touching the views again.
    CardCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field assigned in the constructor, including those whose views also carry
    // listeners.
    target.iv_logo_1 = null;
    target.iv_logo_2 = null;
    target.iv_logo_3 = null;
    target.iv_logo_4 = null;
    target.iv_logo_5 = null;
    target.iv_logo_6 = null;
    target.iv_logo_7 = null;
    target.iv_logo_8 = null;
    target.iv_logo_9 = null;
    target.recyclerView = null;
    target.mTvSubTitle = null;
    target.tv_compose = null;
    target.tv_my_card = null;
    target.tv_logo_1 = null;
    target.tv_logo_2 = null;
    target.tv_logo_3 = null;
    target.tv_logo_4 = null;
    target.tv_logo_5 = null;
    target.tv_logo_6 = null;
    target.tv_logo_7 = null;
    target.tv_logo_8 = null;
    target.tv_logo_9 = null;
    target.ll_detail = null;
    target.ll_select = null;
    target.tv_tip = null;
    target.mRlShare = null;
    target.mRlVideo = null;
    target.mMarqueeView = null;
    target.rl_tip = null;
    target.iv_tip_1 = null;
    target.iv_tip_2 = null;
    target.iv_tip_3 = null;
    target.iv_tip_4 = null;
    target.iv_ad = null;
    target.tv_finish = null;
    target.tv_title_video = null;
    target.tv_title_sign = null;
    target.tv_goto_share = null;
    target.tv_title_share = null;
    target.tv_goto_sign = null;
    target.tv_goto_video = null;
    target.tv_power_sum = null;
    target.tv_time = null;
    target.rl_my_card = null;

    // Listeners are removed through the kept views, not the activity fields. Those fields were
    // nulled above and would not cover the click-only views anyway.
    viewTvMyCard.setOnClickListener(null);
    viewTvMyCard = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlVideo.setOnClickListener(null);
    viewLlVideo = null;
    viewIvTip1.setOnClickListener(null);
    viewIvTip1 = null;
    viewIvTip2.setOnClickListener(null);
    viewIvTip2 = null;
    viewIvTip3.setOnClickListener(null);
    viewIvTip3 = null;
    viewIvTip4.setOnClickListener(null);
    viewIvTip4 = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewTvSelect.setOnClickListener(null);
    viewTvSelect = null;
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
    viewLlSign.setOnClickListener(null);
    viewLlSign = null;
    viewIvChargePower.setOnClickListener(null);
    viewIvChargePower = null;
    viewIvWaMine.setOnClickListener(null);
    viewIvWaMine = null;
  }
}
