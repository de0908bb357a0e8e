// Small replacement for the gongwen marqueen library: turns data items into the views a MarqueeView flips through.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<T> mViews = new ArrayList<>();
    protected List<E> mDatas = new ArrayList<>();
    MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        mViews = new ArrayList<>();
        for (E data : mDatas) mViews.add(generateMarqueeItemView(data));
        if (marqueeView != null) marqueeView.refresh();
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    public List<E> getData() {
        return mDatas;
    }
}
