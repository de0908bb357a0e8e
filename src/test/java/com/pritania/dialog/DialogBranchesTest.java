/*
 * Runs dialog fragments one at a time inside a bare AppCompatActivity under Robolectric. Each test
 * checks which listener method a button or back press reaches, what the views show, and whether
 * the dialog closes. Listeners are dynamic proxies that append every call to the shared heard log,
 * so an assertion compares an exact call string. tap clears that log before clicking, so each
 * result covers one click. Countdowns are stepped by idling the main looper for a given time.
 * Dialogs are added directly through show, or through a DialogUtil entry point followed by shown,
 * which picks the newest fragment.
 */
package com.pritania.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.pritania.R;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.SignResultBean;
import com.pritania.server.FakeServer;
import com.pritania.util.DialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogBranchesTest {
    /**
     * Call log written by every proxy listener. Each call is the method name, then the argument
     * array in brackets when there are arguments, then a semicolon. For example, onConfirm("答题")
     * becomes "onConfirm[答题];" and a no-argument onCancel becomes "onCancel;".
     */
    private final StringBuilder heard = new StringBuilder();
    private FragmentManager fm;

    @Before
    public void host() {
        // Each test gets a new activity, already set up, and its fragment manager hosts every
        // dialog in that test.
        fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
    }

    /** A listener that writes each call it gets into heard. */
    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        // The handler returns null for every method, so it only suits interfaces whose methods
        // return void or an object type; a primitive return type would fail on unboxing.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            heard.append(method.getName()).append(args == null ? "" : Arrays.toString(args)).append(';');
            return null;
        });
    }

    private <T extends DialogFragment> T show(T dialog) {
        // commitNow adds the dialog synchronously, under an empty tag. The idle then runs posted
        // work so the Dialog exists before views are looked up in it.
        fm.beginTransaction().add(dialog, "").commitNow();
        idle(0);
        return dialog;
    }

    /** The dialog a DialogUtil entry point added last. */
    private DialogFragment shown() {
        idle(0);
        List<Fragment> fragments = fm.getFragments();
        // Relies on the entry point having added its dialog as the last fragment in the manager's
        // list.
        return (DialogFragment) fragments.get(fragments.size() - 1);
    }

    private static void idle(long ms) {
        // A zero duration runs only tasks already due. Larger values move the clock forward and
        // run delayed tasks such as countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View find(DialogFragment dialog, int id) {
        // Searches the Dialog's window rather than the fragment's view, so the dialog must already
        // be shown.
        return dialog.getDialog().findViewById(id);
    }

    private String tap(DialogFragment dialog, int id) {
        // Clearing first means the returned string holds only the calls caused by this click and
        // the work it posts.
        heard.setLength(0);
        find(dialog, id).performClick();
        idle(0);
        return heard.toString();
    }

    private static boolean showing(DialogFragment dialog) {
        // After a dismiss getDialog may be null, which counts as not showing.
        return dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    @Test
    public void eachButtonReportsItsOwnCallAndCloses() {
        GetActiveDialog active = new GetActiveDialog("答题");
        active.setListener(listener(GetActiveDialog.Listener.class));
        // The title given to the constructor comes back as the single argument of onConfirm.
        assertEquals("onConfirm[答题];", tap(show(active), R.id.tv_confirm));
        assertFalse(showing(active));
        active = new GetActiveDialog("答题");
        active.setListener(listener(GetActiveDialog.Listener.class));
        assertEquals("onCancel;", tap(show(active), R.id.iv_close));

        QuitDialog quit = new QuitDialog();
        quit.setListener(listener(QuitDialog.Listener.class));
        assertEquals("onConfirm;", tap(show(quit), R.id.tv_confirm));
        quit = new QuitDialog();
        quit.setListener(listener(QuitDialog.Listener.class));
        assertEquals("onCancel;", tap(show(quit), R.id.tv_quit));
        assertFalse(showing(quit));
    }

    @Test
    public void exitRankingOffersSyncOnlyWhenAskedAndContinueStaysSilent() {
        ExitRankingInTenDialog exit = new ExitRankingInTenDialog("退出排队", "", false);
        exit.setListener(listener(ExitRankingInTenDialog.Listener.class));
        show(exit);
        assertEquals(View.GONE, find(exit, R.id.tv_sync).getVisibility());
        // An empty log means continue reaches no listener method, yet the next line shows it still
        // closes the dialog.
        assertEquals("", tap(exit, R.id.tv_continue));
        assertFalse(showing(exit));

        exit = new ExitRankingInTenDialog("退出排队", "", true);
        exit.setListener(listener(ExitRankingInTenDialog.Listener.class));
        show(exit);
        assertEquals(View.VISIBLE, find(exit, R.id.tv_sync).getVisibility());
        assertEquals("onExit;", tap(exit, R.id.tv_exit));
    }

    @Test
    public void criticalPrizeShowsItsTimeLeftAndOffersReceiveOnlyAtStatus2() {
        // Gson accepts the unquoted names here. countDown 3723000 ms is 3600000 + 120000 + 3000,
        // which gives the 01:02:03 text. With status 1 the receive button stays hidden and share
        // reports onSelect(0).
        CriticalPrizeDialog prize = new CriticalPrizeDialog(new Gson().fromJson("{countDown:3723000,status:1}", GetHitBean.class));
        prize.setListener(listener(CriticalPrizeDialog.Listener.class));
        show(prize);
        assertEquals("剩余领取时间 01:02:03", ((TextView) find(prize, R.id.tv_count_down)).getText().toString());
        assertEquals(View.GONE, find(prize, R.id.tv_receive).getVisibility());
        assertEquals("onSelect[0];", tap(prize, R.id.tv_share));

        // Status 2 shows the receive button, and it reports onSelect(3).
        prize = new CriticalPrizeDialog(new Gson().fromJson("{countDown:0,status:2}", GetHitBean.class));
        prize.setListener(listener(CriticalPrizeDialog.Listener.class));
        show(prize);
        assertEquals(View.VISIBLE, find(prize, R.id.tv_receive).getVisibility());
        assertEquals("onSelect[3];", tap(prize, R.id.tv_receive));
    }

    @Test
    public void theScoreDialogIgnoresBackAndCancelUntilItsCountdownEndsWhileTheAmountCountsUp() {
        DialogUtil.showDoubleKillDialog(fm, 100, listener(ScoreChangeTipDialog.Listener.class));
        DialogFragment score = shown();
        TextView cancel = (TextView) find(score, R.id.tv_cancle);
        // The cancel label starts at 3S. During that time a back press and a tap on rl_cancel
        // produce no call, and the dialog stays up.
        assertEquals("3S", cancel.getText().toString());
        score.getDialog().onBackPressed();
        assertEquals("", tap(score, R.id.rl_cancel));
        assertTrue(showing(score));
        // One second later the label reads 2S. After 2000 ms more (3 s in all) it changes to its
        // final text, and the amount has counted up to the full 100.
        idle(1000);
        assertEquals("2S", cancel.getText().toString());
        idle(2000);
        assertEquals("下次再说", cancel.getText().toString());
        assertEquals("100", ((TextView) find(score, R.id.tv_account)).getText().toString());
        assertEquals("onCancel;", tap(score, R.id.rl_cancel));
        assertFalse(showing(score));
    }

    @Test
    public void backClosesWarnRankingAsItsCloseButtonDoesAndChoiceWelfare7IsLocked() {
        WarnRankingStrongDialog warn = new WarnRankingStrongDialog(null);
        warn.setListener(listener(WarnRankingStrongDialog.Listener.class));
        // A back press reaches onCancel just as the close button does, and it dismisses the
        // dialog.
        show(warn).getDialog().onBackPressed();
        idle(0);
        assertEquals("onCancel;", heard.toString());
        assertFalse(showing(warn));

        FakeServer.start();
        // With type 7 the close button is gone and back is ignored. With type 1 the button shows,
        // and back closes the dialog.
        DialogUtil.showChoiceWelfare(fm, 7);
        DialogFragment locked = shown();
        assertEquals(View.GONE, find(locked, R.id.iv_close).getVisibility());
        locked.getDialog().onBackPressed();
        assertTrue(showing(locked));
        DialogUtil.showChoiceWelfare(fm, 1);
        DialogFragment open = shown();
        assertEquals(View.VISIBLE, find(open, R.id.iv_close).getVisibility());
        open.getDialog().onBackPressed();
        idle(0);
        assertFalse(showing(open));
    }

    @Test
    public void aCoinLoopDialogWithNoContentShowsItsOwnTip() {
        ScoreChangeTipDialog score = show(new ScoreChangeTipDialog("继续获得金币", null, false, 100));
        // With null content the tip is built from the title plus a fixed suffix.
        assertEquals("继续获得金币（点击后继续观看广告）", ((TextView) find(score, R.id.tv_tip)).getText().toString());
    }

    @Test
    public void aSignResultWithNoRewardsStillShowsAndCloses() {
        // "{}" gives a bean with every field at its default. The dialog must still show, and its
        // confirm must close it.
        SignInResultDialog result = show(new SignInResultDialog(new Gson().fromJson("{}", SignResultBean.class)));
        tap(result, R.id.tv_sign_in_confirm);
        assertFalse(showing(result));
    }

    @Test
    public void aSignDialogRebuiltByARotationCloses() {
        // A separate controller is kept so that recreate can be called on this host.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        DialogUtil.showSignInDialog(host.get().getSupportFragmentManager(), 2, false, false, false, listener(SignInDialog.OnSignInListener.class));
        idle(0);
        // recreate destroys and rebuilds the activity. The rebuilt fragment manager must hold no
        // fragments, so the sign dialog is not restored.
        host.recreate();
        idle(0);
        assertTrue(host.get().getSupportFragmentManager().getFragments().isEmpty());
    }
}
