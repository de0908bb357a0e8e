/*
 * ButterKnife binding that finds the RecyclerView by id in the source view and stores it in the
 * fragment's field. unbind nulls that field and the stored target.
 */
package com.pritania.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class CompoundedFragment_ViewBinding implements Unbinder {
    private CompoundedFragment target;

    public CompoundedFragment_ViewBinding(CompoundedFragment target, View source) {
        this.target = target;

        target.mRvMyBag = Utils.findRequiredViewAsType(source, R.id.rv_my_compound, "field 'mRvMyBag'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CompoundedFragment target = this.target;
        // Since target is cleared right below, a second unbind call throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMyBag = null;
    }
}
