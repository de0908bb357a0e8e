/*
 * Drives the app inside a Robolectric run and keeps its own stack of ActivityControllers in place
 * of the system's activity handling. exec() runs one command. settle() then pumps the main looper,
 * starts the services and activities the app requested, pops finished activities and delivers
 * their results, until the app stays still. report() then appends new toasts. Views are found by
 * resource-entry name or exact text across the visible windows, top window first. All output goes
 * into one buffer, which exec returns.
 */
package com.pritania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.config.APP;
import com.pritania.config.ConfigManager;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app as Android would, from the manifest's launcher activity, against the backend stand-in,
 * and takes the start command's commands (screen, tap, type, back, wait, shot). Used by AppConsole and the tests.
 */
public class AppDriver {
    /** Activities of this JVM's earlier runs: their java.util.Timers would tick on into the next test. */
    private static final List<Activity> started = new ArrayList<>();
    /** Bugly's crash handler ends the JVM when a thread (one of an earlier test's, often) throws; the host prints it instead. */
    private static final Thread.UncaughtExceptionHandler PRINT = (thread, e) -> System.err.println("uncaught in " + thread.getName() + ": " + e);
    /**
     * Controllers of the activities this driver launched, from bottom to top; top() is the last
     * one.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Request code for each entry of stack at the same index. -1 means the activity was started
     * without expecting a result.
     */
    private final List<Integer> requestCodes = new ArrayList<>();
    /**
     * Output of the current command. exec clears it first, then launch, report and the commands
     * append to it.
     */
    private final StringBuilder out = new StringBuilder();
    /**
     * How many of the application's shown toasts have been printed already, so report prints each
     * toast exactly once.
     */
    private int toastsSeen;

    /** Starts the backend stand-in, then the launcher activity (the Application is already created); app.name picks the build (APP). */
    public AppDriver start() {
        // exec sets the handler again before and after each command, because code the app runs can
        // replace the default handler.
        Thread.setDefaultUncaughtExceptionHandler(PRINT);
        // Also empties the started list, so the next run handles only activities launched from
        // here on.
        stopTimersOfEarlierRuns();
        FakeServer.start();
        // Without the property, ConfigManager.app keeps its current value. A name that is not an
        // APP constant makes valueOf throw IllegalArgumentException.
        if (System.getProperty("app.name") != null) {
            ConfigManager.app = APP.valueOf(System.getProperty("app.name"));
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // -1 marks the launcher as not started for a result, so finishing it delivers nothing.
        launch(launch, -1);
        settle();
        // The launch lines and first toasts stay in out, which run() prints before reading the
        // first command.
        report();
        return this;
    }

    /** Launches as a fresh user, past the disclaimer and, when it shows, the location tip. */
    public static AppDriver startAsNewUser() throws IOException {
        // Resets the fast-click guard's remembered view id, so a first tap on a view an earlier
        // run also tapped isn't swallowed as a repeat.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        // FakeServer is reset before launching, so its state from an earlier run doesn't carry
        // over into this one.
        FakeServer.reset();
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        // Gives delayed work two seconds of looper time after agreeing, before the screen is
        // checked for the location tip.
        app.exec("wait 2000");
        // The tip is detected by its quit button's id in the screen dump.
        if (app.exec("screen").contains("#btn_quit")) {
            app.exec("tap btn_quit");
        }
        return app;
    }

    /** Taps once the one-second fast-click guard has passed; returns the tap, a short wait and the screen. */
    public String tapAndShow(String view) throws IOException {
        // Idling the main looper for a second moves Robolectric's SystemClock forward. That clock
        // is what FastClickUtil reads.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return exec("tap " + view) + exec("wait 300") + exec("screen");
    }

    /** Runs one command line and returns what it printed. */
    public String exec(String line) throws IOException {
        Thread.setDefaultUncaughtExceptionHandler(PRINT);
        // out then holds only this command's output, which is what the caller gets back.
        out.setLength(0);
        // Splits off only the command word and keeps the rest whole as arg, so typed text keeps
        // its inner spaces. For example, "type et_name Ann Lee" sets the field to "Ann Lee".
        String[] words = line.trim().split("\\s+", 2);
        String arg = words.length > 1 ? words[1].trim() : "";
        switch (words[0]) {
            case "screen":
                screen();
                break;
            case "tap":
                tap(arg);
                break;
            case "drag":
                drag(arg.split("\\s+"));
                break;
            case "type":
                // The id must name an EditText, or the cast throws. An id with no text after it
                // clears the field.
                String[] field = arg.split("\\s+", 2);
                ((EditText) find(field[0], 0)).setText(field.length > 1 ? field[1] : "");
                break;
            case "back":
                // Back goes to the last showing dialog when there is one, otherwise to the top
                // activity.
                List<Dialog> dialogs = dialogs();
                if (dialogs.isEmpty()) {
                    top().onBackPressed();
                } else {
                    dialogs.get(dialogs.size() - 1).onBackPressed();
                }
                break;
            case "wait":
                // Waits in steps of at most 100 ms and settles after each, so work posted for
                // mid-wait can start activities in time. For example, wait 250 idles 100, 100 and
                // 50 ms.
                for (long t = Long.parseLong(arg); t > 0; t -= 100) {
                    ShadowLooper.idleMainLooper(Math.min(t, 100), TimeUnit.MILLISECONDS);
                    settle();
                }
                break;
            case "shot":
                shot(arg);
                break;
            // A blank line does nothing itself, but it still settles and reports below.
            case "":
                break;
            default:
                out.append("unknown command: ").append(words[0]).append('\n');
        }
        // Every command, even an unknown one, ends by letting the app settle and then listing new
        // toasts.
        settle();
        report();
        Thread.setDefaultUncaughtExceptionHandler(PRINT);
        return out.toString();
    }

    /** Reads commands until quit or end of input, printing what each shows. */
    public void run(BufferedReader in, PrintStream print) throws IOException {
        // Prints what start() left in out before the first command is read.
        print.print(out);
        // Ends at end of input or on a line that is exactly "quit" after trimming.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                print.print(exec(line));
            } catch (RuntimeException e) {
                print.print(out);
                print.println("error: " + e);
            }
            print.flush();
        }
    }

    /**
     * Console form used by AppConsole: commands come from standard input and output goes to
     * standard output.
     */
    public void run() throws IOException {
        run(new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    /**
     * Throws IndexOutOfBoundsException when no activity is on the stack.
     */
    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private static void stopTimersOfEarlierRuns() {
        for (Activity activity : started) {
            // Only fields declared on the activity's own class are checked, not inherited ones,
            // and only those whose type is exactly java.util.Timer.
            for (java.lang.reflect.Field field : activity.getClass().getDeclaredFields()) {
                if (field.getType() == java.util.Timer.class) {
                    java.util.Timer timer = ReflectionHelpers.getField(activity, field.getName());
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
        }
        started.clear();
    }

    private void launch(Intent intent, int requestCode) {
        // The previous top is paused and stopped, because the new activity covers it.
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        Class<? extends Activity> type = classOf(intent, Activity.class);
        // buildActivity only creates the controller. setup() below then runs create, start,
        // postCreate, resume and visible.
        stack.add(Robolectric.buildActivity(type, intent));
        // Kept in step with stack, so the same index yields the code when the activity finishes.
        requestCodes.add(requestCode);
        // Recorded in the static list so the next run can cancel this activity's timers.
        started.add(stack.get(stack.size() - 1).setup().get());
        out.append("started: ").append(type.getSimpleName()).append('\n');
    }

    /** Runs what the app posted, starts what it started and closes what it finished, until nothing moves for a while. */
    private void settle() {
        // Ends after 8 quiet rounds in a row, each followed by a 15 ms sleep, so after about 120
        // ms with nothing happening. Any movement resets the count.
        for (int quiet = 0; quiet < 8; ) {
            // Checked before idling, so pending main-looper work counts as movement.
            boolean moved = !shadowOf(Looper.getMainLooper()).isIdle();
            // Runs everything on the main looper that is due at the current clock time, without
            // advancing the clock.
            ShadowLooper.idleMainLooper();
            for (View window : windows()) {
                computeScrolls(window);
            }
            Application app = RuntimeEnvironment.getApplication();
            // Each service the app asked to start is created and given one start command, with
            // flags 0 and start id 1.
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; moved = true) {
                Robolectric.buildService(classOf(service, Service.class), service).create().startCommand(0, 1);
            }
            // Activities started by the top activity are launched in turn, each becoming the new
            // top. An implicit intent, one with no component, is only printed with its action and
            // data.
            for (ShadowActivity.IntentForResult next; !stack.isEmpty()
                    && (next = shadowOf(top()).getNextStartedActivityForResult()) != null; moved = true) {
                if (next.intent.getComponent() != null) {
                    launch(next.intent, next.requestCode);
                } else {
                    out.append("opened: ").append(next.intent.getAction()).append(' ').append(next.intent.getDataString()).append('\n');
                }
            }
            // Only the top is checked, so an activity finishing beneath it stays until it becomes
            // the top itself.
            while (!stack.isEmpty() && top().isFinishing()) {
                int last = stack.size() - 1;
                Activity done = top();
                stack.remove(last).pause().stop().destroy();
                int requestCode = requestCodes.remove(last);
                if (!stack.isEmpty()) {
                    // Only an activity launched with a request code of 0 or more sends its result
                    // code and data back to the activity now on top.
                    if (requestCode >= 0) {
                        shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    }
                    // The uncovered activity is restarted and resumed, so its onRestart, onStart
                    // and onResume run again.
                    stack.get(stack.size() - 1).restart().resume();
                }
                moved = true;
            }
            if (moved) {
                quiet = 0;
            } else {
                quiet++;
                // The real-time sleep gives work on other threads, such as network calls, time to
                // post to the main looper before the next check.
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** Moves on, with the clock, the scrolls a real screen moves while drawing (a ViewPager turning to a tapped tab). */
    private static void computeScrolls(View view) {
        // Called on every view of every window, depth first, so nested scrollers move as well.
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScrolls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static <T> Class<? extends T> classOf(Intent intent, Class<T> kind) {
        try {
            // Needs an explicit component: an intent without one throws NullPointerException here.
            // A class of the wrong kind makes asSubclass throw ClassCastException.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(kind);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void report() {
        // The shadow keeps every toast shown so far, and toastsSeen skips the ones already
        // printed.
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            ShadowToast toast = shadowOf(toasts.get(toastsSeen));
            // The text is read from the shadow's field by reflection.
            out.append("toast: ").append((String) ReflectionHelpers.getField(toast, "text")).append('\n');
        }
    }

    private List<Dialog> dialogs() {
        // Keeps only dialogs that are still showing, each once. Back, windows, drag and find treat
        // the last one as the topmost.
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !shown.contains(dialog)) {
                shown.remove(dialog); // a dialog hidden and shown again is listed again, on top
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** The windows from the bottom up: the top activity, then each dialog over it. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (!stack.isEmpty()) {
            windows.add(top().getWindow().getDecorView());
        }
        for (Dialog dialog : dialogs()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        // A window that has never been laid out (width 0) gets a layout 480 px wide and at most
        // 800 px tall, so it can be searched, printed and drawn.
        for (View window : windows) {
            if (window.getWidth() == 0) {
                window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            }
        }
        return windows;
    }

    private void screen() {
        // Prints the top activity's class, then each window's visible views from the bottom window
        // up.
        out.append("activity: ").append(stack.isEmpty() ? "none" : top().getClass().getSimpleName()).append('\n');
        for (View window : windows()) {
            print(window);
        }
    }

    /** Shown, and not on a page of a pager that lies beside the screen. */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Compares only the horizontal span with the root's width. For example, a page at x 480 in
        // a 480 px window is left out; vertical position is not checked.
        return view.isShown() && at[0] < view.getRootView().getWidth() && at[0] + view.getWidth() > 0;
    }

    private void print(View view) {
        // An off-screen view is skipped together with all its children.
        if (!onScreen(view)) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
        // Views with neither id nor text get no line, but their children are still printed. Each
        // line reads class, #id and quoted text, with an empty id or text left blank.
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append(view.getClass().getSimpleName()).append(" #").append(id).append(" \"").append(text).append("\"\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        // Views with no id, or a non-positive one, have no name.
        if (view.getId() == View.NO_ID || view.getId() <= 0) {
            return "";
        }
        try {
            // An id with no resource entry, such as one from View.generateViewId, throws here and
            // is treated as having no name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void tap(String arg) {
        View view;
        // A quoted argument matches the exact text of a TextView. Otherwise an id and an optional
        // index pick the n-th match, for example "tap item_title 2" picks the third.
        if (arg.startsWith("\"")) {
            view = findText(arg.substring(1, arg.length() - 1));
        } else {
            String[] parts = arg.split("\\s+");
            view = find(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        }
        // Climbs to the nearest clickable ancestor, so tapping a label inside a clickable row
        // clicks the row. It stops at the root.
        while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // performClick runs the click handling directly without sending touch events, so handlers
        // that react only to touches don't see the tap.
        view.performClick();
    }

    /** One finger stroke on the top window (as in a shot): down at the first "x,y" (px), moving through the rest, up at the last. */
    private void drag(String[] args) {
        List<View> windows = windows();
        // Events go only to the top window, which is the last showing dialog when there is one.
        View view = windows.get(windows.size() - 1);
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < args.length; i++) {
            String[] xy = args[i].split(",");
            // Every event carries the same down and event time, so the whole stroke takes no time.
            MotionEvent event = MotionEvent.obtain(down, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0);
            view.dispatchTouchEvent(event);
            if (i == args.length - 1) {
                // The last point is sent twice, first as a move (or as the down, for a single
                // point) and then as the up, reusing the same event.
                event.setAction(MotionEvent.ACTION_UP);
                view.dispatchTouchEvent(event);
            }
            event.recycle();
        }
    }

    /** The n-th shown view with that id, searching the topmost window first. */
    private View find(String id, int n) {
        List<View> found = new ArrayList<>();
        List<View> windows = windows();
        // Searches the top window first and stops before lower windows once n + 1 matches are
        // found. Within a window, matches come in depth-first order.
        for (int i = windows.size() - 1; i >= 0 && found.size() <= n; i--) {
            collect(windows.get(i), v -> id.equals(idName(v)), found);
        }
        if (found.size() <= n) {
            throw new IllegalArgumentException("no shown view #" + id + (n > 0 ? " " + n : ""));
        }
        return found.get(n);
    }

    private View findText(String text) {
        List<View> found = new ArrayList<>();
        List<View> windows = windows();
        // Stops at the first window from the top that has any match; the first match in
        // depth-first order wins.
        for (int i = windows.size() - 1; i >= 0 && found.isEmpty(); i--) {
            collect(windows.get(i), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()), found);
        }
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no shown view with text \"" + text + "\"");
        }
        return found.get(0);
    }

    private void collect(View view, java.util.function.Predicate<View> match, List<View> found) {
        // Hidden or off-screen subtrees are not searched, so a view on another pager page can
        // never be tapped or typed into.
        if (!onScreen(view)) {
            return;
        }
        if (match.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
    }

    private void shot(String file) throws IOException {
        List<View> windows = windows();
        // The bottom window, the activity, sets the image size. Each dialog is centered on it over
        // a 60% black scrim.
        View base = windows.get(0);
        // Width and height are at least 1 px, since createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            int save = canvas.save();
            // Centers each window on the base. For example, a 400 x 300 dialog on a 480 x 800
            // activity is drawn at 40, 250.
            canvas.translate((base.getWidth() - window.getWidth()) / 2f, (base.getHeight() - window.getHeight()) / 2f);
            if (window != base) {
                canvas.drawColor(0x99000000);
            }
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
