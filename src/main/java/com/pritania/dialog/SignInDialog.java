/*
 * Shows a seven-day sign-in calendar as a dialog, where the user signs today or makes up a missed
 * day by watching rewarded videos. The values passed at construction (signDays, todaySign,
 * supSign, sixHasExchange) decide what is drawn and what the button does. initView paints the day
 * cells, progress bar and texts from them, and initAction chooses what the confirm button does. A
 * click runs initSign or initSupSign, which play an ad when ads are on and count the view in
 * SignInManager. Once the count reaches the threshold they sign through SignInModel and report
 * through OnSignInListener; below it, querySignData reloads the sign flags and repaints.
 */
package com.pritania.dialog;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.silas.toast.ToastUtil;
import com.pritania.R;
import com.pritania.activity.MoneyExchangeInfoActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.common.BallManager;
import com.pritania.common.SignInManager;
import com.pritania.config.Constant;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.event.BallStatusEvent;
import com.pritania.event.SignInEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.SignInModel;
import com.pritania.plugs.SignDataCallBack;
import com.pritania.plugs.SignResultCallBack;
import com.pritania.util.DialogUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * Three modes come from the fields: supSign (a make-up sign is pending), todaySign (already signed
 * today) and neither (today can still be signed). supSign is tested first in both initView and
 * initAction, so todaySign is ignored while supSign is true. signDays picks a switch case in each
 * mode, and the case values used range from 0 to 7. A signDays value that a mode has no case for
 * leaves the views and the button as the layout or an earlier pass set them.
 */
public class SignInDialog extends DialogFragment {

    //是否已经签到
    private boolean todaySign;
    //是否能补签
    private boolean supSign;
    //6天那天领取状态
    private boolean sixHasExchange;

    /**
     * Seven tick marks, one per calendar day. In every handled case ticks 1 to signDays are made
     * visible, and in make-up mode the tick after them is shown as well. So signDays 3 with
     * supSign shows ticks 1 to 4, and signDays 3 without it shows ticks 1 to 3.
     */
    private ImageView ivSignInOk1;
    private ImageView ivSignInOk2;
    private ImageView ivSignInOk3;
    private ImageView ivSignInOk4;
    private ImageView ivSignInOk5;
    private ImageView ivSignInOk6;
    private ImageView ivSignInOk7;
    /**
     * Per-day badges; each gets either the bg_sign_in_ed or the bg_sign_in_sup background. Only
     * the badges up to the marked days are made visible, so the backgrounds given to hidden badges
     * are never seen. In make-up mode the badge just after the signed days carries bg_sign_in_sup.
     * For example, signDays 2 shows badges 1 and 2 with bg_sign_in_ed and badge 3 with
     * bg_sign_in_sup.
     */
    private ImageView ivSignInStatus1;
    private ImageView ivSignInStatus2;
    private ImageView ivSignInStatus3;
    private ImageView ivSignInStatus4;
    private ImageView ivSignInStatus5;
    private ImageView ivSignInStatus6;
    private ImageView ivSignInStatus7;
    /**
     * Day labels exist for six days only; there is no seventh label field. Labels up to the
     * highlighted day get the card_83DCFE color and the rest get white. The sixth label's text is
     * also set once in onCreateView from sixHasExchange.
     */
    private TextView tvSignInStr1;
    private TextView tvSignInStr2;
    private TextView tvSignInStr3;
    private TextView tvSignInStr4;
    private TextView tvSignInStr5;
    private TextView tvSignInStr6;
    /**
     * Gift picture for day six, chosen once in onCreateView from sixHasExchange and not changed by
     * later repaints.
     */
    private ImageView ivSignInGiftDay6;
    /**
     * tvSignInConfirm only carries the button caption. rlSignInConfirm, its container, is the view
     * that receives the click listeners set in initAction.
     */
    private TextView tvSignInConfirm;
    private RelativeLayout rlSignInConfirm;
    /**
     * Day cell backgrounds: bg_sign_in_can for reached days and bg_sign_in_cant for the rest.
     * initView only touches days 1 to 6. Day 7 keeps its layout background, or the
     * bg_sign_in_day7_phone background set in onCreateView when Constant.IS_SKIN is false.
     */
    private ImageView ivSignInDay1;
    private ImageView ivSignInDay2;
    private ImageView ivSignInDay3;
    private ImageView ivSignInDay4;
    private ImageView ivSignInDay5;
    private ImageView ivSignInDay6;
    private ImageView ivSignInDay7;
    /**
     * Shows videos counted against videos required. Whenever the button leads to a video count,
     * initView resets its maximum to the same number initAction uses as the threshold, e.g. 14
     * when signDays is 5 in either make-up or normal mode.
     */
    private ProgressBar progressBar;
    /**
     * Holds the remaining-video or reward text. It is built from HTML, so only the numbers and
     * reward names inside the font tags take the #FFDF30 color.
     */
    private TextView tvSignDesc;
    /**
     * Visible only in make-up mode, which is also the only mode in which initAction gives it a
     * click handler.
     */
    private TextView tvGiveUpSup;
    /**
     * Swaps between the ic_sign_in_text and ic_sup_sign_in_text backgrounds according to supSign.
     */
    private ImageView ivSignText;

    /**
     * Days already signed, first from the constructor and later from SignDataBean.getSign() in
     * querySignData. It selects the case in both initView and initAction, so the two switches are
     * kept to the same values and thresholds.
     */
    private int signDays;

    /**
     * Set through setListener. The close, give-up and both success paths call it without a null
     * check, so it has to be set before the dialog is shown. On the close path alone, an exception
     * from a missing listener is caught and printed.
     */
    private OnSignInListener mOnSignInListener;

    /**
     * The values live only in fields, not in the arguments bundle. An instance rebuilt through the
     * no-arg constructor starts with signDays 0, all flags false and no listener, so onCreate
     * closes it.
     */
    public SignInDialog(int signDays, boolean todaySign, boolean supSign, boolean sixHasExchange) {
        this.signDays = signDays;
        this.todaySign = todaySign;
        this.supSign = supSign;
        this.sixHasExchange = sixHasExchange;
    }

    /**
     * Public no-arg constructor, which the fragment framework uses to rebuild the dialog; an
     * instance rebuilt this way is closed again in onCreate.
     */
    public SignInDialog(){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the framework builds the Dialog, which happens after
        // onCreate. Calling it here means the DialogStyle theme applies to the window created for
        // this fragment.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        // Rebuilt by the framework (after rotation, say): the sign state and the listener are lost.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Binds every view and applies the two settings that depend only on construction values, the
     * day-six gift and the day-seven background. It then paints with initView and wires the button
     * with initAction. getDialog() is non-null here because the fragment is shown as a dialog; the
     * window call relies on that.
     */
    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // drawn. onStart sets the same drawable again when it sizes the window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // attachToRoot is false because DialogFragment adds the returned view to the dialog
        // itself.
        View root = inflater.inflate(R.layout.dialog_sign_in, container, false);

        ivSignInGiftDay6 = root.findViewById(R.id.iv_sign_in_gift_day6);

        ivSignInDay1 = root.findViewById(R.id.iv_sign_in_day1);
        ivSignInDay2 = root.findViewById(R.id.iv_sign_in_day2);
        ivSignInDay3 = root.findViewById(R.id.iv_sign_in_day3);
        ivSignInDay4 = root.findViewById(R.id.iv_sign_in_day4);
        ivSignInDay5 = root.findViewById(R.id.iv_sign_in_day5);
        ivSignInDay6 = root.findViewById(R.id.iv_sign_in_day6);
        ivSignInDay7 = root.findViewById(R.id.iv_sign_in_day7);
        ivSignInOk1 = root.findViewById(R.id.iv_sign_in_ok1);
        ivSignInOk2 = root.findViewById(R.id.iv_sign_in_ok2);
        ivSignInOk3 = root.findViewById(R.id.iv_sign_in_ok3);
        ivSignInOk4 = root.findViewById(R.id.iv_sign_in_ok4);
        ivSignInOk5 = root.findViewById(R.id.iv_sign_in_ok5);
        ivSignInOk6 = root.findViewById(R.id.iv_sign_in_ok6);
        ivSignInOk7 = root.findViewById(R.id.iv_sign_in_ok7);
        ivSignInStatus1 = root.findViewById(R.id.iv_sign_in_status1);
        ivSignInStatus2 = root.findViewById(R.id.iv_sign_in_status2);
        ivSignInStatus3 = root.findViewById(R.id.iv_sign_in_status3);
        ivSignInStatus4 = root.findViewById(R.id.iv_sign_in_status4);
        ivSignInStatus5 = root.findViewById(R.id.iv_sign_in_status5);
        ivSignInStatus6 = root.findViewById(R.id.iv_sign_in_status6);
        ivSignInStatus7 = root.findViewById(R.id.iv_sign_in_status7);
        tvSignInStr1 = root.findViewById(R.id.tv_sign_in_str1);
        tvSignInStr2 = root.findViewById(R.id.tv_sign_in_str2);
        tvSignInStr3 = root.findViewById(R.id.tv_sign_in_str3);
        tvSignInStr4 = root.findViewById(R.id.tv_sign_in_str4);
        tvSignInStr5 = root.findViewById(R.id.tv_sign_in_str5);
        tvSignInStr6 = root.findViewById(R.id.tv_sign_in_str6);
        progressBar = root.findViewById(R.id.progressBar);
        rlSignInConfirm = root.findViewById(R.id.rl_sign_in_confirm);
        tvSignInConfirm = root.findViewById(R.id.tv_sign_in_confirm);
        tvSignDesc = root.findViewById(R.id.tv_sign_desc);
        tvGiveUpSup = root.findViewById(R.id.tv_sign_in_give_up_sup);
        ivSignText = root.findViewById(R.id.iv_sign_text);

        // Underlines the give-up text through its Paint, so no styled string is needed for the
        // link look.
        tvGiveUpSup.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );

        ImageView ivSignInClose = root.findViewById(R.id.iv_sign_in_close);

        // sixHasExchange only changes the day-six picture and label here and the day-five
        // description in initView. querySignData does not reload it, so these keep their first
        // values for the life of the dialog.
        if (sixHasExchange) {
            ivSignInGiftDay6.setImageResource(R.mipmap.ic_sign_in_gift_day_5);
            tvSignInStr6.setText("福利大礼包");
        } else {
            ivSignInGiftDay6.setImageResource(R.mipmap.ic_money);
            tvSignInStr6.setText("点券60");
        }

        // When Constant.IS_SKIN is false, day seven gets the bg_sign_in_day7_phone background.
        // initView never sets day seven's background, so this choice stays. The same flag switches
        // several captions and toasts between the skin and goods wording.
        if (!Constant.IS_SKIN){
            ivSignInDay7.setBackgroundResource(R.mipmap.bg_sign_in_day7_phone);
        }

        // Both calls need every view field bound above. initView paints the current mode, and
        // initAction then installs the matching click listener on rlSignInConfirm.
        initView();
        initAction();

        // The close icon is wired once here rather than in initAction, so repaints after counted
        // videos never change what it does.
        ivSignInClose.setOnClickListener(v -> {
            try {
                // The dismissal is queued before onClose runs, so the dialog closes even if
                // onClose throws; the catch prints the trace.
                dismissAllowingStateLoss();
                mOnSignInListener.onClose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        return root;
    }

    /**
     * Chooses the confirm-button action from the same fields initView reads, and runs again from
     * querySignData after each counted video below the threshold. Each branch installs a new
     * listener, which replaces any earlier one on rlSignInConfirm. A signDays value a branch has
     * no case for installs nothing, so the earlier listener stays. Normal thresholds are 1, 10, 14
     * and 20 videos, and make-up thresholds are 5, 10, 14 and 20, matching the progress maxima in
     * initView.
     */
    private void initAction() {
        // Make-up mode. The give-up link dismisses and reports onGiveUpSup, and the button starts
        // initSupSign with a threshold chosen by signDays.
        if (supSign) {
            tvGiveUpSup.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                mOnSignInListener.onGiveUpSup();
            });

            // signDays 1 to 3 need 5 make-up videos, 4 needs 10, 5 needs 14 and 6 needs 20. For
            // example, signDays 2 leads to initSupSign(5), matching the bar maximum of 5 in
            // initView. Values 0 and 7 have no case here.
            switch (signDays) {
                case 1:
                case 2:
                case 3:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            initSupSign(5);
                        }
                    });
                    break;
                case 4:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            initSupSign(10);
                        }
                    });
                    break;
                case 5:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            initSupSign(14);
                        }
                    });
                    break;
                case 6:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            initSupSign(20);
                        }
                    });
                    break;
            }
        } else {
            // Already signed today, so the button no longer counts videos. It either shows a toast
            // or, on days six and seven while SignInManager reports a reward still open, closes
            // this dialog and leads to the reward screen.
            if (todaySign) {
                // Day-six statuses 0 and 2 leave nothing to do, so the button only toasts. Any
                // other status, such as 1, dismisses and opens MoneyExchangeInfoActivity. The
                // caption initView picks for day six follows the same split.
                if (signDays == 6) {
                    if (SignInManager.getInstance().getStatusReceive6Days() == 0 || SignInManager.getInstance().getStatusReceive6Days() == 2) {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                ToastUtil.show("已经领过点券啦");
                            }
                        });
                    } else {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                dismissAllowingStateLoss();
                                MoneyExchangeInfoActivity.start(getContext());
                            }
                        });
                    }
                } else if (signDays == 7) {
                    // Same split for day seven using getStatusReceive7Days. Status 0 or 2 only
                    // toasts, with the wording chosen by Constant.IS_SKIN. Any other status closes
                    // this dialog and opens the choice dialog through DialogUtil.
                    if (SignInManager.getInstance().getStatusReceive7Days() == 0 || SignInManager.getInstance().getStatusReceive7Days() == 2) {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                if (Constant.IS_SKIN) {
                                    ToastUtil.show("已经选过皮肤啦");
                                } else {
                                    ToastUtil.show("已经选过商品啦");
                                }
                            }
                        });
                    } else {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                // The sign dialog is dismissed first, then the next dialog is
                                // shown on getFragmentManager(), the manager this fragment belongs
                                // to.
                                dismissAllowingStateLoss();
                                DialogUtil.showChoiceWelfare(getFragmentManager(), 3);
                            }
                        });
                    }
                } else {
                    // Days 1 to 5 after signing today have nothing left to claim, so only a toast
                    // is shown.
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            ToastUtil.show("今日已签到");
                        }
                    });
                }
            } else {
                // Not yet signed today: signDays 0 to 3 need one video, 4 needs 10 and 5 needs 14,
                // and day six needs 20 unless its reward status is pending. signDays 7 has no case
                // here. For example, signDays 5 gives initSign(14), matching the bar maximum 14
                // and the 14 minus count text in initView.
                switch (signDays) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                initSign(1);
                            }
                        });
                        break;
                    case 4:
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                initSign(10);
                            }
                        });
                        break;
                    case 5:
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                initSign(14);
                            }
                        });
                        break;
                    case 6:
                        // On day six the status decides whether a click still counts videos.
                        // Status 0 or 2 runs initSign(20). Status 1 skips videos and opens
                        // MoneyExchangeInfoActivity, matching initView's full bar and claim
                        // caption for that status.
                        if (SignInManager.getInstance().getStatusReceive6Days() == 0 || SignInManager.getInstance().getStatusReceive6Days() == 2) {
                            rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                                @Override
                                public void onViewClick(View v) {
                                    initSign(20);
                                }
                            });
                        } else {
                            rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                                @Override
                                public void onViewClick(View v) {
                                    dismissAllowingStateLoss();
                                    MoneyExchangeInfoActivity.start(getContext());
                                }
                            });
                        }
                        break;
                }
            }
        }
    }

    /**
     * watchTimes 总视频次数
     *
     */
    private void initSign(int watchTimes) {
        // Counts one video toward a normal sign and signs once the count reaches watchTimes. With
        // AdConfig.OPEN_AD the count is only added in onReward, so a closed or failed ad adds
        // nothing; without ads each click counts as one view. Below the threshold, querySignData
        // reloads the state and repaints. For example, with watchTimes 10 and a stored count of 9,
        // the next reward makes it 10, and since 10 >= 10, SignInModel.sign runs.
        if (AdConfig.OPEN_AD) {
            // The dialog is hidden rather than dismissed while the video plays. This fragment and
            // its views stay alive, so the reward callback can update them, and the dialog shows
            // again when the ad closes or fails.
            getDialog().hide();
            // getActivity() hosts the ad. The callback extends ShowAgainRewardCallBack, so besides
            // counting on reward, the dialog hidden above is shown again when the ad completes or
            // fails.
            AdManage.getInstance().showRewardVideoAd(getActivity(), new ShowAgainRewardCallBack() {
                @Override
                public void onReward() {
                    // getDialog() is null-checked before show(), because the reward can arrive
                    // after the fragment's dialog is gone.
                    if (getDialog() != null) {
                        getDialog().show();
                    }
                    // The count is kept in SignInManager, not in this dialog, so it outlives this
                    // dialog instance. The comparison uses >=, so a count already past the
                    // threshold still leads to a sign.
                    SignInManager.getInstance().addSignInVideosTimes();
                    if (SignInManager.getInstance().getSignInVideosTimes() >= watchTimes) {
                        // Signing is asynchronous; the dialog stays up until onCallBack runs with
                        // the server result.
                        SignInModel.getInstance().sign(getContext(), new SignResultCallBack() {
                            @Override
                            public void onCallBack(SignResultBean bean) {
                                // Ball 6 is moved from 0 to 1 only while it is still 0, and
                                // BallStatusEvent is posted only in that case, so later signs do
                                // not post it again.
                                if (BallManager.getInstance().getBallStatus(6) == 0) {
                                    BallManager.getInstance().saveBallStatus(6,1);
                                    EventBus.getDefault().post(new BallStatusEvent());
                                }
                                // SignInManager.signIn runs before SignInEvent is posted, so
                                // subscribers that read SignInManager when handling the event see
                                // the new sign.
                                SignInManager.getInstance().signIn(getActivity());
                                EventBus.getDefault().post(new SignInEvent());
                                // The listener gets watchTimes, the threshold that was reached,
                                // rather than the stored count, together with the result bean from
                                // SignInModel.
                                dismissAllowingStateLoss();
                                mOnSignInListener.onSign(watchTimes, bean);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } else {
                        // Below the threshold the server state is reloaded so the bar and
                        // remaining count move. For example, watchTimes 14 with a count of 5
                        // redraws the bar at 5 of 14 and the text at 14 - 5 = 9 videos left.
                        querySignData();
                    }
                }
            });
        } else {
            // Without ads the dialog is never hidden, and each click is one counted view straight
            // away; the rest matches the ad branch.
            SignInManager.getInstance().addSignInVideosTimes();
            if (SignInManager.getInstance().getSignInVideosTimes() >= watchTimes) {
                SignInModel.getInstance().sign(getContext(), new SignResultCallBack() {
                    @Override
                    public void onCallBack(SignResultBean bean) {
                        if (BallManager.getInstance().getBallStatus(6) == 0) {
                            BallManager.getInstance().saveBallStatus(6,1);
                            EventBus.getDefault().post(new BallStatusEvent());
                        }
                        SignInManager.getInstance().signIn(getActivity());
                        EventBus.getDefault().post(new SignInEvent());
                        dismissAllowingStateLoss();
                        mOnSignInListener.onSign(watchTimes, bean);
                    }

                    @Override
                    public void onError() {

                    }
                });
            } else {
                querySignData();
            }
        }
    }

    /**
     * supWatchTimes 总视频次数
     *
     */
    private void initSupSign(int supWatchTimes) {
        // Same flow as initSign for a make-up sign, using the make-up counter in SignInManager and
        // SignInModel.supSign. For example, signDays 4 gives supWatchTimes 10. With 9 already
        // counted, one more reward reaches 10 and supSign runs; otherwise querySignData repaints
        // the bar at the new count.
        if (AdConfig.OPEN_AD) {
            getDialog().hide();
            AdManage.getInstance().showRewardVideoAd(getActivity(), new ShowAgainRewardCallBack() {
                @Override
                public void onReward() {
                    if (getDialog() != null) {
                        getDialog().show();
                    }
                    // The make-up counter is separate from the normal one, so videos counted here
                    // do not move today's normal sign bar.
                    SignInManager.getInstance().addSupSignInVideosTimes();
                    if (SignInManager.getInstance().getSupSignInVideosTimes() >= supWatchTimes) {
                        SignInModel.getInstance().supSign(getContext(), new SignResultCallBack() {
                            @Override
                            public void onCallBack(SignResultBean bean) {
                                // Unlike a normal sign, a make-up success does not touch the ball
                                // status, SignInManager.signIn or SignInEvent. It only dismisses
                                // and passes the threshold and the result to onSupSign.
                                dismissAllowingStateLoss();
                                mOnSignInListener.onSupSign(supWatchTimes, bean);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } else {
                        querySignData();
                    }
                }
            });
        } else {
            // No-ad branch: each click adds one to the make-up counter directly, with no hide or
            // show of the dialog.
            SignInManager.getInstance().addSupSignInVideosTimes();
            if (SignInManager.getInstance().getSupSignInVideosTimes() >= supWatchTimes) {
                SignInModel.getInstance().supSign(getContext(), new SignResultCallBack() {
                    @Override
                    public void onCallBack(SignResultBean bean) {
                        dismissAllowingStateLoss();
                        mOnSignInListener.onSupSign(supWatchTimes, bean);
                    }

                    @Override
                    public void onError() {

                    }
                });
            } else {
                querySignData();
            }
        }
    }

    /**
     * Repaints the dialog from signDays, supSign, todaySign and SignInManager's counters and
     * statuses. It runs once when the view is created and again after each querySignData. Each
     * handled case sets every tick, badge, label and day 1 to 6 background, so a repaint fully
     * replaces the previous look of those views.
     */
    private void initView() {
        // Make-up mode: the caption and heading image switch to the make-up set, and the give-up
        // link is shown. The bar counts make-up videos against the same thresholds initAction
        // uses.
        if (supSign) {
            tvSignInConfirm.setText("完成补签任务");
            tvGiveUpSup.setVisibility(View.VISIBLE);
            ivSignText.setBackgroundResource(R.mipmap.ic_sup_sign_in_text);
            // Pattern for signDays n. Days 1 to n get bg_sign_in_can and highlighted labels, and
            // ticks 1 to n+1 are shown. Badges 1 to n show bg_sign_in_ed, and badge n+1 shows
            // bg_sign_in_sup for the day being made up. For example, signDays 2 gives days 1 and 2
            // reached, ticks 1 to 3, badges 1 and 2 signed and badge 3 marked for make-up.
            // signDays 0 and 7 have no case.
            switch (signDays) {
                case 1:
                    progressBar.setMax(5);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    // The remaining count is the threshold minus the make-up count. With 2 counted
                    // on signDays 1, the text shows 5 - 2 = 3, and only that number takes the font
                    // color.
                    tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FFDF30\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInOk1.setVisibility(View.VISIBLE);
                    ivSignInOk2.setVisibility(View.VISIBLE);
                    ivSignInOk3.setVisibility(View.GONE);
                    ivSignInOk4.setVisibility(View.GONE);
                    ivSignInOk5.setVisibility(View.GONE);
                    ivSignInOk6.setVisibility(View.GONE);
                    ivSignInOk7.setVisibility(View.GONE);
                    ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.GONE);
                    ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus4.setVisibility(View.GONE);
                    ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.GONE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus6.setVisibility(View.GONE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus7.setVisibility(View.GONE);
                    tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 2:
                    progressBar.setMax(5);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FFDF30\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInOk1.setVisibility(View.VISIBLE);
                    ivSignInOk2.setVisibility(View.VISIBLE);
                    ivSignInOk3.setVisibility(View.VISIBLE);
                    ivSignInOk4.setVisibility(View.GONE);
                    ivSignInOk5.setVisibility(View.GONE);
                    ivSignInOk6.setVisibility(View.GONE);
                    ivSignInOk7.setVisibility(View.GONE);
                    ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus4.setVisibility(View.GONE);
                    ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.GONE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus6.setVisibility(View.GONE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus7.setVisibility(View.GONE);
                    tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 3:
                    progressBar.setMax(5);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FFDF30\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInOk1.setVisibility(View.VISIBLE);
                    ivSignInOk2.setVisibility(View.VISIBLE);
                    ivSignInOk3.setVisibility(View.VISIBLE);
                    ivSignInOk4.setVisibility(View.VISIBLE);
                    ivSignInOk5.setVisibility(View.GONE);
                    ivSignInOk6.setVisibility(View.GONE);
                    ivSignInOk7.setVisibility(View.GONE);
                    ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus4.setVisibility(View.VISIBLE);
                    ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.GONE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus6.setVisibility(View.GONE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus7.setVisibility(View.GONE);
                    tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 4:
                    progressBar.setMax(10);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FFDF30\">" + (10 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInOk1.setVisibility(View.VISIBLE);
                    ivSignInOk2.setVisibility(View.VISIBLE);
                    ivSignInOk3.setVisibility(View.VISIBLE);
                    ivSignInOk4.setVisibility(View.VISIBLE);
                    ivSignInOk5.setVisibility(View.VISIBLE);
                    ivSignInOk6.setVisibility(View.GONE);
                    ivSignInOk7.setVisibility(View.GONE);
                    ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus4.setVisibility(View.VISIBLE);
                    ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus5.setVisibility(View.VISIBLE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus6.setVisibility(View.GONE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus7.setVisibility(View.GONE);
                    tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 5:
                    progressBar.setMax(14);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FFDF30\">" + (14 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInOk1.setVisibility(View.VISIBLE);
                    ivSignInOk2.setVisibility(View.VISIBLE);
                    ivSignInOk3.setVisibility(View.VISIBLE);
                    ivSignInOk4.setVisibility(View.VISIBLE);
                    ivSignInOk5.setVisibility(View.VISIBLE);
                    ivSignInOk6.setVisibility(View.VISIBLE);
                    ivSignInOk7.setVisibility(View.GONE);
                    ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus4.setVisibility(View.VISIBLE);
                    ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.VISIBLE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus6.setVisibility(View.VISIBLE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus7.setVisibility(View.GONE);
                    tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 6:
                    progressBar.setMax(20);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FFDF30\">" + (20 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInOk1.setVisibility(View.VISIBLE);
                    ivSignInOk2.setVisibility(View.VISIBLE);
                    ivSignInOk3.setVisibility(View.VISIBLE);
                    ivSignInOk4.setVisibility(View.VISIBLE);
                    ivSignInOk5.setVisibility(View.VISIBLE);
                    ivSignInOk6.setVisibility(View.VISIBLE);
                    ivSignInOk7.setVisibility(View.VISIBLE);
                    ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus4.setVisibility(View.VISIBLE);
                    ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.VISIBLE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus6.setVisibility(View.VISIBLE);
                    // At signDays 6 the n+1 rule reaches day seven, so tick 7 and badge 7 with
                    // bg_sign_in_sup are shown, and all six labels are highlighted.
                    ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus7.setVisibility(View.VISIBLE);
                    tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    break;
            }
        } else {
            // Normal mode: the give-up link is hidden and the heading image switches back to the
            // sign-in one.
            tvGiveUpSup.setVisibility(View.GONE);
            ivSignText.setBackgroundResource(R.mipmap.ic_sign_in_text);
            // After today's sign the bar is forced full at 1 of 1, whatever the counter holds.
            // Only days 6 and 7 change the caption further, inside the switch.
            if (todaySign) {
                tvSignInConfirm.setText("已签到");
                progressBar.setMax(1);
                progressBar.setProgress(1);
                tvSignDesc.setText("今日已签到");
                // Pattern for signDays n after today's sign. Days 1 to n, capped at six, get
                // bg_sign_in_can and highlighted labels. Ticks 1 to n and badges 1 to n are shown,
                // each visible badge using bg_sign_in_ed. For example, signDays 3 gives three
                // ticks and three signed badges, with days 4 to 6 on bg_sign_in_cant. signDays 0
                // has no case here.
                switch (signDays) {
                    case 1:
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.GONE);
                        ivSignInOk3.setVisibility(View.GONE);
                        ivSignInOk4.setVisibility(View.GONE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.GONE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus7.setVisibility(View.GONE);
                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 2:
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.GONE);
                        ivSignInOk4.setVisibility(View.GONE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);
                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 3:
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.GONE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);
                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 4:
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.VISIBLE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus7.setVisibility(View.GONE);
                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 5:
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.VISIBLE);
                        ivSignInOk5.setVisibility(View.VISIBLE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);
                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 6:
                        // The caption follows the same day-six status split as initAction: 0 or 2
                        // reads as already claimed, and any other status invites claiming.
                        if (SignInManager.getInstance().getStatusReceive6Days() == 0 || SignInManager.getInstance().getStatusReceive6Days() == 2) {
                            tvSignInConfirm.setText("已领点券");
                        } else {
                            tvSignInConfirm.setText("去领点券");
                        }
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.VISIBLE);
                        ivSignInOk5.setVisibility(View.VISIBLE);
                        ivSignInOk6.setVisibility(View.VISIBLE);
                        ivSignInOk7.setVisibility(View.GONE);
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.VISIBLE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus7.setVisibility(View.GONE);
                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        break;
                    case 7:
                        // Day-seven caption: status 0 or 2 shows the already-chosen wording and
                        // any other status the go-choose wording. Each comes in a skin or goods
                        // form chosen by Constant.IS_SKIN.
                        if (SignInManager.getInstance().getStatusReceive7Days() == 0 || SignInManager.getInstance().getStatusReceive7Days() == 2) {
                            if (Constant.IS_SKIN) {
                                tvSignInConfirm.setText("已选皮肤");
                            } else {
                                tvSignInConfirm.setText("已选商品");
                            }
                        } else {
                            if (Constant.IS_SKIN) {
                                tvSignInConfirm.setText("去选皮肤");
                            } else {
                                tvSignInConfirm.setText("去选商品");
                            }
                        }
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.VISIBLE);
                        ivSignInOk5.setVisibility(View.VISIBLE);
                        ivSignInOk6.setVisibility(View.VISIBLE);
                        ivSignInOk7.setVisibility(View.VISIBLE);
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.VISIBLE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus7.setVisibility(View.VISIBLE);
                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        break;
                }
            } else {
                // Not yet signed today: the caption invites signing, and the bar counts the normal
                // video counter rather than the make-up one.
                tvSignInConfirm.setText("立即签到");
                // Pattern for signDays n before today's sign. Days 1 to n+1 get bg_sign_in_can and
                // labels 1 to n+1 are highlighted, marking the day about to be signed, while ticks
                // and badges cover only days 1 to n. For example, signDays 0 highlights day 1 and
                // shows no ticks or badges. Day and label highlights stop at six, and signDays 7
                // has no case here.
                switch (signDays) {
                    case 0:
                        progressBar.setMax(1);
                        // Days 0 to 3 need a single video, so the bar is 0 or 1 of 1, and the
                        // texts name a fixed reward rather than a remaining count.
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FFDF30\">1</font>次视频即可获得金币*<font color=\"#FFDF30\">288</font>"));
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInOk1.setVisibility(View.GONE);
                        ivSignInOk2.setVisibility(View.GONE);
                        ivSignInOk3.setVisibility(View.GONE);
                        ivSignInOk4.setVisibility(View.GONE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.GONE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.GONE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus7.setVisibility(View.GONE);
                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 1:
                        progressBar.setMax(1);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FFDF30\">1</font>次视频即可获得活跃度*<font color=\"#FFDF30\">20</font>"));
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.GONE);
                        ivSignInOk3.setVisibility(View.GONE);
                        ivSignInOk4.setVisibility(View.GONE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus2.setVisibility(View.GONE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);
                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 2:
                        progressBar.setMax(1);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FFDF30\">1</font>次视频即可获得金币*<font color=\"#FFDF30\">888</font>"));
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.GONE);
                        ivSignInOk4.setVisibility(View.GONE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);
                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 3:
                        progressBar.setMax(1);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FFDF30\">1</font>次视频即可获得活跃度*<font color=\"#FFDF30\">50</font>"));
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.GONE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus7.setVisibility(View.GONE);
                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 4:
                        progressBar.setMax(10);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        // From day four on the number in the text is the remaining count. With a
                        // threshold of 10 and 4 counted, the bar is at 4 of 10 and the text shows
                        // 6.
                        tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FFDF30\">" + (10 - SignInManager.getInstance().getSignInVideosTimes()) +
                                "</font>次视频即可获得活跃度*<font color=\"#FFDF30\">38</font>，" +
                                "金币*<font color=\"#FFDF30\">488</font>"));
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.VISIBLE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);
                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 5:
                        progressBar.setMax(14);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        // The day-five reward text depends on sixHasExchange, in step with the
                        // day-six gift image and label chosen in onCreateView.
                        if (!sixHasExchange) {
                            tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FFDF30\">" + (14 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得<font color=\"#FFDF30\">点券礼包</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FFDF30\">" + (14 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得<font color=\"#FFDF30\">福利大礼包</font>"));
                        }
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.VISIBLE);
                        ivSignInOk5.setVisibility(View.VISIBLE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);
                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        break;
                    case 6:
                        //6号领取了存为2
                        //6号还没有领取金币存为1
                        if (SignInManager.getInstance().getStatusReceive6Days() == 1) {
                            progressBar.setMax(1);
                            progressBar.setProgress(1);
                            tvSignDesc.setText("补签完成，去领点券吧");
                            tvSignInConfirm.setText("去领点券");
                        } else {
                            // Any other status counts toward 20 videos, with the reward wording
                            // chosen by Constant.IS_SKIN. For example, 12 counted gives a bar at
                            // 12 of 20 and 8 in the text.
                            progressBar.setMax(20);
                            progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                            String text;
                            if (Constant.IS_SKIN) {
                                text = "观看<font color=\"#FFDF30\">" + (20 - SignInManager.getInstance().getSignInVideosTimes()) +
                                        "</font>次视频即可获得<font color=\"#FFDF30\">高级自选皮肤</font>";
                            } else {
                                text = "观看<font color=\"#FFDF30\">" + (20 - SignInManager.getInstance().getSignInVideosTimes()) +
                                        "</font>次视频即可获得<font color=\"#FFDF30\">高级自选商品</font>";
                            }
                            tvSignDesc.setText(Html.fromHtml(text));
                        }
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.VISIBLE);
                        ivSignInOk5.setVisibility(View.VISIBLE);
                        ivSignInOk6.setVisibility(View.VISIBLE);
                        ivSignInOk7.setVisibility(View.GONE);
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.VISIBLE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);
                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        break;
                }
            }
        }
    }

    /**
     * Runs each time the dialog starts, after the view exists, and sizes the window. The dialog is
     * centered at 85 percent of the screen width and content height, with the area behind dimmed
     * at 0.8.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.dimAmount = 0.8f;
        // The width is truncated to an int. For example, a display 1080 pixels wide gives
        // (int)(1080 * 0.85) = 918 pixels.
        layoutParams.width = (int) (dm.widthPixels * 0.85);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Stores a single callback target, and a later call replaces the earlier one. Call it before
     * showing the dialog, because the close, give-up and success paths use the field directly.
     */
    public void setListener(OnSignInListener listener) {
        mOnSignInListener = listener;
    }

    /**
     * Reloads the sign state from SignInModel after a counted video that did not reach the
     * threshold, then rebuilds the button action and the display from the new values.
     */
    private void querySignData() {
        SignInModel.getInstance().getSigns(getContext(), true, new SignDataCallBack() {
            @Override
            public void onCallBack(SignDataBean bean) {
                // Only signDays, supSign and todaySign are refreshed, and sixHasExchange keeps its
                // constructor value. If the server now reports another mode, for example supSign
                // turned false, the following repaint switches the whole dialog to that mode.
                signDays = bean.getSign();
                supSign = bean.getSupSign();
                todaySign = bean.getTodaySign();
                // Neither method writes the fields the other reads, so running initAction before
                // initView here gives the same result as the order used in onCreateView.
                initAction();
                initView();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Callbacks to the owner of the dialog. Each one is called after dismissAllowingStateLoss, so
     * the owner can show its own follow-up screen.
     */
    public interface OnSignInListener {
        /**
         * videoTimes is the threshold that was reached (1, 10, 14 or 20), not the stored count;
         * bean is the result from SignInModel.sign.
         */
        void onSign(int videoTimes, SignResultBean bean);

        /**
         * videoTimes is the make-up threshold that was reached (5, 10, 14 or 20); bean is the
         * result from SignInModel.supSign.
         */
        void onSupSign(int videoTimes, SignResultBean bean);

        /**
         * Called after the close icon dismisses the dialog; an exception thrown from it is caught
         * and printed.
         */
        void onClose();

        /**
         * Called from the give-up link, which only gets a listener in make-up mode.
         */
        void onGiveUpSup();
    }

    /** Shows the hidden dialog again when the ad closes, rewarded or not, or does not play. */
    private class ShowAgainRewardCallBack extends RewardVideoAdCallBackImpls {
        /**
         * onReward in the anonymous subclasses also calls show(), so the dialog can receive show()
         * from both places for one ad.
         */
        @Override
        public void onAdComplete() {
            if (getDialog() != null) {
                getDialog().show();
            }
        }

        /**
         * An ad error takes the same path as completion, so the hidden dialog comes back. No video
         * is counted, because counting happens only in onReward.
         */
        @Override
        public void onError(String error) {
            onAdComplete();
        }
    }
}
