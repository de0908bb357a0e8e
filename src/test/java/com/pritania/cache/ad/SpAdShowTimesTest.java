/*
 * Checks that SpAdShowTimes counts each addTime up from zero on a fresh preferences store and that
 * clearTimes sets the count back to zero.
 */
package com.pritania.cache.ad;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sw.basiclib.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpAdShowTimesTest {
    @Test
    public void countsTheDaysAdsUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        // SPUtils has to be initialised with the context before the counter is touched.
        SPUtils.init(context);
        assertEquals(0, SpAdShowTimes.getTime(context));
        SpAdShowTimes.addTime(context);
        SpAdShowTimes.addTime(context);
        assertEquals(2, SpAdShowTimes.getTime(context));
        SpAdShowTimes.clearTimes(context);
        assertEquals(0, SpAdShowTimes.getTime(context));
    }
}
