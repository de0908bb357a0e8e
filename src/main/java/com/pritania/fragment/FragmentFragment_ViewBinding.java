/*
 * ButterKnife binding for FragmentFragment that resolves the grid and its two text views by id and
 * assigns them to the fragment's fields. unbind clears those fields and the stored target so the
 * views can be released.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class FragmentFragment_ViewBinding implements Unbinder {
    private FragmentFragment target;

    public FragmentFragment_ViewBinding(FragmentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, so a layout
        // mismatch fails here at bind time.
        target.mRvMyBag = Utils.findRequiredViewAsType(source, R.id.rv_bag_fragment, "field 'mRvMyBag'", RecyclerView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_bag_fragment_remind, "field 'tvRemind'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_bag_fragment_compound_fragment, "field 'tvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentFragment target = this.target;
        // Because target is nulled right after this check, calling unbind twice throws rather than
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMyBag = null;
        target.tvRemind = null;
        target.tvConfirm = null;
    }
}
