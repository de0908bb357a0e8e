/*
 * Marquee factory over strings: for each data string, generateMarqueeItemView inflates one
 * TextView row and shows the string in it.
 */
package com.pritania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.pritania.R;

/**
 * One marquee line per user message from the bargain list.
 */
public class KnifeMarqueeAdapter extends MarqueeFactory<TextView, String> {
    public KnifeMarqueeAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextView generateMarqueeItemView(String data) {
        // The view is inflated with no parent, so the layout attributes on the XML root are not
        // applied.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_knife_marquee_user, null);
        view.setText(data);
        return view;
    }
}
