/*
 * Asks the user to help a friend, showing the friend's avatar and name. Pressing the button plays
 * a reward video, and only when the ad grants the reward is a help request for the stored id
 * posted with the user's token. Every outcome of that request goes through report, which dismisses
 * the dialog and hands Listener a single string. That string is "success" when the server's result
 * code is 1, and otherwise the server's message or a fixed fallback text. The close icon dismisses
 * without calling the listener.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Asks to help a friend's queue: after a reward video the help is sent, and Listener gets "success" or the server's message.
 */
public class RankingHelpDialog extends DialogFragment {
    /**
     * Sent to the server as the "id" parameter of the help request.
     */
    private final int id;
    private final String img;
    private final String name;
    private final String buttonText;
    private Listener listener;

    public RankingHelpDialog(int id, String img, String name, String buttonText) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.buttonText = buttonText;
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
        View view = inflater.inflate(R.layout.dialog_ranking_help, container, false);
        Glide.with(this).load(img).into((ImageView) view.findViewById(R.id.iv_head));
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // A null or empty label keeps the button text that the layout defines.
        if (!TextUtils.isEmpty(buttonText)) {
            tvConfirm.setText(buttonText);
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        // Only onReward is overridden, so help() runs just when the ad grants its reward.
        // requireActivity throws if the fragment is no longer attached when the button is pressed.
        tvConfirm.setOnClickListener(v -> AdManage.getInstance().showRewardVideoAd(requireActivity(), new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                help();
            }
        }));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void help() {
        // The int id travels as its decimal text, so 42 is sent as "42".
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        MyHttpUtil.postWithToken(HttpAPI.URL_FRIEND_HELP, params)
                .execute(new ClassCallBack<Result<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network or parsing failure gets the same fallback text as a rejected
                        // request.
                        report("助力失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(Result<String> response, int i) {
                        // Only result code 1 counts as success; a null response or any other code
                        // takes the failure branch.
                        if (response != null && response.getResultCode() == 1) {
                            report("success");
                        } else {
                            // The server's message is used when it is non-empty; a null response
                            // or a blank message falls back to the fixed text.
                            report(response != null && !TextUtils.isEmpty(response.getResultMsg()) ? response.getResultMsg() : "助力失败，请稍后再试");
                        }
                    }
                });
    }

    private void report(String result) {
        // The dialog is dismissed before the listener is notified; with no listener set, the
        // result string is simply dropped.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onConfirm(result);
        }
    }

    public interface Listener {
        void onConfirm(String result);
    }
}
