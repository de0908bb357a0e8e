/*
 * Shows a centered, full-width reward dialog stating an amount of either activity points or growth
 * value, picked by the flag given at construction. onCreate applies the dialog style, onCreateView
 * inflates the layout and fills in the text, the icon and two dismiss buttons, and onStart then
 * sizes and positions the window.
 */
package com.pritania.core.vest;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.listener.OnFastClickListener;

public class PrizeVestDialog extends DialogFragment {

    /**
     * Amount shown after the asterisk; the no-argument constructor leaves it 0 and isActive false,
     * which selects the growth-value text and icon.
     */
    private int showNum;
    private boolean isActive;

    public PrizeVestDialog() {

    }

    public PrizeVestDialog(int showNum, boolean isActive) {
        this.showNum = showNum;
        this.isActive = isActive;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置背景色透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_prize_vest, container, false);

        TextView tvAccount = view.findViewById(R.id.tv_account);
        RelativeLayout rlConfirm = view.findViewById(R.id.rl_confirm);
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        ImageView ivGiftLogo = view.findViewById(R.id.iv_gift_logo);

        // For example, showNum 5 with isActive true shows "活跃度*5" with the activity icon, and with
        // isActive false shows "成长值*5" with the coin icon.
        if (isActive) {
            tvAccount.setText("活跃度*" + showNum);
            ivGiftLogo.setImageResource(R.mipmap.ic_vest_active_72_72);
        } else {
            tvAccount.setText("成长值*" + showNum);
            ivGiftLogo.setImageResource(R.mipmap.ic_vest_coin_55_74);

        }

        rlConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // dismissAllowingStateLoss closes the dialog even after the host's state has been
                // saved, where dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        ivCancel.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog and its window exist; the window attributes
        // are changed in place and written back with setAttributes below.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取窗口布局属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 设置窗口显示居中
        attributes.gravity = Gravity.CENTER;
        // 设置背景变暗程度
        attributes.dimAmount = 0.8f;
        // 设置弹框窗口的宽度为整个屏幕宽度
        attributes.width = dm.widthPixels;
        // 最后将这些设置给弹框窗口对象
        window.setAttributes(attributes);
    }

}
