/*
 * Shows that one bid was outbid, naming its product, in a transparent-backed dialog 85% of the
 * screen wide. The close icon reports onCancel and the confirm button reports onConfirm to an
 * optional listener, each after dismissing.
 */
package com.pritania.core.zero_bidding.dialog;

import android.content.Context;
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

import com.pritania.R;
import com.pritania.core.zero_bidding.entity.OutBiddingInfo;

/**
 * A bid was outbid: its product.
 */
public class ZeroBiddingFailureDialog extends DialogFragment {
    /**
     * Optional; when no listener is set, both buttons only dismiss.
     */
    private Listener listener;

    /**
     * Held only in the field and not in arguments, so it is not restored if the system recreates
     * the fragment.
     */
    private final OutBiddingInfo.OutBiddingInfoBean bean;

    public ZeroBiddingFailureDialog(Context context, OutBiddingInfo.OutBiddingInfoBean bean) {
        this.bean = bean;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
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
        View view = inflater.inflate(R.layout.dialog_zero_bidding_failure, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText("很遗憾，您竞拍的" + bean.getName() + "出价已被超越");
        // Dismisses first and then calls the listener, so a listener that opens another dialog
        // does so after this one closes.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        // Same order for confirm: dismiss, then onConfirm.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 85% of the screen width and the height wraps the content; this is set in
        // onStart because the window exists by then.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onCancel();

        void onConfirm();
    }
}
