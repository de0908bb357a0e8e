/*
 * Sorts stored counters and flags into per-day and lasting ones by writing one of each on one
 * date, reading them on the next, then going back. The date changes not by moving the clock but by
 * switching the default time zone between UTC-12 and UTC+14, which puts the same instant on two
 * dates; restoreZone puts the original zone back after each test. Two further tests pin the lucky
 * wheel's floor at zero and the seven-day life of a new collecting card.
 */
package com.pritania.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pritania.cache.card.SpCardCollectTimes;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.insert.SpMainInsertTimes;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.splash.SpSplash;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.BallManager;
import com.pritania.common.ScoreManager;
import com.pritania.model.bean.UserCard;
import com.sw.basiclib.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DailyCachesTest {
    /**
     * Captured when the test instance is built, before any test changes it, so restoreZone can put
     * it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final BallManager balls = BallManager.getInstance();

    @Before
    public void init() {
        // SPUtils has to be initialised with the application before any cache class reads or
        // writes.
        SPUtils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The same instant falls on one date at UTC-12 and on the next at UTC+14: switching zones turns the day. */
    private static void day(int n) {
        // Etc/GMT+12 is UTC-12 and Etc/GMT-14 is UTC+14, as the Etc names invert the sign; being
        // 26 hours apart, the UTC+14 date is always one or two days later, e.g. 12:00 UTC is 00:00
        // on day D at UTC-12 and 02:00 on D+1 at UTC+14.
        TimeZone.setDefault(TimeZone.getTimeZone(n == 0 ? "Etc/GMT+12" : "Etc/GMT-14"));
    }

    @Test
    public void dailyCountsAndFlagsStartOverOnTheNextDayWhileTheRestStays() {
        // ScoreManager's counters take a context, so a plain activity is built for them.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        day(0);
        // Three free spins minus one leaves 2 on day 0, and the draw counter becomes 1.
        SpLuckyWheelTimes.reduceTimes();
        SpLuckyWheelTimes.addLuckyWheelDrawTimes();
        SpCardCollectTimes.addWaKuangTimes();
        SpCardCollectTimes.addChargingTimes();
        SpClockIn.setClockInToday();
        SpMainInsertTimes.addTimes();
        SpSplash.saveOpenSplashTime();
        UserInfo.rewardCardSign();
        UserInfo.addMineVideoTimes();
        ScoreManager.getInstance().addTimes(activity);
        ScoreManager.getInstance().addCriticalTimes(activity);
        // Ball 6 gets status 1 and ball 1 status 2; only ball 6 reads as reset on the next date.
        balls.saveBallStatus(6, 1);
        balls.saveBallStatus(1, 2);
        SpPermission.saveShowPermissionTime();
        UserCard card = new UserCard();
        card.init();
        // Slot 4 is set to 2, so the stored card's count is 2.
        card.getCards().set(4, 2);
        UserInfo.setCard(card);

        // On the later date every daily value reads as unused: the wheel is back at 3 free spins,
        // counts are 0, flags are off and the splash counts as the day's first again.
        day(1);
        assertEquals(3, SpLuckyWheelTimes.getTimes());
        assertEquals(0, SpLuckyWheelTimes.getLuckyWheelDrawTimes());
        assertEquals(0, SpCardCollectTimes.getWaKuangTimes() + SpCardCollectTimes.getChargingTimes());
        assertFalse(SpClockIn.isClockInToday());
        assertEquals(0, SpMainInsertTimes.getTimes());
        assertTrue(SpSplash.isFirstToday());
        assertFalse(UserInfo.isRewardCardSign());
        assertEquals(0, UserInfo.getMineVideoTimes());
        assertEquals(0, ScoreManager.getInstance().getTimes(activity));
        assertEquals(0, balls.getBallStatus(6));
        // not daily: video balls, the critical count, the 48-hour permission prompt, the collecting card
        assertEquals(2, balls.getBallStatus(1));
        assertEquals(1, ScoreManager.getInstance().getCriticalTimes(activity));
        assertFalse(SpPermission.isShowPermission());
        assertEquals(2, UserInfo.getCard().getCount());

        // Back on the first date the earlier values are found again, so the reset depends on the
        // date at read time rather than on clearing storage: 2 spins left, one mining plus one
        // charging, and so on.
        day(0);
        assertEquals(2, SpLuckyWheelTimes.getTimes());
        assertEquals(1, SpLuckyWheelTimes.getLuckyWheelDrawTimes());
        assertEquals(2, SpCardCollectTimes.getWaKuangTimes() + SpCardCollectTimes.getChargingTimes());
        assertTrue(SpClockIn.isClockInToday());
        assertEquals(1, SpMainInsertTimes.getTimes());
        assertFalse(SpSplash.isFirstToday());
        assertTrue(UserInfo.isRewardCardSign());
        assertEquals(1, UserInfo.getMineVideoTimes());
        assertEquals(1, ScoreManager.getInstance().getTimes(activity));
        assertEquals(1, balls.getBallStatus(6));
    }

    @Test
    public void theWheelGivesThreeFreeSpinsAndNeverGoesBelowZero() {
        // Four reductions from 3 free spins would reach -1; the count stops at 0, and one addTimes
        // then gives 1.
        for (int i = 0; i < 4; i++) {
            SpLuckyWheelTimes.reduceTimes();
        }
        assertEquals(0, SpLuckyWheelTimes.getTimes());
        SpLuckyWheelTimes.addTimes();
        assertEquals(1, SpLuckyWheelTimes.getTimes());
    }

    @Test
    public void aNewCollectingCardHasNineEmptySlotsForSevenDaysAndIsKeptUntilRemoved() {
        // Taken before init, so the expiry measured from it lies at least seven days ahead.
        long start = System.currentTimeMillis();
        UserCard card = new UserCard();
        card.init();
        assertEquals(9, card.getCards().size());
        assertEquals(0, card.getCount());
        // Slots 0 and 8 hold 1 and 3, so getCount sums them to 4 after the store and reload.
        card.getCards().set(0, 1);
        card.getCards().set(8, 3);
        UserInfo.setCard(card);

        UserCard kept = UserInfo.getCard();
        assertEquals(4, kept.getCount());
        long left = kept.getExpireDate().getTime() - start;
        // 7 * 86 400 000 ms is seven days; the 60 000 ms margin allows for time passing between
        // start and init.
        assertTrue(String.valueOf(left), left >= 7 * 86_400_000L && left <= 7 * 86_400_000L + 60_000);
        // Storing null removes the card, after which getCard returns null.
        UserInfo.setCard(null);
        assertNull(UserInfo.getCard());
    }
}
