/*
 * Opens the video tab after the agreement, checks that two bundled titles are in the list, and
 * taps the JzvdStd player. It then asserts through the player's public playing field that playback
 * began.
 */
package com.pritania.fragment;

import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.JzvdStd;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    @Test
    public void theVideoTabListsTheBundledVideosAndPlaysOneThroughThePlayer() throws Exception {
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"视频\"");
        String screen = app.exec("screen");
        assertTrue(screen, screen.contains("#tvVideoTitle \"三分钟学会做蛋炒饭\"") && screen.contains("#tvVideoTitle \"简单好做的水果沙拉\""));
        // The player is fetched before the tap so that the same instance is checked afterwards.
        JzvdStd player = app.top().findViewById(R.id.myVideo);
        app.exec("tap myVideo");
        assertTrue(player.playing);
    }
}
