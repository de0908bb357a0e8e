/*
 * Dialog listing the friends who helped. It counts the entries in the bean's list to choose the
 * header, then hands the same list to a KnifeRecordByHelpFriendsAdapter in a RecyclerView. Close
 * only dismisses; invite dismisses and then calls the optional OnHelpListener.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.adapter.KnifeRecordByHelpFriendsAdapter;
import com.pritania.entity.FriendHelpBean;

/**
 * The friends who helped, listed with their help; the invite button reports to OnHelpListener.
 */
public class FriendHelpListDialog extends DialogFragment {
    /**
     * May be null, and so may its list; either case counts as zero helpers.
     */
    private final FriendHelpBean bean;
    private final int type;
    private OnHelpListener onHelpListener;

    public FriendHelpListDialog(FriendHelpBean bean, int type) {
        this.bean = bean;
        this.type = type;
    }

    public void setOnHelpListener(OnHelpListener onHelpListener) {
        this.onHelpListener = onHelpListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_friend_help_list, container, false);
        // Three helpers give the header with 3 in it. Zero helpers, a null bean or a null list
        // give the invite prompt instead.
        int count = bean == null || bean.getList() == null ? 0 : bean.getList().size();
        ((TextView) view.findViewById(R.id.tv_content)).setText(count > 0 ? "已有" + count + "位好友为你助力" : "还没有好友助力，快去邀请吧");
        RecyclerView rv = view.findViewById(R.id.rv_help);
        // LinearLayoutManager defaults to a vertical list, one row per item.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        KnifeRecordByHelpFriendsAdapter adapter = new KnifeRecordByHelpFriendsAdapter();
        rv.setAdapter(adapter);
        // The same list that produced the count is shown, so the header and the rows agree; the
        // adapter is attached before the data is set.
        adapter.setNewData(bean == null ? null : bean.getList());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        // Invite dismisses first, then reports through onHelp.
        view.findViewById(R.id.tv_help).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onHelpListener != null) {
                onHelpListener.onHelp();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 85% of the screen: 1080 pixels give 918. Height wraps the content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Fired only by the invite button.
     */
    public interface OnHelpListener {
        void onHelp();
    }
}
