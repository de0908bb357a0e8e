/*
 * Shows the disclaimer as a DialogFragment whose window is transparent and sized to 85% of the
 * screen width. Disagree only dismisses. Agree dismisses and then calls the listener. The listener
 * is a plain field, so when it is null, agree just dismisses.
 */
package com.pritania.core.login;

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

/**
 * Asks the user to accept the user agreement and privacy policy before signing in; agreeing
 * reports to LoginOnAgreeListener.
 */
public class LoginDisclaimerDialog extends DialogFragment {
    private LoginOnAgreeListener loginOnAgreeListener;

    public void setLoginOnAgreeListener(LoginOnAgreeListener loginOnAgreeListener) {
        this.loginOnAgreeListener = loginOnAgreeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Transparent window background, so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_login_disclaimer, container, false);
        // dismissAllowingStateLoss does not throw if the host has already saved its state.
        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (loginOnAgreeListener != null) {
                loginOnAgreeListener.onAgree();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart, once the dialog's window exists. For example, a 1080 px wide screen
        // gives 918 px, with the height following the content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface LoginOnAgreeListener {
        void onAgree();
    }
}
