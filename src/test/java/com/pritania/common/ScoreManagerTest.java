/*
 * Pins ScoreManager's random coin amounts against the current balance and the stored critical
 * rate, the bonus given on quit against the activity points held, and how sharing raises the
 * critical rate up to its cap of 1000.
 */
package com.pritania.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreManagerTest {
    private final ScoreManager manager = ScoreManager.getInstance();
    private Activity activity;

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtils.init(activity);
    }

    /**
     * Stores the balance and the rate under "rate", then draws 300 amounts and requires each
     * inside [min, max]; many samples make an out-of-range amount likely to show up.
     */
    private void assertAmounts(double score, long rate, int min, int max) {
        SpScore.saveScore(score);
        SPUtils.put(activity, "rate", rate);
        for (int i = 0; i < 300; i++) {
            int amount = manager.addRandomScore(activity);
            assertTrue(score + ": " + amount, amount >= min && amount <= max);
        }
    }

    @Test
    public void theCoinAmountShrinksAsTheBalanceRises() {
        // Below 500 coins the amount is fixed at 500 whatever the rate; higher balances give lower
        // ranges, down to 10 to 29 at 9600.
        assertAmounts(0, 0, 500, 500);
        assertAmounts(499.9, 1000, 500, 500);
        assertAmounts(600, 100, 120, 319);
        assertAmounts(2500, 130, 110, 239);
        assertAmounts(6500, 1000, 50, 179);
        assertAmounts(9600, 1000, 10, 29);
    }

    @Test
    public void theQuitBonusFallsWithTheActivityPointsHeld() {
        // Pairs of activity points and expected bonus: up to 10 gives 10, 11 to 50 gives 8, 51 to
        // 100 gives 5, 101 to 149 gives 4, and 150 gives 1.
        int[][] activeToBonus = {{0, 10}, {10, 10}, {11, 8}, {50, 8}, {51, 5}, {100, 5}, {101, 4}, {149, 4}, {150, 1}};
        for (int[] pair : activeToBonus) {
            manager.saveActive(pair[0]);
            assertEquals("active " + pair[0], pair[1], manager.addActiveOnQuit(activity));
        }
    }

    @Test
    public void eachShareRaisesTheCriticalRateBy5To24UpTo1000() {
        // 250 shares of at least 5 each add at least 1250, so the rate must reach the cap of 1000;
        // each step is checked against min(before + step, 1000).
        for (int i = 0; i < 250; i++) {
            long before = manager.getRate(activity);
            long step = manager.addRate(activity);
            assertTrue(String.valueOf(step), step >= 5 && step <= 24);
            assertEquals(Math.min(before + step, 1000), manager.getRate(activity));
        }
        assertEquals(1000, manager.getRate(activity));
    }
}
