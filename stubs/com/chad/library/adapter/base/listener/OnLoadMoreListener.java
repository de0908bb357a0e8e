// Small replacement for BaseRecyclerViewAdapterHelper 3.x: asks for the next page.
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
