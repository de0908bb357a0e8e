/*
 * Drives the daily sign-in dialog from server data and routes each sign, make-up sign or give-up
 * choice to a result dialog, a welfare choice or the cash exchange screen. querySignData always
 * shows the dialog and calls itself again from several result callbacks and from the give-up
 * dialog, so the user returns to a freshly loaded sign-in view. openSignAtMain fetches the same
 * data but shows the dialog only when today is unsigned. Its refreshes go through querySignData,
 * so later reopenings happen even after signing. The SignListener is passed along unchanged and
 * hears onClose when the dialog closes, a fetch fails or nothing needs showing.
 */
package com.pritania.util;

import androidx.fragment.app.FragmentActivity;

import com.pritania.activity.MoneyExchangeInfoActivity;
import com.pritania.common.SignInManager;
import com.pritania.dialog.GiveUpSupSignInDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.model.SignInModel;
import com.pritania.plugs.SignDataCallBack;

public class SignHelper {

    /**
     * getSigns is called with true here and with false in openSignAtMain. Its data callback is the
     * only path that builds the dialog.
     */
    public static void querySignData(final FragmentActivity activity, final SignListener listener) {
        SignInModel.getInstance().getSigns(activity, true, new SignDataCallBack() {
            @Override
            public void onCallBack(SignDataBean bean) {
                DialogUtil.showSignInDialog(activity.getSupportFragmentManager(), bean.getSign(), bean.getTodaySign(), bean.getSupSign(), bean.isSixHasExchange(), new SignInDialog.OnSignInListener() {
                    @Override
                    public void onSign(int continuousSign, SignResultBean resultBean) {
                        // Thresholds are tested from the highest down, so a streak of 25 takes
                        // only the 20-day branch and 16 the 14-day one. The final else covers
                        // streaks under 14.
                        if (continuousSign >= 20) {//领取20天的福利
                            // The status flag is stored before the welfare choice appears, and
                            // this branch does not reopen the sign-in dialog afterwards.
                            SignInManager.getInstance().setStatusReceive7Days(1);
                            DialogUtil.showChoiceWelfare(activity.getSupportFragmentManager(), 3);
                        }else if (continuousSign >= 14) {
                            // For 14 to 19 days, a reply with both integral and activity above
                            // zero shows an ordinary result whose callback reloads the dialog.
                            // Otherwise the reply is handled as the cash-card exchange: for
                            // example, getGetIntegral() == 0 stores the six-day flag and opens
                            // MoneyExchangeInfoActivity.
                            if (resultBean.getGetIntegral() > 0 && resultBean.getActivity() > 0) {
                                DialogUtil.showSignInResultDialog(activity.getSupportFragmentManager(), resultBean, new DialogUtil.SignCallback() {
                                    @Override
                                    public void callback() {
                                        querySignData(activity, listener);
                                    }
                                });
                            } else {//真金卡兑换
                                SignInManager.getInstance().setStatusReceive6Days(1);
                                MoneyExchangeInfoActivity.start(activity);
                            }
                        } else {
                            // A plain sign under 14 days passes a null callback, so closing the
                            // result does not bring the sign-in dialog back. The make-up path
                            // below does bring it back.
                            DialogUtil.showSignInResultDialog(activity.getSupportFragmentManager(), resultBean, null);
                        }
                    }

                    @Override
                    public void onSupSign(int continuousSign, SignResultBean resultBean) {
                        if (continuousSign >= 20) {//领取20天的福利
                            SignInManager.getInstance().setStatusReceive7Days(1);
                            DialogUtil.showChoiceWelfare(activity.getSupportFragmentManager(), 3);
                        }else if (continuousSign >= 14) {
                            if (resultBean.getGetIntegral() > 0 && resultBean.getActivity() > 0) {
                                DialogUtil.showSignInResultDialog(activity.getSupportFragmentManager(), resultBean, new DialogUtil.SignCallback() {
                                    @Override
                                    public void callback() {
                                        querySignData(activity, listener);
                                    }
                                });
                            } else {//真金卡兑换
                                SignInManager.getInstance().setStatusReceive6Days(1);
                                MoneyExchangeInfoActivity.start(activity);
                            }
                        }
                        else {
                            // After a make-up sign under 14 days, closing the result reloads the
                            // data and shows the dialog again.
                            DialogUtil.showSignInResultDialog(activity.getSupportFragmentManager(), resultBean, new DialogUtil.SignCallback() {
                                @Override
                                public void callback() {
                                    querySignData(activity, listener);
                                }
                            });
                        }
                    }

                    @Override
                    public void onGiveUpSup() {
                        // Both choices in the give-up dialog simply reload. The choice itself is
                        // not acted on here.
                        DialogUtil.showGiveUpSupSignInDialog(activity.getSupportFragmentManager(), new GiveUpSupSignInDialog.OnGiveUpListener() {
                            @Override
                            public void onSupSign() {
                                querySignData(activity, listener);
                            }

                            @Override
                            public void onGiveUp() {
                                querySignData(activity, listener);
                            }
                        });
                    }

                    @Override
                    public void onClose() {
                        // The caller is told only here or in onError. The result, welfare and
                        // exchange branches never call the listener.
                        listener.onClose();
                    }
                });

            }

            @Override
            public void onError() {
                // A failed fetch still reports onClose, so the caller is released even though no
                // dialog was shown.
                listener.onClose();
            }
        });
    }

    public static void openSignAtMain(final FragmentActivity activity, SignListener listener) {
        // false is passed where querySignData passes true. This entry point first decides whether
        // the dialog is needed at all.
        SignInModel.getInstance().getSigns(activity, false, new SignDataCallBack() {
            @Override
            public void onCallBack(SignDataBean bean) {
                // When today is already signed, no dialog is built and onClose fires at once
                // through the else below.
                if (!bean.getTodaySign()) {
                    DialogUtil.showSignInDialog(activity.getSupportFragmentManager(), bean.getSign(), bean.getTodaySign(), bean.getSupSign(), bean.isSixHasExchange(), new SignInDialog.OnSignInListener() {
                        @Override
                        public void onSign(int continuousSign, SignResultBean resultBean) {
                            if (continuousSign >= 20) {//领取20天的福利
                                SignInManager.getInstance().setStatusReceive7Days(1);
                                DialogUtil.showChoiceWelfare(activity.getSupportFragmentManager(), 3);
                            }else if (continuousSign >= 14) {
                                if (resultBean.getGetIntegral() > 0 && resultBean.getActivity() > 0) {
                                    DialogUtil.showSignInResultDialog(activity.getSupportFragmentManager(), resultBean, new DialogUtil.SignCallback() {
                                        @Override
                                        public void callback() {
                                            // Refreshes call querySignData rather than this
                                            // method, so the reopened dialog appears even though
                                            // today is now signed.
                                            querySignData(activity, listener);
                                        }
                                    });
                                } else {//真金卡兑换
                                    SignInManager.getInstance().setStatusReceive6Days(1);
                                    MoneyExchangeInfoActivity.start(activity);
                                }
                            } else {
                                // As in querySignData, a plain sign under 14 days passes no
                                // callback and ends without reopening.
                                DialogUtil.showSignInResultDialog(activity.getSupportFragmentManager(), resultBean, null);
                            }
                        }

                        @Override
                        public void onSupSign(int continuousSign, SignResultBean resultBean) {
                            if (continuousSign >= 20) {//领取20天的福利
                                SignInManager.getInstance().setStatusReceive7Days(1);
                                DialogUtil.showChoiceWelfare(activity.getSupportFragmentManager(), 3);
                            }else if (continuousSign >= 14) {
                                if (resultBean.getGetIntegral() > 0 && resultBean.getActivity() > 0) {
                                    DialogUtil.showSignInResultDialog(activity.getSupportFragmentManager(), resultBean, new DialogUtil.SignCallback() {
                                        @Override
                                        public void callback() {
                                            querySignData(activity, listener);
                                        }
                                    });
                                } else {//真金卡兑换
                                    SignInManager.getInstance().setStatusReceive6Days(1);
                                    MoneyExchangeInfoActivity.start(activity);
                                }
                            } else {
                                // Make-up signs under 14 days reload through querySignData once
                                // the result closes.
                                DialogUtil.showSignInResultDialog(activity.getSupportFragmentManager(), resultBean, new DialogUtil.SignCallback() {
                                    @Override
                                    public void callback() {
                                        querySignData(activity, listener);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onGiveUpSup() {
                            // Both give-up choices reload through querySignData, with the same
                            // listener.
                            DialogUtil.showGiveUpSupSignInDialog(activity.getSupportFragmentManager(), new GiveUpSupSignInDialog.OnGiveUpListener() {
                                @Override
                                public void onSupSign() {
                                    querySignData(activity, listener);
                                }

                                @Override
                                public void onGiveUp() {
                                    querySignData(activity, listener);
                                }
                            });
                        }

                        @Override
                        public void onClose() {
                            listener.onClose();
                        }
                    });

                } else {
                    // Today is already signed: skip the dialog and hand control straight back to
                    // the caller.
                    listener.onClose();
                }
            }

            @Override
            public void onError() {
                // On a fetch error the caller is released the same way as when there is nothing to
                // show.
                listener.onClose();
            }
        });
    }

    /**
     * Single callback that both entry points use to say the sign-in step is over: the dialog
     * closed, loading failed, or today was already signed.
     */
    public interface SignListener{
        void onClose();
    }
}
