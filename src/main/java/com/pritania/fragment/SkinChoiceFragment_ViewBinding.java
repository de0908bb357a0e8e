/*
 * Butter Knife binding that puts the rv_choice_skin RecyclerView into the fragment's mRvSkin field
 * when constructed. It nulls both that field and its own target on unbind.
 */
package com.pritania.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class SkinChoiceFragment_ViewBinding implements Unbinder {
  private SkinChoiceFragment target;

  public SkinChoiceFragment_ViewBinding(SkinChoiceFragment target, View source) {
    this.target = target;

    target.mRvSkin = Utils.findRequiredViewAsType(source, R.id.rv_choice_skin, "field 'mRvSkin'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SkinChoiceFragment target = this.target;
    // A repeated unbind call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSkin = null;
  }
}
