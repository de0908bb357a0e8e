/*
 * Binds and releases the fragment's welfare grid field. The constructor finds R.id.rv_welfare in
 * the inflated view as a required RecyclerView, so a missing id fails at bind time, and unbind
 * nulls the field.
 */
package com.pritania.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class ShoppingWelfareFragment_ViewBinding implements Unbinder {
  private ShoppingWelfareFragment target;

  public ShoppingWelfareFragment_ViewBinding(ShoppingWelfareFragment target, View source) {
    this.target = target;

    target.mRvWelfare = Utils.findRequiredViewAsType(source, R.id.rv_welfare, "field 'mRvWelfare'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShoppingWelfareFragment target = this.target;
    // Clearing target before nulling the field makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvWelfare = null;
  }
}
