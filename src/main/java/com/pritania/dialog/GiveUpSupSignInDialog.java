/*
 * Asks whether to keep making up a missed sign-in or give it up. The keep button closes at once
 * and calls onSupSign. The give-up button calls SignInModel.giveUpSupSign, and the dialog closes
 * and calls onGiveUp only when the callback result is exactly "success". Any other result is
 * toasted, and a network error shows a fixed toast; in both cases the dialog stays open so the
 * user can try again. With no listener set, taps still behave the same but report nothing.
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
import com.pritania.model.SignInModel;
import com.pritania.plugs.NormalCallBack;
import com.silas.toast.ToastUtil;

/**
 * Asks whether to give up the sign-in make-up. Going on reports onSupSign; giving up asks the
 * server first and reports onGiveUp once it agrees.
 */
public class GiveUpSupSignInDialog extends DialogFragment {
    /**
     * Optional, and read when a button is tapped, so a listener set after showing still gets the
     * callback.
     */
    private OnGiveUpListener listener;

    public void setListener(OnGiveUpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the layout's own rounded or shaped background show
        // without a frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_give_up_sup_sign_in, container, false);
        view.findViewById(R.id.tv_sup_sign).setOnClickListener(v -> {
            // Dismisses before notifying and allows state loss, so a tap that comes after the host
            // has saved its state does not throw.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onSupSign();
            }
        });
        view.findViewById(R.id.tv_give_up).setOnClickListener(v ->
                SignInModel.getInstance().giveUpSupSign(requireContext(), new NormalCallBack() {
                    @Override
                    public void onCallBack(String result) {
                        // Any reply other than the exact string success is taken as the server's
                        // error text and shown as is.
                        if (!"success".equals(result)) {
                            ToastUtil.show(result);
                            return;
                        }
                        dismissAllowingStateLoss();
                        if (listener != null) {
                            listener.onGiveUp();
                        }
                    }

                    @Override
                    public void onError() {
                        // On a network failure the dialog is not dismissed and the listener is not
                        // told.
                        ToastUtil.show("网络异常，请稍后再试");
                    }
                }));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the width to 85% of the screen, truncated to whole pixels: a 1080 px wide screen
        // gives 918 px. The height wraps the content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnGiveUpListener {
        void onSupSign();

        void onGiveUp();
    }
}
