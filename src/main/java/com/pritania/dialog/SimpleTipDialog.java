/*
 * Generic tip dialog with up to two HTML-formatted text lines, a confirm button whose text can be
 * replaced, and a quit icon. Each button closes the dialog first and then calls onCancel or
 * onConfirm on the listener, if one is set. Texts come only from the constructor, so an instance
 * made without arguments hides both lines and keeps the layout's button text. An info-flow ad is
 * loaded into view_ad and cleared in onDestroy, and the confirm button shakes when ads are
 * enabled.
 */
package com.pritania.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.util.AnimationUtil;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.advertisement.config.AdConfig;

public class SimpleTipDialog extends DialogFragment {
    /**
     * Null or empty hides the matching text line; the same applies to secondContent.
     */
    private String firstContent;
    private String secondContent;
    private String buttonText;
    private FrameLayout adView;
    /**
     * The strings are kept in fields and not in the fragment's arguments, so a re-created instance
     * has none of them.
     */
    public SimpleTipDialog(String firstContent, String secondContent, String buttonText) {
        super();
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.buttonText = buttonText;
    }

    public SimpleTipDialog() {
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
        View view = inflater.inflate(R.layout.dialog_simple_tip, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        ImageView btn_quit = view.findViewById(R.id.btn_quit);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        TextView tv_content_0 = view.findViewById(R.id.tv_content_0);
        TextView tv_content_1 = view.findViewById(R.id.tv_content_1);
        adView = view.findViewById(R.id.view_ad);

        // Html.fromHtml parses the string as HTML, so the content can carry markup such as colour
        // or line breaks.
        if (!TextUtils.isEmpty(firstContent)) {
            tv_content_0.setText(Html.fromHtml(firstContent));
        } else {
            tv_content_0.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(secondContent)) {
            tv_content_1.setText(Html.fromHtml(secondContent));
        } else {
            tv_content_1.setVisibility(View.GONE);
        }

        // An empty or null buttonText keeps the text defined in the layout.
        if (!TextUtils.isEmpty(buttonText)) {
            btn_confirm.setText(buttonText);
        }

        btn_quit.setOnClickListener(v -> {
            // Dismissal is wrapped in try so that a failure still lets the listener be called
            // below.
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (listener != null) {
                listener.onCancel();
            }
        });

        btn_confirm.setOnClickListener(v -> {
            // Only confirm has a fast-click guard, so a double tap cannot fire onConfirm twice.
            if (FastClickUtil.isFastClick(btn_confirm.getId())) {
                return;
            }
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (listener != null) {
                listener.onConfirm();
            }
        });

        // The shake animation is attached only when ads are enabled.
        if(AdConfig.OPEN_AD){
            btn_confirm.setAnimation(AnimationUtil.shakeAnimation());
        }

        InfoFlowAdHelper.initAd(getActivity(),adView);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onCancel();

        void onConfirm();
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
        // Full screen width with height wrapping the content, centred and dimmed behind at 0.8.
        lp.width = dm.widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the ad views from the container when the fragment is destroyed; adView is null
        // if the view was never created.
        if (adView != null) {
            adView.removeAllViews();
        }
    }
}
