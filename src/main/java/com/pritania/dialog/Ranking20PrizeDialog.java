/*
 * Takes an image URL, a day count and a rank. Glide loads the image, and day and rank are
 * formatted into the content line. Confirm calls claim, which posts GET_RANDOM_TOWER_PRODUCT with
 * no parameters. Only when the result code is 1 and the body is non-null does the dialog close and
 * pass the Product to the listener; otherwise it stays open and shows a toast. The close icon
 * dismisses without claiming.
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
import com.pritania.entity.Product;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Prize for a queue place within the top 20; claiming fetches the prize product and hands it to Listener.
 */
public class Ranking20PrizeDialog extends DialogFragment {
    private final String img;
    /**
     * day and rank are used only in the content text.
     */
    private final int day;
    private final int rank;
    private Listener listener;

    public Ranking20PrizeDialog(String img, int day, int rank) {
        this.img = img;
        this.day = day;
        this.rank = rank;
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
        View view = inflater.inflate(R.layout.dialog_ranking_20_prize, container, false);
        // The content line that follows formats day and rank: day 3 with rank 12 gives
        // 您已排队3天，当前排名第12名.
        Glide.with(this).load(img).into((ImageView) view.findViewById(R.id.iv_img));
        ((TextView) view.findViewById(R.id.tv_content)).setText(String.format("您已排队%d天，当前排名第%d名", day, rank));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        // Confirm does not dismiss by itself. The dialog stays open until claim succeeds.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> claim());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void claim() {
        // No parameters are sent, so the server decides which product is returned.
        MyHttpUtil.postWithToken(HttpAPI.GET_RANDOM_TOWER_PRODUCT, new HashMap<>())
                .execute(new ClassCallBack<Result<Product>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the dialog stays open with a generic failure toast.
                        ToastUtil.show("领取失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(Result<Product> response, int id) {
                        // A null response, a code other than 1 or a missing product all count as
                        // failure.
                        if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                            // Shows the server's message when there is one, and the generic text
                            // otherwise: code 0 with an empty message gives the generic text.
                            ToastUtil.show(response != null && !TextUtils.isEmpty(response.getResultMsg()) ? response.getResultMsg() : "领取失败，请稍后再试");
                            return;
                        }
                        // Dismisses first and then hands over the product, which the check above
                        // has made sure is non-null.
                        dismissAllowingStateLoss();
                        if (listener != null) {
                            listener.onConfirm(response.getResultBody());
                        }
                    }
                });
    }

    /**
     * onConfirm receives the claimed product and is called only after a successful claim.
     */
    public interface Listener {
        void onConfirm(Product product);
    }
}
