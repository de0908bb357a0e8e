/*
 * Binds and releases the fragment's list field. The constructor finds R.id.recycler_view in the
 * inflated view as a required RecyclerView, so a missing id fails at bind time, and unbind nulls
 * the field.
 */
package com.pritania.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class MyLuckDrawFragment_ViewBinding implements Unbinder {
  private MyLuckDrawFragment target;

  public MyLuckDrawFragment_ViewBinding(MyLuckDrawFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyLuckDrawFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
