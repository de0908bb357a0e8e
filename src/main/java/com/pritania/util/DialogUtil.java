/*
 * Static helpers that build dialog fragments, set whether back or outside taps may dismiss them,
 * attach a listener and add them to a fragment manager under a tag, committing with state loss
 * allowed. Each helper either receives the manager or gets it by casting the passed Context or
 * Activity to BaseActivity, MainActivity or FragmentActivity, so callers must pass a matching
 * activity. Several helpers form reward chains: a confirm tap plays a rewarded video through
 * AdManage, the reward credits coins or activity points through ScoreModel or ActiveModel, and
 * that model's callback opens the next dialog of the same chain, so the chain repeats until the
 * user cancels. Two nested interfaces adapt the generic callback types to simpler confirm, cancel
 * and close methods.
 */
package com.pritania.util;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.core.login.LoginDisclaimerDialog;
import com.pritania.core.main.MainActivity;
import com.pritania.core.raffle_pool.bean.RafflePoolLastDrawRecordBean;
import com.pritania.core.raffle_pool.dialog.RafflePoolOpenPrizeDialog;
import com.pritania.core.risk.EmulatorDialog;
import com.pritania.core.vest.PrizeVestDialog;
import com.pritania.core.zero_bidding.dialog.ZeroBiddingDialog;
import com.pritania.core.zero_bidding.dialog.ZeroBiddingFailureDialog;
import com.pritania.core.zero_bidding.dialog.ZeroBiddingFailureMoreDialog;
import com.pritania.core.zero_bidding.dialog.ZeroBiddingSuccessDialog;
import com.pritania.core.zero_bidding.dialog.ZeroBiddingSuccessMoreDialog;
import com.pritania.core.zero_bidding.dialog.ZeroBiddingTipsDialog;
import com.pritania.core.zero_bidding.entity.OutBiddingInfo;
import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess;
import com.pritania.dialog.ChoiceWelfareDialog;
import com.pritania.dialog.ClockInChangeSkinDialog;
import com.pritania.dialog.ComposeDialog;
import com.pritania.dialog.ComposeFailDialog;
import com.pritania.dialog.CompoundFailDialog;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.dialog.CriticalPrizeDialog;
import com.pritania.dialog.DisclaimerDialog;
import com.pritania.dialog.DrawRecordDialog;
import com.pritania.dialog.DrawResultDialog;
import com.pritania.dialog.DrawResultLongDialog;
import com.pritania.dialog.EnsureExchangeDialog;
import com.pritania.dialog.ExchangeSuccessDialog;
import com.pritania.dialog.ExitAppTipDialog;
import com.pritania.dialog.ExitCriticalExchangeDialog;
import com.pritania.dialog.ExitRankingDialog;
import com.pritania.dialog.ExitRankingInTenDialog;
import com.pritania.dialog.FreeCarRunNoticeDialog;
import com.pritania.dialog.FriendHelpListDialog;
import com.pritania.dialog.GameDialog;
import com.pritania.dialog.GetActiveDialog;
import com.pritania.dialog.GetFragmentResultDialog;
import com.pritania.dialog.GiveUpSupOneLine;
import com.pritania.dialog.GiveUpSupSignInDialog;
import com.pritania.dialog.GongZhongHaoDialog;
import com.pritania.dialog.InviteDialog;
import com.pritania.dialog.InviteInfoDialog;
import com.pritania.dialog.InviteListDialog;
import com.pritania.dialog.LoopCriticalDialog;
import com.pritania.dialog.NewExchangeSuccessDialog;
import com.pritania.dialog.NewRankingResultDialog;
import com.pritania.dialog.OpenNotificationDialog;
import com.pritania.dialog.PropertyDialog;
import com.pritania.dialog.QuitDialog;
import com.pritania.dialog.Ranking20PrizeDialog;
import com.pritania.dialog.RankingCopyDialog;
import com.pritania.dialog.RankingEndDialog;
import com.pritania.dialog.RankingFragmentResultDialog;
import com.pritania.dialog.RankingHelpDialog;
import com.pritania.dialog.RankingHelpResultDialog;
import com.pritania.dialog.RankingHistoryDialog;
import com.pritania.dialog.RankingRemindDialog;
import com.pritania.dialog.RankingResultDialog;
import com.pritania.dialog.RankingRushDialog;
import com.pritania.dialog.RankingRushResultDialog;
import com.pritania.dialog.RankingTimeOutDialog;
import com.pritania.dialog.RankingUnder20Dialog;
import com.pritania.dialog.RankingUpDialog;
import com.pritania.dialog.RankingUseRushCardDialog;
import com.pritania.dialog.RankingUseRushCardRemindDialog;
import com.pritania.dialog.RuleDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.ScoreExchangeDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.SignInResultDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.dialog.SvgaDrawResultDialog;
import com.pritania.dialog.UseRushCardDialog;
import com.pritania.dialog.WarnRankingStrongDialog;
import com.pritania.entity.DrawRecordBean;
import com.pritania.entity.DrawResultItemBean;
import com.pritania.entity.FriendHelpBean;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.Product;
import com.pritania.entity.PropertyBean;
import com.pritania.entity.ScoreBean;
import com.pritania.entity.SignResultBean;
import com.pritania.entity.TakeFragmentBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.ExchangeSuccessCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

import java.util.List;

/**
 * 展示dialog
 */
public class DialogUtil {
    /**
     * Adds a GameDialog the caller has already built under the tag "game_dialog", keeping whatever
     * cancelable flag and listener the caller set. FragmentTransaction.add does not check for an
     * existing fragment with the same tag, so calling this twice shows two dialogs.
     */
    public static void showGameDialog(FragmentManager fragmentManager, GameDialog gameDialog) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(gameDialog, "game_dialog");
        // commitAllowingStateLoss queues the transaction to run on the main thread rather than
        // running it at once. Unlike commit, it does not throw when the activity has already saved
        // its state, but then the dialog can be lost if the activity is later restored. Every
        // helper here that uses it behaves the same way.
        ft.commitAllowingStateLoss();
    }

    /**
     * The rule text goes straight to the RuleDialog constructor. Nothing sets the cancelable flag,
     * so the dialog keeps its default and back or outside taps can close it.
     */
    public static void showRuleDialog(FragmentManager fragmentManager,String rule) {
        RuleDialog ruleDialog=new RuleDialog(rule);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(ruleDialog, "rule");
        ft.commitAllowingStateLoss();
    }

    /**
     * Shown uncancelable, so the user can leave it only through the controls that report to the
     * listener.
     */
    public static void showEmulatorDialog(Context context, EmulatorDialog.Listener listener) {
        EmulatorDialog emulatorDialog = new EmulatorDialog();
        emulatorDialog.setCancelable(false);
        emulatorDialog.setListener(listener);
        try {
            // The cast to BaseActivity is inside the try. A Context of any other type throws
            // ClassCastException, which is caught and printed, and no dialog appears.
            FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            ft.add(emulatorDialog, "free_dialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns without showing anything when fragmentManager is null. Because the dialog is
     * uncancelable, leaveCallBack is the caller's only signal that the user has acted.
     */
    public static void showClockInChangeSkinDialog(FragmentManager fragmentManager, ClockInChangeSkinDialog.LeaveCallBack leaveCallBack) {
        if (fragmentManager == null) return;
        ClockInChangeSkinDialog dialog = new ClockInChangeSkinDialog();
        dialog.setCancelable(false);
        dialog.setLeaveCallBack(leaveCallBack);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // An empty tag, used by many helpers here, means the dialog cannot be found later by a
        // unique name through findFragmentByTag.
        ft.add(dialog, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * Behaves like the four-argument overload below with desc set to the empty string. It shows
     * the score with the doubling button text, and the listener receives both confirm and cancel.
     */
    public static void showDoubleKillDialog(FragmentManager fragmentManager, double score, ScoreChangeTipDialog.Listener listener) {
        if (fragmentManager == null) return;
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("立即翻倍", "", false, score);
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialog, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * Returns early when fragmentManager is null. The caller's description becomes the dialog's
     * second line, and the dialog is uncancelable, so the listener handles every way out.
     */
    public static void showDoubleKillDialog(FragmentManager fragmentManager, double score, String desc, ScoreChangeTipDialog.Listener listener) {
        if (fragmentManager == null) return;
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("立即翻倍", desc, false, score);
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialog, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * Runs an open-ended coin loop. Each confirm plays a rewarded video. On reward, ScoreManager
     * picks a random amount, ScoreModel credits it, and the credit callback shows a fresh copy of
     * this dialog with that amount. onCancel is empty, so a cancel tap ends the chain. Example: a
     * reward of 35.0 is credited with ID_ADD_SCORE_4 and TYPE_SCORE_1, and the next dialog shows
     * 35.0.
     */
    public static void showLoopDialog(Activity activity, FragmentManager fragmentManager, double score) {
        // Both arguments are checked before anything is built, because both are captured by the
        // callbacks and used in every later round.
        if (fragmentManager == null) return;
        if (activity == null) return;
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("继续获得金币", "", false, score);
        dialog.setCancelable(false);
        dialog.setListener(new ScoreChangeTipDialog.Listener() {
            @Override
            public void onConfirm() {
                // The activity both hosts the video and serves as the Context for the random
                // amount, the credit request and the coin sound.
                AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        // This local score shadows the parameter, so the next dialog shows the
                        // amount just credited, not the amount this dialog displayed.
                        double score = ScoreManager.getInstance().addRandomScore(activity);
                        new ScoreModel().addScore(activity,
                                ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, data -> {
                                    // MediaPlayer.create returns null when the player cannot be
                                    // created, hence the check before start. It is released once
                                    // the sound has played.
                                    MediaPlayer mMediaPlayer = MediaPlayer.create(activity, R.raw.base_coin_drop);
                                    if (null != mMediaPlayer) {
                                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                        mMediaPlayer.start();
                                    }
                                    // The next round opens inside the addScore callback, so a new
                                    // dialog appears only after the credit reports back. The same
                                    // fragmentManager hosts every round.
                                    showLoopDialog(activity, fragmentManager, score);
                                });
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialog, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * Coin loop with a countdown text. Unlike the three-argument overload, each reward also bumps
     * the draw-card show counter and the ScoreManager view count, and every tenth view pays
     * triple. isHit goes to the dialog constructor unchanged, and the desc text is formatted by
     * the previous round.
     */
    public static void showLoopDialog(Activity activity,FragmentManager fragmentManager,double score,String desc,boolean isHit) {
        if (fragmentManager == null) return;
        if (activity == null) return;
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("继续获得金币",desc, false, score,isHit);
        dialog.setCancelable(false);
        dialog.setListener(new ScoreChangeTipDialog.Listener() {
            @Override
            public void onConfirm() {
                AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        // Both counters rise before the amount is drawn, so the modulo test below
                        // sees a count that already includes this view.
                        SpCardCompose.addDrawCardShowTimes();
                        ScoreManager.getInstance().addTimes(activity);
                        // Example of the tripling: with a count of 20 after addTimes, 20 % 10 is
                        // 0, so a random 12.0 becomes 36.0. A count of 21 leaves the amount
                        // unchanged.
                        double score = ScoreManager.getInstance().addRandomScore(activity);
                        // every tenth view triples the reward
                        if (ScoreManager.getInstance().getTimes(activity) % 10 == 0) {
                            score = score * 3;
                        }
                        // The lambda can capture only effectively final locals, and score is
                        // reassigned above, so a final copy is taken for the next dialog.
                        double finalScore = score;
                        // The amount is sent as the string form of score. At this point score
                        // holds the same value as finalScore, tripled or not.
                        new ScoreModel().addScore(activity,
                                ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, data -> {
                                    // Same sound handling as the first loop: nothing plays if
                                    // create returns null, and the player is released when
                                    // playback completes.
                                    MediaPlayer mMediaPlayer = MediaPlayer.create(activity, R.raw.base_coin_drop);
                                    if (null != mMediaPlayer) {
                                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                        mMediaPlayer.start();
                                    }
                                    // Reads the cycle position from the updated count. With a
                                    // count of 7, time is 7 and the text asks for 3 more views,
                                    // with isHit false. With a count of 20, time is 0, the text
                                    // asks for 10 more, and isHit is true because this round was
                                    // the tripled one. The expression 10 - time is a long, which
                                    // %d accepts.
                                    long time = ScoreManager.getInstance().getTimes(activity) % 10;
                                    showLoopDialog(activity, fragmentManager, finalScore,
                                            String.format("再观看%d次将获得<font color=\"#FF0000\">“超暴击”</font>金币", 10 - time),
                                            ScoreManager.getInstance().getTimes(activity) % 10 == 0);
                                });
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialog, "");
        ft.commitAllowingStateLoss();
    }


    /**
     * Uncancelable agreement dialog. The instance is returned as a handle, but the transaction is
     * only queued, so the fragment is not yet attached when this method returns.
     */
    public static DisclaimerDialog showDisclaimerDialog(FragmentManager fragmentManager, DisclaimerDialog.OnAgreeListener listener) {
        DisclaimerDialog disclaimerDialog = new DisclaimerDialog();
        disclaimerDialog.setCancelable(false);
        disclaimerDialog.setOnAgreeListener(listener);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(disclaimerDialog, "");
        ft.commitAllowingStateLoss();
        return disclaimerDialog;
    }

    /**
     * Same pattern as the disclaimer helper, and it reuses DisclaimerDialog.OnAgreeListener as its
     * listener type. The returned instance is not yet attached on return.
     */
    public static ExitAppTipDialog showExitAppTipDialog(FragmentManager fragmentManager, DisclaimerDialog.OnAgreeListener listener) {
        ExitAppTipDialog exitAppTipDialog = new ExitAppTipDialog();
        exitAppTipDialog.setCancelable(false);
        exitAppTipDialog.setOnAgreeListener(listener);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(exitAppTipDialog, "");
        ft.commitAllowingStateLoss();
        return exitAppTipDialog;
    }

    /**
     * SimpleTipDialog with an empty second line. A confirm tap calls callBack with an empty
     * string. A null callBack makes confirm do nothing here, and cancel is ignored.
     */
    public static void showFreeDialog(Context context, String content, String buttonText, CallBack callBack) {
        SimpleTipDialog freeDialog = new SimpleTipDialog(content, "", buttonText);
        freeDialog.setCancelable(false);
        freeDialog.setListener(new SimpleTipDialog.Listener() {
            @Override
            public void onConfirm() {
                if (callBack != null) {
                    callBack.call("");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        try {
            // The cast is inside the try, so a Context other than BaseActivity is caught and
            // printed, and nothing shows.
            FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            ft.add(freeDialog, "free_dialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A confirm tap plays a rewarded video, and callback runs with null only after the reward
     * fires. callback is invoked without a null check, so callers must pass one.
     */
    public static void showSimpleAdDialog(Context context, String content, String secondContent, String buttonText,CallBack callback) {
        SimpleTipDialog freeDialog = new SimpleTipDialog(content, secondContent, buttonText);
        freeDialog.setCancelable(false);
        freeDialog.setListener(new SimpleTipDialog.Listener() {
            @Override
            public void onConfirm() {
                // This cast to Activity runs only when the user taps confirm. Any BaseActivity
                // passes it, because BaseActivity instances are handed to Activity parameters
                // elsewhere in this class.
                AdManage.getInstance().showRewardVideoAd((Activity) context, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        callback.call(null);
                    }
                });

            }
            @Override
            public void onCancel() {

            }
        });

        // No try surrounds this cast, unlike showFreeDialog, so a Context that is not a
        // BaseActivity throws here.
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(freeDialog, "simple_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Login version of the disclaimer: uncancelable, with the agree listener set before the add is
     * queued. The scheduled instance is returned.
     */
    public static LoginDisclaimerDialog showLoginDisclaimerDialog(FragmentManager fragmentManager, LoginDisclaimerDialog.LoginOnAgreeListener listener) {
        LoginDisclaimerDialog loginDisclaimerDialog = new LoginDisclaimerDialog();
        loginDisclaimerDialog.setCancelable(false);
        loginDisclaimerDialog.setLoginOnAgreeListener(listener);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(loginDisclaimerDialog, "");
        ft.commitAllowingStateLoss();
        return loginDisclaimerDialog;
    }


    /**
     * Uncancelable and without a listener, so back or outside taps cannot close it. The returned
     * instance is the caller's only handle.
     */
    public static GongZhongHaoDialog showGongZhongHaoDialog(FragmentManager fragmentManager) {
        GongZhongHaoDialog dialog = new GongZhongHaoDialog();
        dialog.setCancelable(false);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialog, "");
        ft.commitAllowingStateLoss();
        return dialog;
    }

    /**
     * Cancelable by back or outside tap, with no listener attached. The instance is returned once
     * the add has been queued.
     */
    public static ScoreExchangeDialog showScoreExchangeDialog(FragmentManager fragmentManager) {
        ScoreExchangeDialog dialog = new ScoreExchangeDialog();
        dialog.setCancelable(true);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialog, "");
        ft.commitAllowingStateLoss();
        return dialog;
    }

    /**
     * Shows the coin prompt with a second line that counts down to the next bonus view. Confirm
     * handling goes to a listener object bound to the activity and integralActivityId. Both
     * branches build an uncancelable SimpleTipDialog with an empty button text and the tag
     * "score_dialog".
     */
    public static void showGetScoreDialog(BaseActivity activity, String content, String integralActivityId) {
        // Constant.IS_SKIN picks one of two reward schemes: DoubleKillTipListener (random coins,
        // tripled every tenth view) or CriticalTipListener (the critical cycle, with countdowns to
        // the 10- and 30-view messages).
        if (!Constant.IS_SKIN) {
            // Uses the same ten-view cycle as the counted coin loop. With 23 recorded views, 23 %
            // 10 is 3 and the text asks for 7 more. At an exact multiple of ten it asks for 10.
            String str = String.format("再观看%d次将获得<font color=\"#FF0000\">“超暴击”</font>金币", 10 - (ScoreManager.getInstance().getTimes(activity) % 10));
            SimpleTipDialog simpleTipDialog = new SimpleTipDialog(content, str, "");
            simpleTipDialog.setCancelable(false);
            simpleTipDialog.setListener(new DoubleKillTipListener(activity, integralActivityId));

            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.add(simpleTipDialog, "score_dialog");
            ft.commitAllowingStateLoss();
        } else {
            // The position in the ten-view cycle of the critical counter. Only the first-ten
            // countdown message uses it.
            long time = ScoreManager.getInstance().getCriticalTimes(activity) % 10;
            // Starts empty, and every path below assigns one of two formatted messages before the
            // dialog is built.
            String str = "";
            // With no hit record stored, the first ten views of every thirty count down to the
            // ten-view message, and views 10 to 29 count down to the thirty-view message. Example:
            // a count of 4 gives 4 % 30 = 4 and asks for 6 more; a count of 14 asks for 16 more; a
            // count of 0 asks for 10. The >= 0 test sends the negative remainder that Java's %
            // gives for a negative count to the thirty-view text.
            if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {
                if ((ScoreManager.getInstance().getCriticalTimes(activity) % 30) < 10 && (ScoreManager.getInstance().getCriticalTimes(activity) % 30) >= 0) {
                    str = String.format("再观看%d次将直接获得<font color=\"#FF0000\">“热门皮肤”</font>", (10 - time));
                } else {
                    str = String.format("再观看%d次将直接获得<font color=\"#FF0000\">“限量皮肤”</font>", (30 - ScoreManager.getInstance().getCriticalTimes(activity) % 30));
                }
            } else {
                // Once a hit record exists, only the thirty-view countdown is shown. A count of 25
                // asks for 5 more, and a count of 30 asks for 30.
                str = String.format("再观看%d次将直接获得<font color=\"#FF0000\">“限量皮肤”</font>", (30 - ScoreManager.getInstance().getCriticalTimes(activity) % 30));
            }
            SimpleTipDialog simpleTipDialog = new SimpleTipDialog(content, str, "");
            simpleTipDialog.setCancelable(false);
            simpleTipDialog.setListener(new CriticalTipListener(activity, integralActivityId));

            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.add(simpleTipDialog, "score_dialog");
            ft.commitAllowingStateLoss();

        }


    }


    /**
     * Activity-point prompt. Confirm plays a rewarded video. The reward adds 1 point of
     * TYPE_ACTIVE_MINE_VIDEO through addActiveCheckLogin, and its callback opens
     * showQuitActiveLoopDialog, whose later rounds credit TYPE_ACTIVE_DETAINMENT rather than this
     * type.
     */
    public static void showGetActiveDialog(BaseActivity activity, String content) {
        SimpleTipDialog simpleTipDialog = new SimpleTipDialog(content, "", "");
        simpleTipDialog.setCancelable(false);
        simpleTipDialog.setListener(new SimpleTipDialog.Listener() {
            @Override
            public void onConfirm() {
                AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {

                        // The activity's own fragment manager hosts the follow-up loop. The 1
                        // passed to the loop is the amount credited just before, so the first loop
                        // dialog shows it.
                        ActiveModel.getInstance().addActiveCheckLogin(activity, ActiveModel.TYPE_ACTIVE_MINE_VIDEO, 1, true,
                                data -> showQuitActiveLoopDialog(activity, activity.getSupportFragmentManager(), 1));

                    }
                });


            }

            @Override
            public void onCancel() {
            }

        });

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(simpleTipDialog, "active_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Same reward flow as the overload above, but built on GetActiveDialog with the given message,
     * under the tag "free_dialog". It also ends in showQuitActiveLoopDialog with a displayed score
     * of 1.
     */
    public static void showGetActiveDialog(BaseActivity activity, String pid, String message) {

        GetActiveDialog getActiveDialog = new GetActiveDialog(message);
        getActiveDialog.setCancelable(false);
        getActiveDialog.setListener(new GetActiveDialog.Listener() {
            @Override
            public void onConfirm(String message) {
                AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        ActiveModel.getInstance().addActiveCheckLogin(activity, ActiveModel.TYPE_ACTIVE_MINE_VIDEO, 1, true,
                                data -> showQuitActiveLoopDialog(activity, activity.getSupportFragmentManager(), 1));
                    }
                });
            }

            @Override
            public void onCancel() {
            }

        });

        // The add is wrapped in try, so a failure while the transaction is started or committed is
        // printed rather than thrown. The dialog is then simply not shown.
        try {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.add(getActiveDialog, "free_dialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Coin prompt of the get-coin entries; GetCoinListener runs the reward.
     */
    public static void showGetScoreDialog(BaseActivity activity, String content) {
        // The credit id handed to GetCoinListener is ID_ADD_SCORE_4, the same id the coin loops
        // above credit with. The tag "score_dialog" is shared with the other showGetScoreDialog
        // overload.
        SimpleTipDialog simpleTipDialog = new SimpleTipDialog(content, "", "");
        simpleTipDialog.setCancelable(false);
        simpleTipDialog.setListener(new GetCoinListener(activity, ScoreModel.ID_ADD_SCORE_4));

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(simpleTipDialog, "score_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Quit confirmation for MainActivity only. It is cancelable, and QuitDialogListener, built
     * around the activity, handles the answer.
     */
    public static void showQuitDialog(MainActivity activity) {
        QuitDialog quitDialog = new QuitDialog();
        quitDialog.setCancelable(true);
        quitDialog.setListener(new QuitDialogListener(activity));
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(quitDialog, "");
        ft.commitAllowingStateLoss();
    }

    //活跃度循环
    public static void showQuitActiveLoopDialog(Activity activity, FragmentManager fragmentManager, int score) {
        // Same loop shape as showActiveLoopDialog, except that rewards credit
        // TYPE_ACTIVE_DETAINMENT and the dialog carries its own title and second line. It returns
        // without showing anything if either argument is null.
        if (fragmentManager == null) return;
        if (activity == null) return;
        // The int score widens to the dialog's numeric parameter. Only the first dialog in a chain
        // can show a value other than 1.
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("继续看广告获取活跃度", "点击后继续观看广告", false, score);
        dialog.setCancelable(false);
        dialog.setListener(new ScoreChangeTipDialog.Listener() {
            @Override
            public void onConfirm() {
                AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        // Each view credits 1, the amount the next dialog shows; score is what
                        // the caller credited before this dialog.
                        ActiveModel.getInstance().addActiveCheckLogin(activity, ActiveModel.TYPE_ACTIVE_DETAINMENT, 1, true,
                                data -> showQuitActiveLoopDialog(activity, fragmentManager, 1));
                    }
                });

            }

            @Override
            public void onCancel() {

            }
        });
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialog, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * The host is taken by casting to MainActivity rather than BaseActivity, so only MainActivity
     * can show this tip, and the cast has no try around it. The caller's listener handles both
     * buttons.
     */
    public static void showSimpleTipDialog(Context context, String title, String content, String buttonText, SimpleTipDialog.Listener listener) {
        SimpleTipDialog simpleTipDialog = new SimpleTipDialog(title, content, buttonText);
        simpleTipDialog.setCancelable(false);
        simpleTipDialog.setListener(listener);
        FragmentTransaction ft = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(simpleTipDialog, "simple_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Maps the dialog's confirm to call() and its cancel to onClose(). A null callback disables
     * both without error.
     */
    public static void showExchangeSuccessDialog(Context context, String closeStr, String contentStr, String buttonStr, ExchangeSuccessCallBack exchangeSuccessCallBack) {
        ExchangeSuccessDialog exchangeSuccessDialog = new ExchangeSuccessDialog(closeStr, contentStr, buttonStr);
        exchangeSuccessDialog.setCancelable(false);
        exchangeSuccessDialog.setListener(new ExchangeSuccessDialog.Listener() {
            @Override
            public void onConfirm() {
                if (exchangeSuccessCallBack != null) {
                    exchangeSuccessCallBack.call();
                }
            }

            @Override
            public void onCancel() {
                if (exchangeSuccessCallBack != null) {
                    exchangeSuccessCallBack.onClose();
                }
            }
        });

        // The cast is inside the try, so a Context other than BaseActivity is printed rather than
        // thrown, and no dialog appears.
        try {
            FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            ft.add(exchangeSuccessDialog, "exchange_success");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same wiring as showExchangeSuccessDialog, but for NewExchangeSuccessDialog under the tag
     * "newExchange_success": confirm goes to call(), cancel goes to onClose(), and a null callback
     * is tolerated.
     */
    public static void showNewExchangeSuccessDialog(Context context, String closeStr, String contentStr, String buttonStr, ExchangeSuccessCallBack exchangeSuccessCallBack) {
        NewExchangeSuccessDialog exchangeSuccessDialog = new NewExchangeSuccessDialog(closeStr, contentStr, buttonStr);
        exchangeSuccessDialog.setCancelable(false);
        exchangeSuccessDialog.setListener(new NewExchangeSuccessDialog.Listener() {
            @Override
            public void onConfirm() {
                if (exchangeSuccessCallBack != null) {
                    exchangeSuccessCallBack.call();
                }
            }

            @Override
            public void onCancel() {
                if (exchangeSuccessCallBack != null) {
                    exchangeSuccessCallBack.onClose();
                }
            }
        });

        try {
            FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            ft.add(exchangeSuccessDialog, "newExchange_success");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The day and three flags pass straight to SignInDialog. The dialog is uncancelable, so only
     * its controls, reported through onSignInListener, can close it.
     */
    public static void showSignInDialog(FragmentManager fragmentManager, int day, boolean canSign, boolean canReSign, boolean isToday, SignInDialog.OnSignInListener onSignInListener) {

        SignInDialog signInDialog = new SignInDialog(day, canSign, canReSign, isToday);
        signInDialog.setCancelable(false);
        signInDialog.setListener(onSignInListener);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(signInDialog, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * The result bean goes to the dialog. SignCallback at the end of this class can be passed as
     * the close listener because it extends OnCloseListener.
     */
    public static void showSignInResultDialog(FragmentManager fragmentManager, SignResultBean signResultBean, SignInResultDialog.OnCloseListener onCloseListener) {
        SignInResultDialog signInResultDialog = new SignInResultDialog(signResultBean);
        signInResultDialog.setCancelable(false);
        signInResultDialog.setOnCloseListener(onCloseListener);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(signInResultDialog, "");
        ft.commitAllowingStateLoss();
    }


    /**
     * Uncancelable give-up prompt. Its outcome reaches the caller through onGiveUpListener.
     */
    public static void showGiveUpSupSignInDialog(FragmentManager fragmentManager, GiveUpSupSignInDialog.OnGiveUpListener onGiveUpListener) {
        GiveUpSupSignInDialog giveUpSupSignInDialog = new GiveUpSupSignInDialog();
        giveUpSupSignInDialog.setCancelable(false);
        giveUpSupSignInDialog.setListener(onGiveUpListener);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(giveUpSupSignInDialog, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows the result held in takeFragmentBean. It is uncancelable and has no listener, so the
     * caller gets no signal when it closes.
     */
    public static void showGetFragmentDialog(FragmentManager fragmentManager, TakeFragmentBean takeFragmentBean) {
        GetFragmentResultDialog getFragmentResultDialog = new GetFragmentResultDialog(takeFragmentBean);
        getFragmentResultDialog.setCancelable(false);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(getFragmentResultDialog, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * The id is passed to ComposeDialog, and the compose outcome goes to onComposeListener. Back
     * or outside taps cannot dismiss it.
     */
    public static void showComposeDialog(FragmentManager fragmentManager, String id, ComposeDialog.OnComposeListener onComposeListener) {
        ComposeDialog composeDialog = new ComposeDialog(id);
        composeDialog.setCancelable(false);
        composeDialog.setOnComposeListener(onComposeListener);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(composeDialog, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * Uncancelable with no listener, so the caller is not told when it closes.
     */
    public static void showComposeFailDialog(FragmentManager fragmentManager) {
        ComposeFailDialog composeFailDialog = new ComposeFailDialog();
        composeFailDialog.setCancelable(false);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(composeFailDialog, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * Type 7 is the only value that makes the dialog uncancelable. Any other type can be dismissed
     * by back or outside tap.
     */
    public static void showChoiceWelfare(FragmentManager fragmentManager, int type) {
        ChoiceWelfareDialog choiceWelfareDialog = new ChoiceWelfareDialog(type);
        if (type == 7) {
            choiceWelfareDialog.setCancelable(false);
        } else {
            choiceWelfareDialog.setCancelable(true);
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(choiceWelfareDialog, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * Takes BaseActivity directly, so no cast can fail. The dialog is cancelable, and the
     * OnKnowCallBack listener receives the acknowledgement.
     */
    public static void showRankingResultDialog(BaseActivity activity, String content, double score, RankingResultDialog.OnKnowCallBack listener) {
        RankingResultDialog rankingResultDialog = new RankingResultDialog(content, score);
        rankingResultDialog.setCancelable(true);
        rankingResultDialog.setOnKnowListener(listener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(rankingResultDialog, "RankingResult");
        ft.commitAllowingStateLoss();
    }


    /**
     * Like showRankingResultDialog, with an extra string passed to the dialog and the tag
     * "RankingFragmentResult".
     */
    public static void showRankingFragmentResultDialog(BaseActivity activity, String content, double score, String fragment, RankingFragmentResultDialog.OnKnowCallBack listener) {
        RankingFragmentResultDialog rankingResultDialog = new RankingFragmentResultDialog(content, score, fragment);
        rankingResultDialog.setCancelable(true);
        rankingResultDialog.setOnKnowListener(listener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(rankingResultDialog, "RankingFragmentResult");
        ft.commitAllowingStateLoss();
    }

    /**
     * The five strings go to the constructor in the given order. The dialog is cancelable, and the
     * listener receives its actions.
     */
    public static void showRankingRemindDialog(BaseActivity activity, String title, String singleRecord, String multiRecord, String maxRank, String totalScore, RankingRemindDialog.Listener listener) {
        RankingRemindDialog rankingRemindDialog = new RankingRemindDialog(title, singleRecord, multiRecord, maxRank, totalScore);
        rankingRemindDialog.setCancelable(true);
        rankingRemindDialog.setListener(listener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(rankingRemindDialog, "RankingRemind");
        ft.commitAllowingStateLoss();
    }

    /**
     * Passes the code to a cancelable RankingCopyDialog. No listener is attached.
     */
    public static void showRankingCopyDialog(BaseActivity activity, String code) {
        RankingCopyDialog rankingCopyDialog = new RankingCopyDialog(code);
        rankingCopyDialog.setCancelable(true);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(rankingCopyDialog, "RankingCopy");
        ft.commitAllowingStateLoss();
    }

    /**
     * The id, image, name, result and button text pass straight through. The dialog is cancelable
     * and has no listener.
     */
    public static void showRankingHelpResultDialog(BaseActivity activity, int id, String img, String name, String result, String buttonText) {
        RankingHelpResultDialog dialog = new RankingHelpResultDialog(id, img, name, result, buttonText);
        dialog.setCancelable(true);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "RankingHelpResult");
        ft.commitAllowingStateLoss();
    }

    /**
     * Same inputs as the help result dialog, minus the result text, plus a listener for the help
     * action.
     */
    public static void showRankingHelpDialog(BaseActivity activity, int id, String img, String name, String buttonText, RankingHelpDialog.Listener listener) {
        RankingHelpDialog dialog = new RankingHelpDialog(id, img, name, buttonText);
        dialog.setCancelable(true);
        dialog.setListener(listener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "RankingHelp");
        ft.commitAllowingStateLoss();
    }

    /**
     * Both share values go to the constructor. The dialog is cancelable and has no listener.
     */
    public static void showRankingTimeOutDialog(BaseActivity activity, String rankingShare, String rankingShareNum) {
        RankingTimeOutDialog dialog = new RankingTimeOutDialog(rankingShare, rankingShareNum);
        dialog.setCancelable(true);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "RankingTimeOut");
        ft.commitAllowingStateLoss();
    }

    /**
     * The countdown, pause and share strings pass through unchanged to a cancelable dialog.
     */
    public static void showRankingRushDialog(BaseActivity activity, String countDown, String pause, String temptShare, String temptShareNum) {
        RankingRushDialog dialog = new RankingRushDialog(countDown, pause, temptShare, temptShareNum);
        dialog.setCancelable(true);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "RankingRush");
        ft.commitAllowingStateLoss();
    }

    /**
     * Cancelable rush result with score and spare strings. No listener is attached.
     */
    public static void showRankingRushResultDialog(BaseActivity activity, String score, String spare) {
        RankingRushResultDialog dialog = new RankingRushResultDialog(score, spare);
        dialog.setCancelable(true);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "RankingRushResult");
        ft.commitAllowingStateLoss();
    }

    /**
     * Uncancelable, unlike the ranking dialogs above it, so the OnKnowCallBack path is how it
     * reports closing.
     */
    public static void showRankingHistoryDialog(BaseActivity activity, double score, RankingHistoryDialog.OnKnowCallBack listener) {
        RankingHistoryDialog dialog = new RankingHistoryDialog(score);
        dialog.setCancelable(false);
        dialog.setOnKnowListener(listener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "RankingHistory");
        ft.commitAllowingStateLoss();
    }

    //活跃度循环
    public static void showActiveLoopDialog(Activity activity, FragmentManager fragmentManager, int score) {
        // Activity-point loop. Confirm plays a rewarded video, the reward credits 1 point of
        // TYPE_ACTIVE_MINE_VIDEO, and the callback reopens this dialog showing 1, until the user
        // cancels. It returns early when either argument is null, and only the caller's first call
        // can show another score.
        if (fragmentManager == null) return;
        if (activity == null) return;
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("继续获得活跃度", "", false, score);
        dialog.setCancelable(false);
        dialog.setListener(new ScoreChangeTipDialog.Listener() {
            @Override
            public void onConfirm() {
                AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        ActiveModel.getInstance().addActiveCheckLogin(activity, ActiveModel.TYPE_ACTIVE_MINE_VIDEO, 1, true,
                                data -> showActiveLoopDialog(activity, fragmentManager, 1));
                    }
                });

            }

            @Override
            public void onCancel() {

            }
        });
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialog, "");
        ft.commitAllowingStateLoss();
    }


    /**
     * The host comes from a FragmentActivity cast, and context is also handed to the
     * ZeroBiddingDialog constructor.
     */
    public static void showZeroBiddingDialog(Context context, String text) {
        ZeroBiddingDialog biddingDialog = new ZeroBiddingDialog(text, context);
        biddingDialog.setCancelable(true);
        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(biddingDialog, "bidding_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Confirm runs one coin reward, then hands over to the three-argument showLoopDialog. This
     * first credit uses TYPE_SCORE_4 through the shared ScoreModel instance, while later rounds
     * inside showLoopDialog use TYPE_SCORE_1 with a new ScoreModel.
     */
    public static void showZeroBiddingTipsDialog(Context context) {
        ZeroBiddingTipsDialog zeroBiddingTips = new ZeroBiddingTipsDialog();
        zeroBiddingTips.setCancelable(true);
        zeroBiddingTips.setListener(new ZeroBiddingTipsDialog.Listener() {
            @Override
            public void onConfirm() {
                // The outer add needs only a FragmentActivity, but the reward path casts to
                // BaseActivity here and again below, so context must be a BaseActivity for the
                // chain to run.
                AdManage.getInstance().showRewardVideoAd((BaseActivity) context, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        double score = ScoreManager.getInstance().addRandomScore((BaseActivity) context);
                        ScoreModel.getInstance().addScore(context,
                                ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_4, data -> {
                                    MediaPlayer mMediaPlayer = MediaPlayer.create(context, R.raw.base_coin_drop);
                                    if (null != mMediaPlayer) {
                                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                        mMediaPlayer.start();
                                    }
                                    showLoopDialog(((BaseActivity) context), ((BaseActivity) context).getSupportFragmentManager(), score);
                                });
                    }
                });

            }

            @Override
            public void onCancel() {

            }
        });
        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(zeroBiddingTips, "bidding_tips_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Cancelable notice for a single outbid item. context serves both as the dialog's Context and,
     * cast to FragmentActivity, as its host.
     */
    public static void showZeroBiddingFailureDialog(Context context, OutBiddingInfo.OutBiddingInfoBean outBiddingInfoBean) {
        ZeroBiddingFailureDialog zeroBiddingFailureDialog = new ZeroBiddingFailureDialog(context, outBiddingInfoBean);
        zeroBiddingFailureDialog.setCancelable(true);
        zeroBiddingFailureDialog.setListener(new ZeroBiddingFailureDialog.Listener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(zeroBiddingFailureDialog, "bidding_failure_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Multi-item version of the failure notice, with the list and the caller's listener passed
     * through.
     */
    public static void showZeroBiddingFailureMoreDialog(Context context, List<OutBiddingInfo.OutBiddingInfoBean> beanList, ZeroBiddingFailureMoreDialog.Listener listener) {
        ZeroBiddingFailureMoreDialog zeroBiddingFailureMoreDialog = new ZeroBiddingFailureMoreDialog(context, beanList);
        zeroBiddingFailureMoreDialog.setCancelable(true);
        zeroBiddingFailureMoreDialog.setListener(listener);
        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(zeroBiddingFailureMoreDialog, "bidding_failure_more_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Cancelable success notice for one bean, hosted by the FragmentActivity cast of context.
     */
    public static void showZeroBiddingSuccessDialog(Context context, ZeroBiddingSuccess.ZeroBiddingSuccessBean bean) {
        ZeroBiddingSuccessDialog zeroBiddingSuccessDialog = new ZeroBiddingSuccessDialog(context, bean);
        zeroBiddingSuccessDialog.setCancelable(true);
        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(zeroBiddingSuccessDialog, "bidding_success_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Success notice for a list of beans, under its own tag "bidding_success_more_dialog".
     */
    public static void showZeroBiddingSuccessMoreDialog(Context context, List<ZeroBiddingSuccess.ZeroBiddingSuccessBean> beanList) {
        ZeroBiddingSuccessMoreDialog zeroBiddingSuccessDialog = new ZeroBiddingSuccessMoreDialog(context, beanList);
        zeroBiddingSuccessDialog.setCancelable(true);
        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(zeroBiddingSuccessDialog, "bidding_success_more_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Uncancelable prompt, so the listener is the only channel for the user's answer.
     */
    public static void showRankingUseRushCardDialog(BaseActivity activity, RankingUseRushCardDialog.Listener listener) {
        RankingUseRushCardDialog dialog = new RankingUseRushCardDialog();
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "rankingUseRushCard");
        ft.commitAllowingStateLoss();
    }

    /**
     * Cancelable reminder carrying the description text, with the listener for its buttons.
     */
    public static void showRankingUseRushCardRemindDialog(BaseActivity activity, String desc, RankingUseRushCardRemindDialog.Listener listener) {
        RankingUseRushCardRemindDialog dialog = new RankingUseRushCardRemindDialog(desc);
        dialog.setCancelable(true);
        dialog.setListener(listener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "rankingUseRushCardRemind");
        ft.commitAllowingStateLoss();
    }

    /**
     * The bean and type pass unchanged to FriendHelpListDialog. The help action goes to listener.
     */
    public static void showFriendHelpListDialog(BaseActivity activity, FriendHelpBean bean, int type, FriendHelpListDialog.OnHelpListener listener) {
        FriendHelpListDialog dialog = new FriendHelpListDialog(bean, type);
        dialog.setCancelable(true);
        dialog.setOnHelpListener(listener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "friend_help_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Registered under the tag "no_exchange_record", so any lookup by tag must use that string,
     * not the dialog name.
     */
    public static void showRanking20PrizeDialog(Context context, String img, int day, int rank, Ranking20PrizeDialog.Listener listener) {
        Ranking20PrizeDialog dialog = new Ranking20PrizeDialog(img, day, rank);
        dialog.setCancelable(true);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "no_exchange_record");
        ft.commitAllowingStateLoss();
    }

    /**
     * The content, company name and sync flag go to the constructor. The dialog is cancelable.
     */
    public static void showRankingUnder20Dialog(Context context, String content, String companyName, boolean showSync, RankingUnder20Dialog.Listener listener) {
        RankingUnder20Dialog dialog = new RankingUnder20Dialog(content, companyName, showSync);
        dialog.setCancelable(true);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "ranking_under_20");
        ft.commitAllowingStateLoss();
    }

    /**
     * The day string goes to a cancelable exit dialog, with the caller's listener attached.
     */
    public static void showExitRankingDialog(Context context, String day, ExitRankingDialog.Listener listener) {
        ExitRankingDialog dialog = new ExitRankingDialog(day);
        dialog.setCancelable(true);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "exit_ranking_dialog");
        ft.commitAllowingStateLoss();
    }


    /**
     * Title, content and sync flag pass through. It uses its own tag "exit_ranking_dialog_in_ten".
     */
    public static void showExitRankingInTenDialog(Context context, String title, String content, boolean showSync, ExitRankingInTenDialog.Listener listener) {
        ExitRankingInTenDialog dialog = new ExitRankingInTenDialog(title, content, showSync);
        dialog.setCancelable(true);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "exit_ranking_dialog_in_ten");
        ft.commitAllowingStateLoss();
    }

    /**
     * Cancelable result dialog with no listener. The totalScore and isFull values go to the
     * constructor.
     */
    public static void showNewRankingResultDialog(BaseActivity activity, String companyName, double totalScore, boolean isFull) {
        NewRankingResultDialog rankingResultDialog = new NewRankingResultDialog(companyName, totalScore, isFull);
        rankingResultDialog.setCancelable(true);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(rankingResultDialog, "NewRankingResult");
        ft.commitAllowingStateLoss();
    }

    /**
     * Uncancelable. The counts go to the dialog as given. The tag "dialog" is shared with the end,
     * ranking-up and draw-result helpers below, so findFragmentByTag("dialog") returns only one of
     * them when several are present.
     */
    public static void showSvgaUseRushCardDialog(Context context, String content, int cardCount, int totalCount, UseRushCardDialog.Listener listener) {
        UseRushCardDialog dialog = new UseRushCardDialog(content, cardCount, totalCount);
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Uncancelable end dialog with image, text and title, also under the shared tag "dialog".
     */
    public static void showSvgaRankingEndDialog(Context context, String img, String str, String title, RankingEndDialog.Listener listener) {
        RankingEndDialog dialog = new RankingEndDialog(img, str, title);
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * All eight strings go to the constructor in the given order. The dialog is uncancelable, and
     * the listener handles its buttons.
     */
    public static void showRankingUpDialog(Context context, String title, String firstBonus, String continuousBonus, String advancePrompt, String numberOfRanking, String companyName, String prizeName, String imgUrl, RankingUpDialog.Listener listener) {
        RankingUpDialog dialog = new RankingUpDialog(title, firstBonus, continuousBonus, advancePrompt, numberOfRanking, companyName, prizeName, imgUrl);
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Cancelable with no listener. It shares the tag "draw_result_dialog" with the two draw-result
     * helpers below.
     */
    public static void showDrawRecordDialog(Context context, DrawRecordBean record) {
        DrawRecordDialog dialog = new DrawRecordDialog(record);
        dialog.setCancelable(true);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "draw_result_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Uncancelable, so the outcome reaches the caller only through listener.
     */
    public static void showCompoundFailDialog(Context context, CompoundFailDialog.Listener listener) {
        CompoundFailDialog dialog = new CompoundFailDialog();
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "compound_fail");
        ft.commitAllowingStateLoss();
    }

    /**
     * Uncancelable, with content shown and listener attached, under the shared tag "dialog".
     */
    public static void showSvgaDrawResultDialog(Context context, String content, SvgaDrawResultDialog.Listener listener) {
        SvgaDrawResultDialog dialog = new SvgaDrawResultDialog(content);
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Cancelable list dialog. It uses the same tag as showDrawResultDialog, and either helper may
     * be called for a given list.
     */
    public static void showDrawResultLongDialog(Context context, List<DrawResultItemBean> drawResultBeanList) {
        DrawResultLongDialog dialog = new DrawResultLongDialog(drawResultBeanList);
        dialog.setCancelable(true);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "draw_result_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Same inputs and tag as showDrawResultLongDialog, built on DrawResultDialog instead.
     */
    public static void showDrawResultDialog(Context context, List<DrawResultItemBean> drawResultBeanList) {
        DrawResultDialog dialog = new DrawResultDialog(drawResultBeanList);
        dialog.setCancelable(true);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "draw_result_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Cancelable confirmation, with the caller's listener handling its buttons.
     */
    public static void showExitCriticalExchangeDialog(Context context, ExitCriticalExchangeDialog.Listener listener) {
        ExitCriticalExchangeDialog dialog = new ExitCriticalExchangeDialog();
        dialog.setCancelable(true);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "exit_critical_exchange");
        ft.commitAllowingStateLoss();
    }

    /**
     * The hit bean is passed to the dialog. The dialog is cancelable and has a listener.
     */
    public static void showCriticalPrizeDialog(Context context, GetHitBean getHitBean, CriticalPrizeDialog.Listener listener) {
        CriticalPrizeDialog dialog = new CriticalPrizeDialog(getHitBean);
        dialog.setCancelable(true);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "critical_prize");
        ft.commitAllowingStateLoss();
    }

    /**
     * Attaches listener through setOnHelpListener. The dialog is cancelable.
     */
    public static void showInviteListDialog(BaseActivity activity, InviteListDialog.Listener listener) {
        InviteListDialog dialog = new InviteListDialog();
        dialog.setCancelable(true);
        dialog.setOnHelpListener(listener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "invite_list_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Critical loop, run by LoopCriticalListener with integralActivityId.
     * Although typed as Activity, the argument must be a BaseActivity for the cast below.
     */
    public static void showCriticalLoopDialog(Activity activity, ScoreBean scoreBean,String integralActivityId) {
        // Returns early when activity is null. The dialog shows scoreBean with the continue label,
        // and LoopCriticalListener, built with integralActivityId, handles its buttons.
        if (activity == null) return;
        LoopCriticalDialog dialog = new LoopCriticalDialog(scoreBean,"继续获得");
        dialog.setCancelable(false);
        dialog.setListener(new LoopCriticalListener(activity, integralActivityId));
        FragmentTransaction ft = ((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * Uncancelable prize dialog for the given product, with the listener attached.
     */
    public static void showCritical30PrizeDialog(Context context, Product product, Critical30PrizeDialog.Listener listener) {
        Critical30PrizeDialog dialog = new Critical30PrizeDialog(product);
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity)context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "critical_30_prize");
        ft.commitAllowingStateLoss();
    }

    /**
     * Returns early when fragmentManager is null. It reuses LoopCriticalDialog with the doubling
     * label instead of the continue label used by showCriticalLoopDialog, and the caller supplies
     * the listener.
     */
    public static void showDoubleKillCriticalDialog(FragmentManager fragmentManager, ScoreBean scoreBean,boolean withInfo, LoopCriticalDialog.Listener listener) {
        if (fragmentManager == null) return;
        LoopCriticalDialog dialog = new LoopCriticalDialog(scoreBean,"立即翻倍");
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialog, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * The entity goes to a cancelable warning dialog.
     */
    public static void showWarnRankingStrongDialog(Context context, TowerPopEntity entity, WarnRankingStrongDialog.Listener listener) {
        WarnRankingStrongDialog dialog = new WarnRankingStrongDialog(entity);
        dialog.setCancelable(true);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "warn_ranking_strong_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Cancelable info dialog for one property item. No listener is attached.
     */
    public static void showPropertyInfoDialog(Context context, PropertyBean.item item) {
        PropertyDialog dialog = new PropertyDialog(item);
        dialog.setCancelable(true);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "property_info_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * The five values go to the constructor. The tag "invite" is shared with showInviteDialog.
     */
    public static void showInviteInfoDialog(Context context, boolean canAdd, boolean showBeQuit, String companyNickName, String addValue, String ext, InviteInfoDialog.Listener listener) {
        InviteInfoDialog dialog = new InviteInfoDialog(canAdd, showBeQuit, companyNickName, addValue, ext);
        dialog.setCancelable(true);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "invite");
        ft.commitAllowingStateLoss();
    }

    /**
     * Cancelable. It shares the tag "invite" with showInviteInfoDialog.
     */
    public static void showInviteDialog(Context context, InviteDialog.Listener listener) {
        InviteDialog dialog = new InviteDialog();
        dialog.setCancelable(true);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "invite");
        ft.commitAllowingStateLoss();
    }

    /**
     * Uncancelable. The outcome goes through onGiveUpListener.
     */
    public static void showGiveUpSupOneLine(FragmentManager fragmentManager, GiveUpSupOneLine.OnGiveUpListener onGiveUpListener) {
        GiveUpSupOneLine giveUpSupOneLine = new GiveUpSupOneLine();
        giveUpSupOneLine.setCancelable(false);
        giveUpSupOneLine.setListener(onGiveUpListener);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(giveUpSupOneLine, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * callBack goes to the dialog's constructor rather than to a setter. A cast failure is caught
     * and printed, so nothing shows.
     */
    public static void showEnsureExchangeDialog(Context context, String img, String name, int amount, CallBack callBack) {
        EnsureExchangeDialog dialog = new EnsureExchangeDialog(img,name,amount,callBack);
        dialog.setCancelable(false);
        try {
            FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            ft.add(dialog, "EnsureExchangeDialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without showing anything when fragmentManager is null. The dialog is uncancelable
     * and shows the nickname and text.
     */
    public static void showCarRunNoticeDialog(FragmentManager fragmentManager,String nickName,String text,FreeCarRunNoticeDialog.Listener listener) {
        if (fragmentManager == null) return;
        FreeCarRunNoticeDialog dialog = new FreeCarRunNoticeDialog(nickName,text);
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialog, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * The list of draw items goes to an uncancelable dialog, with the listener attached.
     */
    public static void showRafflePoolOpenDialog(Context context, List<RafflePoolLastDrawRecordBean.Item> item, RafflePoolOpenPrizeDialog.Listener listener) {
        RafflePoolOpenPrizeDialog dialog = new RafflePoolOpenPrizeDialog(item);
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "draw_lottery_result_dialog");
        ft.commitAllowingStateLoss();
    }

    public static void showNotificationDialog(Context context) {
        OpenNotificationDialog dialog = new OpenNotificationDialog();
        dialog.setCancelable(false);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "notification_dialog");
        // commitNowAllowingStateLoss runs the add synchronously, so the dialog is attached when
        // this method returns, unlike the queued commits above. No try surrounds the cast, so a
        // Context other than BaseActivity throws.
        ft.commitNowAllowingStateLoss();
    }

    /**
     * The type and isBoss flag go to an uncancelable dialog.
     */
    public static void showPrizeVestDialog(Context context, int type, boolean isBoss) {
        PrizeVestDialog dialog = new PrizeVestDialog(type, isBoss);
        dialog.setCancelable(false);
        FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "PrizeVestDialog");
        // Also synchronous, so the fragment is attached before the method returns.
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Lets callers write only onConfirm and onCancel where a CommonCallBack<GetHitBean> is
     * expected.
     */
    public interface DialogCallback extends com.pritania.plugs.CommonCallBack<GetHitBean> {
        void onConfirm();

        void onCancel();

        /**
         * A successful callback forwards to onConfirm and discards the bean.
         */
        default void onCallBack(GetHitBean bean) { onConfirm(); }

        /**
         * An error forwards to onCancel, so failure and cancellation look the same to the
         * implementer.
         */
        default void onError() { onCancel(); }
    }

    /**
     * Adapts SignInResultDialog.OnCloseListener so that closing the dialog runs callback().
     */
    public interface SignCallback extends SignInResultDialog.OnCloseListener {
        void callback();

        default void onClose() { callback(); }
    }
}
