/*
 * Solves the one-line puzzle by reading the board's set of lines and searching for a path that
 * uses every line once. It drags along that path and checks that clearing the level pays one
 * activity point and moves on to level 2. Pressing back after that brings up a give-up prompt:
 * continue keeps OneLineActivity on top, while give up leaves it. The test then answers the three
 * quiz questions and expects a 3/3 result.
 */
package com.pritania.activity;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.pritania.AppDriver;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.active.SpActive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class OneLineActivityTest {
    /** A stroke through every line of the figure once (depth-first over its lines), as "x,y" window points. */
    private static String stroke(OneLineActivity.Board board) {
        // walk encodes the line between nodes a and b (a < b) as a*9+b, so nodes 2 and 5 give 23;
        // mLines is read as a set of such keys for nodes 0 to 8.
        Set<Integer> lines = ReflectionHelpers.getField(board, "mLines");
        // Each node is tried as the start, and the first full path found is used; if no start
        // works, the test fails and lists the keys.
        for (int start = 0; start < 9; start++) {
            Deque<Integer> path = new ArrayDeque<>();
            path.add(start);
            if (walk(lines, new HashSet<>(), path)) {
                // cx and cy give node centres inside the board, so the board's window offset is
                // added to turn them into window points for the drag.
                int[] at = new int[2];
                board.getLocationInWindow(at);
                StringBuilder points = new StringBuilder();
                for (int n : path) {
                    float x = ReflectionHelpers.callInstanceMethod(board, "cx", ClassParameter.from(int.class, n));
                    float y = ReflectionHelpers.callInstanceMethod(board, "cy", ClassParameter.from(int.class, n));
                    // Each point is written as " x,y" with a leading space, so the result can
                    // follow "drag" directly.
                    points.append(' ').append(at[0] + x).append(',').append(at[1] + y);
                }
                return points.toString();
            }
        }
        throw new AssertionError("no stroke for " + lines);
    }

    /**
     * Depth-first backtracking: each step takes an unused line from the path's last node and
     * recurses, undoing the step if it leads nowhere. It succeeds when every line in the set has
     * been used. used.add returns false for a line already taken, so no line is walked twice.
     */
    private static boolean walk(Set<Integer> lines, Set<Integer> used, Deque<Integer> path) {
        if (used.size() == lines.size()) return true;
        int from = path.getLast();
        for (int to = 0; to < 9; to++) {
            int line = Math.min(from, to) * 9 + Math.max(from, to);
            if (lines.contains(line) && used.add(line)) {
                path.addLast(to);
                if (walk(lines, used, path)) return true;
                path.removeLast();
                used.remove(line);
            }
        }
        return false;
    }

    @Test
    public void aFigureDrawnInOneStrokePaysAnActivityPointAndLeavingAfterwardsAsksToGiveUp() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"免费\"");
        assertTrue(app.exec("tap iv_one_line").contains("started: OneLineActivity"));
        // The board is the first child of fl_board in the top activity.
        OneLineActivity.Board board = (OneLineActivity.Board) ((ViewGroup) app.top().findViewById(com.pritania.R.id.fl_board)).getChildAt(0);
        String shown = app.exec("drag" + stroke(board)) + app.exec("wait 300");
        assertTrue(shown, shown.contains("toast: 闯关成功，活跃度+1") && SpActive.getActive() == 1);
        assertTrue(app.exec("screen").contains("#tv_level \"第2关\""));

        app.exec("back");
        // After a cleared level, back shows the give-up prompt instead of leaving.
        assertTrue(app.exec("screen").contains("#tv_give_up"));
        app.exec("tap tv_continue");
        assertTrue(app.top() instanceof OneLineActivity);
        app.exec("back");
        app.exec("tap tv_give_up");
        // Giving up closes the puzzle, so the next tap reaches the screen beneath it.
        assertTrue(!(app.top() instanceof OneLineActivity));

        assertTrue(app.exec("tap iv_da_ti").contains("started: AnswerActivity"));
        app.exec("tap \"四个\"");
        app.exec("tap \"东方\"");
        app.exec("tap \"3\"");
        assertTrue(app.exec("screen").contains("#tv_question \"答题结束，答对3/3题\""));
    }
}
