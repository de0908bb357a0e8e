/*
 * Connects WelfareFragment to its inflated layout. The constructor looks up four required views by
 * id and stores them in the fragment's fields. It also routes clicks on the reload button to
 * onclick through a debouncing listener. unbind reverses this by clearing those fields and the
 * click listener.
 */
package com.pritania.core.welfare;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.R;

public class WelfareFragment_ViewBinding implements Unbinder {
	private WelfareFragment target;
	/**
	 * Kept so that unbind can detach the reload click listener.
	 */
	private View tvReloadView;
	
	public WelfareFragment_ViewBinding(WelfareFragment target, View source) {
		this.target = target;
		target.mRvWelfare = Utils.findRequiredViewAsType(source, R.id.rv_welfare, "field 'mRvWelfare'", RecyclerView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
		target.mLl404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'mLl404'", LinearLayout.class);
		target.mViewSkeleton = Utils.findRequiredView(source, R.id.v_skeleton, "field 'mViewSkeleton'");
		View view;
		view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
		tvReloadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
	}
	
	@Override
	public void unbind() {
		WelfareFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first means a second unbind call hits the exception above.
		this.target = null;
		target.mRvWelfare = null;
		target.mRefreshLayout = null;
		target.mLl404 = null;
		target.mViewSkeleton = null;
		
		tvReloadView.setOnClickListener(null);
		tvReloadView = null;
		
	}
}
