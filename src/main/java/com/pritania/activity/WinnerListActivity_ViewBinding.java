/*
 * Binds the views of a WinnerListActivity layout to that activity's fields, and clears them again.
 * The constructor looks up each view by id under a root view and casts it to the field's type. By
 * default the root is the window's decor view. unbind sets every field to null and can run only
 * once, because a second call finds target already null and throws.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WinnerListActivity_ViewBinding implements Unbinder {
    private WinnerListActivity target;

    public WinnerListActivity_ViewBinding(WinnerListActivity target) {
        // Searches under the decor view, so the activity's content view must be set before this
        // runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public WinnerListActivity_ViewBinding(WinnerListActivity target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing under source, or the view has another
        // type, the call throws, and the quoted field description goes into the message.
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvWinFirstPrize = Utils.findRequiredViewAsType(source, R.id.tv_win_first_prize, "field 'mTvWinFirstPrize'", TextView.class);
        target.mIvWinFirstPrizePeople = Utils.findRequiredViewAsType(source, R.id.iv_win_first_prize_people, "field 'mIvWinFirstPrizePeople'", CircleImageView.class);
        target.mTvWinFirstPrizePeople = Utils.findRequiredViewAsType(source, R.id.tv_win_first_prize_people, "field 'mTvWinFirstPrizePeople'", TextView.class);
        target.mTvWinSecondPrize = Utils.findRequiredViewAsType(source, R.id.tv_win_second_prize, "field 'mTvWinSecondPrize'", TextView.class);
        target.mRvSecondPrize = Utils.findRequiredViewAsType(source, R.id.rv_second_prize, "field 'mRvSecondPrize'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WinnerListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so any later unbind call fails the null check
        // above.
        this.target = null;

        target.mTvTitleName = null;
        target.mToolbar = null;
        target.mTvWinFirstPrize = null;
        target.mIvWinFirstPrizePeople = null;
        target.mTvWinFirstPrizePeople = null;
        target.mTvWinSecondPrize = null;
        target.mRvSecondPrize = null;
    }
}
