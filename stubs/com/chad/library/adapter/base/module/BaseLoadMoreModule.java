// Small replacement for BaseRecyclerViewAdapterHelper 3.x: load-more state of an adapter; calls the listener when the load-more row binds.
package com.chad.library.adapter.base.module;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView.Status;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

/**
 * The library's options, such as the pre-load count and turning auto-load off, are not offered, so
 * loading starts only when the last row binds.
 */
public class BaseLoadMoreModule {
    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private BaseLoadMoreView loadMoreView = new SimpleLoadMoreView();
    private Status status = Status.Complete;
    private boolean enable = true;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        boolean had = hasLoadMoreView();
        this.listener = listener;
        refresh(had);
    }

    public void setLoadMoreView(BaseLoadMoreView view) {
        loadMoreView = view;
    }

    public BaseLoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    public Status getStatus() {
        return status;
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        this.enable = enable;
        refresh(had);
    }

    public void loadMoreComplete() {
        setStatus(Status.Complete);
    }

    public void loadMoreEnd() {
        setStatus(Status.End);
    }

    public void loadMoreFail() {
        setStatus(Status.Fail);
    }

    public boolean hasLoadMoreView() {
        return listener != null && enable && !adapter.getData().isEmpty();
    }

    public int getLoadMoreViewPosition() {
        return adapter.getHeaderLayoutCount() + adapter.getData().size();
    }

    public void reset() {
        status = Status.Complete;
    }

    public void autoLoadMore(int position) {
        if (status == Status.Complete && hasLoadMoreView() && position >= adapter.getItemCount() - 1) startLoading(false);
    }

    public void onLoadMoreViewClick() {
        if (status == Status.Fail || status == Status.Complete) startLoading(true);
    }

    private void startLoading(boolean notify) {
        status = Status.Loading;
        if (notify) adapter.notifyItemChanged(getLoadMoreViewPosition());
        RecyclerView rv = adapter.getRecyclerView();
        Runnable call = () -> {
            if (listener != null) listener.onLoadMore();
        };
        if (rv != null) rv.post(call);
        else call.run();
    }

    private void setStatus(Status s) {
        if (!hasLoadMoreView()) return;
        status = s;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    private void refresh(boolean had) {
        boolean has = hasLoadMoreView();
        int p = getLoadMoreViewPosition();
        if (had && has) adapter.notifyItemChanged(p);
        else if (had) adapter.notifyItemRemoved(p);
        else if (has) adapter.notifyItemInserted(p);
    }
}
