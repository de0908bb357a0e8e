// Small replacement for in.xiandan countdowntimer: pausable countdown on the main looper; ticks report exact multiples of the interval.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;

public class CountDownTimerSupport {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millisInFuture;
    private final long interval;
    private long remaining;
    private boolean started;
    private boolean paused;
    private OnCountDownTimerListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                started = false;
                if (listener != null) listener.onFinish();
                return;
            }
            long now = remaining, step = Math.min(interval, remaining);
            remaining -= step;
            handler.postDelayed(this, step);
            if (listener != null) listener.onTick(now);
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.interval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(tick);
        remaining = millisInFuture;
        started = true;
        paused = false;
        handler.post(tick);
    }

    public void pause() {
        if (!started) return;
        handler.removeCallbacks(tick);
        started = false;
        paused = true;
    }

    public void resume() {
        if (!paused) return;
        paused = false;
        started = true;
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
        boolean running = started || paused;
        started = false;
        paused = false;
        if (running && listener != null) listener.onCancel();
    }

    public boolean isStart() {
        return started;
    }
}
