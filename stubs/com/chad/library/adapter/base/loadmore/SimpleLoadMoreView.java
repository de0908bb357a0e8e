// Small replacement for BaseRecyclerViewAdapterHelper 3.x: load-more row built in code (progress + text).
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row is built in code rather than inflated from the library's load-more layout, and each
 * status only changes the progress visibility and the text.
 */
public class SimpleLoadMoreView extends BaseLoadMoreView {
    @Override
    public View getRootView(ViewGroup parent) {
        float dp = parent.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setGravity(Gravity.CENTER);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * dp)));
        ProgressBar progress = new ProgressBar(parent.getContext());
        root.addView(progress, new LinearLayout.LayoutParams((int) (20 * dp), (int) (20 * dp)));
        TextView text = new TextView(parent.getContext());
        text.setPadding((int) (8 * dp), 0, 0, 0);
        root.addView(text);
        return root;
    }

    @Override
    public void convert(View root, Status status) {
        ViewGroup group = (ViewGroup) root;
        group.getChildAt(0).setVisibility(status == Status.Loading ? View.VISIBLE : View.GONE);
        ((TextView) group.getChildAt(1)).setText(status == Status.Loading ? "正在加载中..."
                : status == Status.Fail ? "加载失败，请点我重试" : status == Status.End ? "没有更多数据" : "");
    }
}
