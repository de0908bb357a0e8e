/*
 * Runs unit checks on small helpers. It covers FastClickUtil's per-view one-second guard, timed by
 * the Robolectric main looper's clock, plus DesensitizationUtils name masking, OrderUtils codes
 * and the map LoginUtil builds for a login request.
 */
package com.pritania.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pritania.core.login.LoginUtil;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.sw.basiclib.enums.LoginPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {
    @Test
    public void aRepeatedTapOnTheSameViewIsDroppedForOneSecond() {
        // Two arbitrary ids; only the fact that they differ matters.
        int a = 0x7f0a7a01, b = 0x7f0a7a02;
        assertFalse(FastClickUtil.isFastClick(a));
        assertTrue(FastClickUtil.isFastClick(a));
        // At 999 ms the repeat still counts as fast. One more millisecond reaches 1000 and frees
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(FastClickUtil.isFastClick(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(FastClickUtil.isFastClick(a));
        // A different id is not fast, and switching back to a straight away is not fast either, so
        // the guard compares only against the last id.
        assertFalse(FastClickUtil.isFastClick(b));
        assertFalse(FastClickUtil.isFastClick(a));
    }

    @Test
    public void namesShowOnlyTheirFirstAndLastCharactersAndOrderCodesAreDigits() {
        // Names of three or more characters keep the first and last with three asterisks between,
        // whatever the length. Two characters keep the first plus one asterisk, and null gives an
        // empty string.
        assertEquals("张***丰", DesensitizationUtils.getShowName("张三丰"));
        assertEquals("a***f", DesensitizationUtils.getShowName("abcdef"));
        assertEquals("李*", DesensitizationUtils.getShowName("李四"));
        assertEquals("", DesensitizationUtils.getShowName(null));
        // getCode(10) must give exactly ten digits.
        assertTrue(OrderUtils.getCode(10).matches("\\d{10}"));
    }

    @Test
    public void theLoginRequestCarriesThePlatformUserAndThisDevice() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> map = LoginUtil.getLoginParameter(
                new ThreePlatformUserInfoEntity("u1", "游客", "http://head.png", LoginPlatform.Tourist), context);
        assertEquals("u1", map.get("uid"));
        assertEquals("游客", map.get("name"));
        assertEquals("http://head.png", map.get("iconUrl"));
        assertEquals("Tourist", map.get("loginPlatform"));
        assertEquals(DeviceUtils.getDeviceId(context), map.get("deviceId"));
        assertEquals(ChannelPlug.getChannel(context), map.get("channel"));
        // Six entries: the four user fields plus deviceId and channel.
        assertEquals(6, map.size());
        // A null platform is sent as an empty string, not dropped from the map.
        assertEquals("", LoginUtil.getLoginParameter(new ThreePlatformUserInfoEntity("u1", "", "", null), context).get("loginPlatform"));
    }
}
