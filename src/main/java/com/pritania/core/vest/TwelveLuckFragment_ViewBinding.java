/*
 * Connects TwelveLuckFragment's three view fields to views in its layout and clears them again on
 * unbind.
 */
package com.pritania.core.vest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class TwelveLuckFragment_ViewBinding implements Unbinder {
  private TwelveLuckFragment target;

  public TwelveLuckFragment_ViewBinding(TwelveLuckFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and match the given type; the quoted field name labels
    // the failure otherwise.
    target.luck_view = Utils.findRequiredViewAsType(source, R.id.luck_view, "field 'luck_view'", TwelveLuckyPan.class);
    target.btn_click = Utils.findRequiredViewAsType(source, R.id.btn_click, "field 'btn_click'", TextView.class);
    target.tvVestCoin = Utils.findRequiredViewAsType(source, R.id.tv_vest_coin, "field 'tvVestCoin'", TextView.class);
  }

  @Override
  public void unbind() {
    TwelveLuckFragment target = this.target;
    // Nulling target makes unbind one-shot: a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.luck_view = null;
    target.btn_click = null;
    target.tvVestCoin = null;
  }
}
