/*
 * Runs the app session inside a JUnit run, so Robolectric's runner sets up an Android environment
 * with native graphics for drawing. main runs Session, prints each failure's stack trace to stderr
 * and exits with 0 on success or 1 otherwise. The single test starts an AppDriver and feeds it
 * standard input.
 */
package com.pritania;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command (see README): the app under Robolectric, driven by commands on standard input. */
public class AppConsole {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            new AppDriver().start().run();
        }
    }
}
