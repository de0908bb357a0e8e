/*
 * Shows the rewards from a sign-in as a single row of entries. It uses the fragment entries
 * already on SignResultBean and adds a coins entry and an activity entry when those amounts are
 * positive. The bean arrives only through the constructor, so an instance made with the
 * no-argument constructor, as happens when the framework re-creates it, shows a "data lost" toast
 * and leaves the layout unbound. The confirm button dismisses the dialog and then calls the
 * optional close listener. An info-flow ad fills fl_ad, and the window spans the full screen
 * width.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.silas.toast.ToastUtil;
import com.pritania.R;
import com.pritania.adapter.SignInResultAdapter;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.entity.SignResultBean;
import com.pritania.util.log.KLog;

import java.util.ArrayList;
import java.util.List;

public class SignInResultDialog extends DialogFragment {

    /**
     * Set only by the constructor and not stored in the fragment's arguments, so it is null on an
     * instance the framework re-creates.
     */
    private SignResultBean signResultBean;
    private SignInResultAdapter signInResultAdapter;
    private FrameLayout fl_ad;

    public SignInResultDialog(SignResultBean signResultBean) {
        this.signResultBean = signResultBean;
    }

    /**
     * No-argument constructor that the fragment framework uses to re-create the dialog; such an
     * instance has no data.
     */
    public SignInResultDialog() {
        super();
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
        View view = inflater.inflate(R.layout.dialog_sign_in_result, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // With no bean, the method returns before the confirm button gets a handler, so only the
        // toast appears.
        if (signResultBean == null) {
            ToastUtil.show("数据丢失，请稍后再试");
            return;
        }
        RecyclerView rvSignInDetail = view.findViewById(R.id.rv_sign_in_detail);
        TextView tvSignInConfirm = view.findViewById(R.id.tv_sign_in_confirm);
        signInResultAdapter = new SignInResultAdapter();
        // With no fragment list, a new one is built holding up to two entries: getIntegral 10 and
        // activity 0 give a single "金币" entry with "10".
        if(signResultBean.getFragments() == null){
            List<SignResultBean.FragmentsBean> items = new ArrayList<>();
            if (signResultBean.getGetIntegral() > 0){
                items.add(new SignResultBean.FragmentsBean("金币",String.valueOf(signResultBean.getGetIntegral())));
            }
            if (signResultBean.getActivity() > 0){
                items.add(new SignResultBean.FragmentsBean("活跃度",String.valueOf(signResultBean.getActivity())));
            }

            signResultBean.setFragments(items);
        }else {
            if (signResultBean.getGetIntegral() > 0){
                signResultBean.getFragments().add(new SignResultBean.FragmentsBean("金币",String.valueOf(signResultBean.getGetIntegral())));
            }
            if (signResultBean.getActivity() > 0){
                signResultBean.getFragments().add(new SignResultBean.FragmentsBean("活跃度",String.valueOf(signResultBean.getActivity())));
            }
        }

        // The span count equals the item count, which keeps everything in one row.
        // GridLayoutManager needs a span count of at least 1, so an empty list still gets one.
        rvSignInDetail.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, signResultBean.getFragments().size())));
        rvSignInDetail.setAdapter(signInResultAdapter);
        // Logs the final entry count.
        KLog.d("" + signResultBean.getFragments().size());
        signInResultAdapter.setNewData(signResultBean.getFragments());

        fl_ad = view.findViewById(R.id.fl_ad);
        // The dialog is dismissed first, then the close listener is told.
        tvSignInConfirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onClose();
            }
        });

        InfoFlowAdHelper.initAd(getActivity(), fl_ad);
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
        // Full screen width; the height is left to the existing window attributes.
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
    }
    /**
     * Optional listener; it is called only from the confirm button, never when the dialog is
     * closed some other way.
     */
    private OnCloseListener mListener;

    public void setOnCloseListener(OnCloseListener mListener) {
        this.mListener = mListener;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
