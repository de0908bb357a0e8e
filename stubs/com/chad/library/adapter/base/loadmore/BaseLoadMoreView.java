// Small replacement for BaseRecyclerViewAdapterHelper 3.x: the view of the load-more row.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLoadMoreView {
    public enum Status { Complete, Loading, Fail, End }

    public abstract View getRootView(ViewGroup parent);

    public abstract void convert(View root, Status status);
}
