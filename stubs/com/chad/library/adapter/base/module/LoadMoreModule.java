// Small replacement for BaseRecyclerViewAdapterHelper 3.x: marker that gives an adapter a load-more row.
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
