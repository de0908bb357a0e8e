/*
 * Shows a reward dialog after a score change and animates the gained amount. A constructor flag
 * picks one of two variants, the normal layout or the ten-hits layout, and both live in one
 * inflated view. Each variant fills its views and starts a Handler countdown on its cancel label.
 * onResume plays a coin sound and counts the amount up once, and may also animate the app-wide
 * score labels held by MyApplication. Confirm either posts a card-compose guide event or calls
 * whichever listeners were set, so setListener or setSimpleListener must run before the user taps.
 */
package com.pritania.dialog;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.core.card_compose.event.GuideCardComposeEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.util.FastClickUtil;

public class ScoreChangeTipDialog extends DialogFragment {

    private TextView tvConfirm, tv_account, tvTipTenHits, tv_simple_tip, tvCancle, tvConfirmTenHits, tvCancelTenHits, tvAccountTenHits;
    private ImageView ivCancle;
    private RelativeLayout llConfirm, layoutScore, rl_cancel, rlConfirmTenHits;
    private ConstraintLayout clDialogNormal, clDialogTenHits;
    private TextView tv_tip, tv_coin_type;
    private Listener listener;
    private SimpleListener simpleListener;
    /**
     * Set after the first onResume, so the coin sound and count-up run once per instance even if
     * the dialog is resumed again.
     */
    private boolean isAnim;
    private FrameLayout adView;
    /**
     * Becomes true when the confirm text names the activity-points unit. onResume then leaves the
     * global score labels alone.
     */
    private boolean isActive = false;
    private boolean isTenHits = false;
    private String tips = "";

    private String confirm, content;
    /**
     * When true, only the plain content text is shown and onResume skips the sound and the
     * counting animation.
     */
    private boolean isTip;
    private double score;

    /**
     * Leaves confirm and content null and score at 0, which initNormalData tolerates by keeping
     * the layout's own texts.
     */
    public ScoreChangeTipDialog() {
    }

    public ScoreChangeTipDialog(String confirm, String content, boolean isTip, double score) {
        this.confirm = confirm;
        this.content = content;
        this.isTip = isTip;
        this.score = score;
    }

    /**
     * Values are held only in fields and are not written to the fragment arguments.
     */
    public ScoreChangeTipDialog(String confirm, String content, boolean isTip, double score, boolean isTenHits) {
        this.confirm = confirm;
        this.content = content;
        this.isTip = isTip;
        this.score = score;
        this.isTenHits = isTenHits;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom style is applied here because setStyle only takes effect before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_score_tip, container, false);
        tvCancle = view.findViewById(R.id.tv_cancle);
        ivCancle = view.findViewById(R.id.iv_cancle);
        llConfirm = view.findViewById(R.id.ll_confirm);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tv_tip = view.findViewById(R.id.tv_tip);
        tv_simple_tip = view.findViewById(R.id.tv_simple_tip);
        layoutScore = view.findViewById(R.id.rl_score);
        tv_account = view.findViewById(R.id.tv_account);
        adView = view.findViewById(R.id.view_ad);
        rl_cancel = view.findViewById(R.id.rl_cancel);
        tv_coin_type = view.findViewById(R.id.tv_coin_type);
        clDialogNormal = view.findViewById(R.id.cl_dialog_normal);
        clDialogTenHits = view.findViewById(R.id.cl_dialog_ten_hits);
        tvAccountTenHits = view.findViewById(R.id.tv_account_ten_hits);
        tvConfirmTenHits = view.findViewById(R.id.tv_confirm_ten_hits);
        tvCancelTenHits = view.findViewById(R.id.tv_cancel_ten_hits);
        tvTipTenHits = view.findViewById(R.id.tv_tip_ten_hits);
        rlConfirmTenHits = view.findViewById(R.id.rl_confirm_ten_hits);

        // Both variants sit in the same layout. Only initTenHitsData hides the normal block, so
        // the normal path relies on the layout's default visibility.
        if (isTenHits) {
            initTenHitsData();
        } else {
            initNormalData();
        }
        return view;
    }

    private void initNormalData() {
        if (!TextUtils.isEmpty(confirm)) {
            tvConfirm.setText(confirm);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_simple_tip.setText(content);
        }
        initConfirmAction();
        // The swing starts with the view and repeats forever, drawing the eye to the confirm
        // button.
        llConfirm.setAnimation(shakeAnimation());
        // Message 3 starts a three-second countdown on the cancel label.
        mHandler.sendEmptyMessage(3);
        // Reads the label back from the view, so a label kept from the layout is checked as well
        // as one passed in.
        if (tvConfirm.getText().toString().contains("活跃度")) {
            tv_coin_type.setText("活跃度");
            isActive = true;
        }
        if (isTip) {
            layoutScore.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            tv_simple_tip.setVisibility(View.VISIBLE);
        } else {
            layoutScore.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            tv_simple_tip.setVisibility(View.GONE);
            // Branches are tried in order. The first match sets the hint, and the last branches
            // fall back to a doubling hint or to content rendered as HTML.
            if (tvConfirm.getText().equals("继续获得积分")) {
                if (tvConfirm.getText().toString().contains("活跃度")) {
                    tv_tip.setText("继续获得活跃度（点击后继续观看广告）");
                } else {
                    tv_tip.setText("继续获得金币（点击后继续观看广告）");
                }
            } else if (tvConfirm.getText().equals("继续获得金币")) {
                tv_tip.setText("继续获得金币（点击后继续观看广告）");
                // Content containing this marker replaces the default hint and is rendered as
                // HTML.
                if (!TextUtils.isEmpty(content) && content.contains("再观看")) {
                    tv_tip.setText(Html.fromHtml(content));
                }
            } else if (tvConfirm.getText().toString().contains("活跃度")) {
                tv_tip.setText("继续获得活跃度（点击后继续观看广告）");
            } else if (TextUtils.isEmpty(content)) {
                tv_tip.setText("立即翻倍（点击后继续观看广告）");
            } else {
                tv_tip.setText(Html.fromHtml(content));
            }
        }
        // The info-flow ad is loaded into adView only for the normal variant.
        InfoFlowAdHelper.initAd(getActivity(), adView);
    }

    private void initTenHitsData() {
        clDialogNormal.setVisibility(View.GONE);
        clDialogTenHits.setVisibility(View.VISIBLE);
        // Dismisses before notifying, so a listener that opens another dialog does not stack it on
        // this one.
        rlConfirmTenHits.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // The guide event is posted instead of the listeners in one case: skinning is on, the
            // draw-card dialog has been shown more than twice, and the compose dialog has never
            // been opened.
            if (Constant.IS_SKIN && SpCardCompose.getDrawCardShowTimes() > 2
                    && !SpCardCompose.getOpenCardComposeDialog()) {
                EventBusHelper.post(new GuideCardComposeEvent());
            } else {
                if (listener != null) {
                    listener.onConfirm();
                }
                if (simpleListener != null) {
                    simpleListener.onConfirm();
                }
            }
        });
        // Unlike the normal variant, cancel is wired immediately here. initAction later sets the
        // same behaviour again.
        tvCancelTenHits.setOnClickListener(v -> {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onCancel();
            }
        });
        mHandler.sendEmptyMessage(3);
        tvConfirmTenHits.setText(confirm);
        // The tip is a fixed HTML string whose font tags colour the count and the reward name.
        tips = String.format("再观看<font color=\"#FFF700\">10</font>次将获得<font color=\"#FFF700\">“超暴击”</font>金币");
        tvTipTenHits.setText(Html.fromHtml(tips));
    }

    public static Animation shakeAnimation() {
        // Rotates 0 to 4 degrees about the view centre. CycleInterpolator(3) gives three
        // back-and-forth swings per 1000 ms cycle, and a repeat count of -1 repeats without end.
        RotateAnimation translateAnimation = new RotateAnimation(0f, 4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        translateAnimation.setInterpolator(new CycleInterpolator(3));
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    private void initConfirmAction() {
        llConfirm.setOnClickListener(v -> {
            // Returns early when the helper reports a repeat tap on the same view id, so one tap
            // cannot dismiss and notify twice.
            if (FastClickUtil.isFastClick(llConfirm.getId())) {
                return;
            }
            dismissAllowingStateLoss();
            if (Constant.IS_SKIN && SpCardCompose.getDrawCardShowTimes() > 2
                    && !SpCardCompose.getOpenCardComposeDialog()) {
                EventBusHelper.post(new GuideCardComposeEvent());
            } else {
                if (listener != null) {
                    listener.onConfirm();
                }
                if (simpleListener != null) {
                    simpleListener.onConfirm();
                }
            }
        });
    }

    /**
     * Wires cancel for whichever variant is shown. Cancel calls only listener.onCancel, since
     * SimpleListener has no cancel callback.
     */
    private void initAction() {
        if (isTenHits) {
            tvCancelTenHits.setOnClickListener(v -> {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            });
        } else {
            rl_cancel.setOnClickListener(v -> {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            });
        }
    }

    // Countdown on the cancel button; the cancel action is only enabled when it reaches zero
    private Handler mHandler = new Handler() {
        // The message's what field is the seconds left. Starting from 3 it shows 3S, 2S and 1S a
        // second apart, then at 0 shows the fixed label and calls initAction.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isTenHits) {
                if (msg.what < 1) {
                    tvCancelTenHits.setText("下次再说");
                    initAction();
                } else {
                    // On the tick showing 2S, the same guide condition as confirm can close the
                    // dialog early and post the guide event.
                    if (Constant.IS_SKIN && msg.what == 2) {
                        if (SpCardCompose.getDrawCardShowTimes() > 2 && !SpCardCompose.getOpenCardComposeDialog()) {
                            dismissAllowingStateLoss();
                            EventBusHelper.post(new GuideCardComposeEvent());
                        }
                    }
                    tvCancelTenHits.setText(msg.what + "S");
                    // Decrements what on the current message and posts the new value as a fresh
                    // message one second later.
                    mHandler.sendEmptyMessageDelayed(--msg.what, 1000);
                }
            } else {
                if (msg.what < 1) {
                    tvCancle.setText("下次再说");
                    initAction();
                } else {
                    if (Constant.IS_SKIN && msg.what == 2) {
                        if (SpCardCompose.getDrawCardShowTimes() > 2 && !SpCardCompose.getOpenCardComposeDialog()) {
                            dismissAllowingStateLoss();
                            EventBusHelper.post(new GuideCardComposeEvent());
                        }
                    }
                    tvCancle.setText(msg.what + "S");
                    mHandler.sendEmptyMessageDelayed(--msg.what, 1000);
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (!isTip && !isAnim) {
            try {
                if (getActivity() != null) {
                    // MediaPlayer.create returns null when the sound cannot be prepared. Releasing
                    // on completion frees the player after one playback.
                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.base_coin_drop);
                    if (mp != null) {
                        mp.setOnCompletionListener(MediaPlayer::release);
                        mp.start();
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            if (isTenHits) {
                // Counts the amount up from zero over 800 ms on the variant's own amount label.
                runFloat(0, score, 800, tvAccountTenHits);
            } else {
                runFloat(0, score, 800, tv_account);
            }
            isAnim = true;
            if (!isActive) {
                TextView mineScoreTv = MyApplication.getMineScoreTv();
                if (mineScoreTv != null && !getActivity().isDestroyed()) {
                    double scoreNow = ScoreManager.getInstance().getScore();
                    // Animates from the balance before this reward to the current balance. For
                    // example, a balance of 120 and a score of 20 counts 100 to 120 over 500 ms.
                    runFloat(scoreNow - score, scoreNow, 500, mineScoreTv);
                }
                TextView indexScoreTv = MyApplication.getIndexScoreTv();
                if (indexScoreTv != null && !getActivity().isDestroyed()) {
                    double scoreNow = ScoreManager.getInstance().getScore();
                    runFloat(scoreNow - score, scoreNow, 500, indexScoreTv);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown ends with the dialog, so a dismissed dialog posts no second guide event.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void runFloat(double start, double test, long duration, TextView textView) {
        // A zero start means a count-up from nothing. Any other start is a balance animation,
        // which is capped by the balance check below.
        if (start == 0) {
            // ofInt truncates both ends, so a score of 12.5 counts 0 to 12.
            ValueAnimator animator = ValueAnimator.ofInt((int) start, (int) test);
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> {
                Object animatedValue = animation.getAnimatedValue();
                textView.setText(animatedValue.toString().replace(".0", ""));
            });
            animator.start();//开始执行动画
        } else {
            // Balances of 8000 or more skip the animation and show the formatted balance string at
            // once.
            if (ScoreManager.getInstance().getScore() < 8000) {
                ValueAnimator animator = ValueAnimator.ofInt((int) start, (int) test);
                animator.setDuration(duration);
                animator.addUpdateListener(animation -> {
                    Object animatedValue = animation.getAnimatedValue();
                    textView.setText(animatedValue.toString().replace(".0", ""));
                });
                animator.start();//开始执行动画
            } else {
                // Removes a ".0" substring, so "8200.0" shows as "8200".
                textView.setText(ScoreManager.getInstance().getScoreStr().replace(".0", ""));
            }
        }
    }

    /**
     * The owner receives confirm and cancel. Cancel fires only from the cancel button once its
     * handler is wired.
     */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Receives confirm only, and fires alongside Listener when both are set.
     */
    public interface SimpleListener {
        void onConfirm();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start so the window keeps its transparent background, full screen width
        // and dimming after it is shown again.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Dims the content behind the dialog to 80 percent.
        layoutParams.dimAmount = 0.8f;//调整灰色透明度
        layoutParams.width = metrics.widthPixels;//设置dialog宽度为屏幕宽度
        window.setAttributes(layoutParams);
    }

}
