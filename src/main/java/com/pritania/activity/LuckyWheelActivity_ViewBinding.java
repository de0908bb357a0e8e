/*
 * Binds LuckyWheelActivity's views into its fields and sends clicks on four views to its single
 * onClick method, which tells them apart by id. Each required lookup throws if its id is missing
 * under the source view. unbind nulls the fields and removes the four listeners, and a second call
 * throws.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.luckywheel.LuckyWheelLayout;

public class LuckyWheelActivity_ViewBinding implements Unbinder {
  private LuckyWheelActivity target;

  /**
   * Kept so unbind can detach the listeners. The ll_go, iv_rotate and ll_add_time views have no
   * activity field, so this is the only reference to them.
   */
  private View viewTvTitleRight;

  private View viewLlGo;

  private View viewIvRotate;

  private View viewLlAddTime;

  public LuckyWheelActivity_ViewBinding(LuckyWheelActivity target) {
    // Looks views up from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LuckyWheelActivity_ViewBinding(final LuckyWheelActivity target, View source) {
    this.target = target;

    View view;
    target.mLuckyWheel = Utils.findRequiredViewAsType(source, R.id.lucky_wheel, "field 'mLuckyWheel'", LuckyWheelLayout.class);
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This view is bound both to a field and to the click handler, and initLayout later sets its
    // text, color and visibility.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go, "method 'onClick'");
    viewLlGo = view;
    // Every listener debounces and hands the clicked view to onClick. onClick also drops fast
    // repeats through FastClickUtil.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rotate, "method 'onClick'");
    viewIvRotate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_time, "method 'onClick'");
    viewLlAddTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LuckyWheelActivity target = this.target;
    // Throws on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLuckyWheel = null;
    // After this, mTvTimes is null, which is why updateView checks it before writing.
    target.mTvTimes = null;
    target.mFlAd = null;
    target.mToolbar = null;
    target.mTvTitleRight = null;

    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewLlGo.setOnClickListener(null);
    viewLlGo = null;
    viewIvRotate.setOnClickListener(null);
    viewIvRotate = null;
    viewLlAddTime.setOnClickListener(null);
    viewLlAddTime = null;
  }
}
