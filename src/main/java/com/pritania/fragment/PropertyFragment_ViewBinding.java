/*
 * Butter Knife binding that finds the rv_my_property RecyclerView in the source view and stores it
 * in the fragment's mRvMyProperty field. On unbind it clears that field and its own target.
 */
package com.pritania.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class PropertyFragment_ViewBinding implements Unbinder {
  private PropertyFragment target;

  public PropertyFragment_ViewBinding(PropertyFragment target, View source) {
    this.target = target;

    target.mRvMyProperty = Utils.findRequiredViewAsType(source, R.id.rv_my_property, "field 'mRvMyProperty'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PropertyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyProperty = null;
  }
}
