/*
 * Wraps android.os.CountDownTimer in a singleton, so every screen drives the same clock. start
 * cancels any running countdown before making a new one, and cancel drops it, so at most one timer
 * runs at a time.
 */
package memory.firebase.google.com.memory_kids.utils;

import android.os.CountDownTimer;

/**
 * The one game clock. Starting it again replaces the running countdown.
 */
public class CountdownTimer {

    public interface TickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    /**
     * Made when the class loads; getInstance always returns this object.
     */
    private static final CountdownTimer INSTANCE = new CountdownTimer();

    /**
     * Null when no countdown runs.
     */
    private CountDownTimer timer;

    public static CountdownTimer getInstance() {
        return INSTANCE;
    }

    /**
     * total and interval are in milliseconds, as CountDownTimer takes them; the listener receives
     * both callbacks.
     */
    public void start(long total, long interval, final TickListener listener) {
        cancel();
        timer = new CountDownTimer(total, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public void cancel() {
        // Setting the field to null lets cancel be called any number of times.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
