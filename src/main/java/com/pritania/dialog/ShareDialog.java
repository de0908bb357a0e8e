/*
 * Shows a tip dialog with a share button and a close button. Tapping share calls the listener set
 * through setOnShareListener, if any, and then closes the dialog; close only dismisses.
 * shareResult raises the crit rate through ScoreManager, shows the gain in a dialog and updates
 * the rate TextView held by MyApplication. onStart sizes the window to 85% of screen width.
 */
package com.pritania.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.util.DialogUtil;

public class ShareDialog extends DialogFragment {

    /**
     * May stay null, in which case the share button only closes the dialog.
     */
    private OnShareListener mOnShareListener;

    public interface OnShareListener {
        void share();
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
        @SuppressLint("InflateParams")
        final View view = inflater.inflate(R.layout.dialog_tip, container, false);
        Button ivClose = view.findViewById(R.id.iv_close);
        Button btnShare = view.findViewById(R.id.btn_share);
        btnShare.setOnClickListener(v -> {
            // The listener runs before the dismiss, while the fragment is still attached.
            if (mOnShareListener != null)
                mOnShareListener.share();
            dismissAllowingStateLoss();
        });
        ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.8f;
        // 85% of the screen width, e.g. 1080 px gives 918 px; the height is left at whatever the
        // window attributes already hold.
        lp.width = (int) (dm.widthPixels * 0.85);
        window.setAttributes(lp);
    }

    public void setOnShareListener(OnShareListener shareListener) {
        mOnShareListener = shareListener;
    }

    /**
     * 分享成功
     */
    private void shareResult() {
        // Rates are divided by 10 for display, so they are held in tenths of a percent: an added
        // value of 25 reads as "2.5% 暴击率".
        float addRate = ScoreManager.getInstance().addRate(getActivity());
        String desc = "恭喜您获得了 " + (addRate / 10) + "% 暴击率";
        DialogUtil.showGetScoreDialog((BaseActivity) getActivity(), desc);
        //刷新暴击率
        TextView rateTv = MyApplication.getRateTv();
        // The TextView is only present when something has registered it with MyApplication;
        // otherwise only the dialog is shown.
        if (rateTv != null) {
            float rate = ScoreManager.getInstance().getRate(getActivity());
            rateTv.setText(rate / 10 + "%");
        }
    }
}
