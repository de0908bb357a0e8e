/*
 * Embeds a SkinChoiceFragment as a child of the dialog and, on confirm, reads the Product chosen
 * there and starts an exchange screen. The reward type given at construction goes to both the
 * child fragment, as a string, and the started activity. Constant.IS_SKIN selects
 * SkinExchangeInfoActivity or ExchangeInfoActivity. The close button appears only when the dialog
 * is cancelable, so a caller that turns cancelable off forces the user to choose.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.config.Constant;
import com.pritania.entity.Product;
import com.pritania.fragment.SkinChoiceFragment;
import com.silas.toast.ToastUtil;

/**
 * Lets the user pick the welfare (skin/product) won as reward type {@code type}, then opens its
 * exchange page with that type.
 */
public class ChoiceWelfareDialog extends DialogFragment {
    private final int type;
    /**
     * Assigned in onCreateView and read later by the confirm handler.
     */
    private SkinChoiceFragment choiceFragment;

    public ChoiceWelfareDialog(int type) {
        this.type = type;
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
        View view = inflater.inflate(R.layout.dialog_choice_welfare, container, false);
        choiceFragment = SkinChoiceFragment.newInstance(String.valueOf(type), 0);
        // The child fragment manager keeps the picker inside this dialog. Using replace means a
        // view built again puts a new picker in place of the old one rather than adding a second.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_choice_welfare, choiceFragment).commitAllowingStateLoss();
        // isCancelable() is read when the view is built, so setCancelable must be called before
        // the dialog is shown for the close button to match.
        view.findViewById(R.id.iv_close).setVisibility(isCancelable() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            Product product = null;
            try {
                // Any exception from getProd() is printed and treated like no selection, which
                // leads to the toast below.
                product = choiceFragment.getProd();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (product == null) {
                ToastUtil.show("请先选择福利");
                return;
            }
            if (Constant.IS_SKIN) {
                SkinExchangeInfoActivity.start(requireActivity(), type, product, false, "");
            } else {
                ExchangeInfoActivity.start(requireActivity(), type, product, false, "");
            }
            // Dismisses only after the activity has been started. On the no-selection path it
            // returns earlier, so the dialog stays open and the user can pick and try again.
            dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Wider than the other dialogs at 90%: a 1080-pixel-wide screen gives 972 pixels.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
