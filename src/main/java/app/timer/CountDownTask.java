/*
 * TimerTask that CountDownTimer runs at a fixed rate. It works out the remaining time from the
 * scheduled execution time and posts each tick to the owner's handler. The first run only anchors
 * startTime and reports the current remaining value. Later runs recompute remaining, report it,
 * and call finish once it reaches zero or below.
 */
package app.timer;

import app.media.CountDownCallback;

import com.dalreno.shouzhang.utils.timer.CountDownTimerListener;

import java.util.TimerTask;

/**
 * 记录时间并设置剩余时间
 */
public class CountDownTask extends TimerTask {
    public final CountDownTimer owner;

    /**
     * -1 marks that no run has happened yet; the first run sets it.
     */
    public long startTime = -1;

    public CountDownTask(CountDownTimer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        if (startTime < 0) {
            // Back-dating by the time already used keeps the count going. With totalDuration 10000
            // and remaining 10000, startTime equals the first scheduled time; with remaining 4000
            // it sits 6000 ms earlier.
            startTime = scheduledExecutionTime() - (owner.totalDuration - owner.remaining);
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    CountDownListener listener = owner.listener;
                    if (listener != null) {
                        long remaining = owner.remaining;
                        // The listener is cast to CountDownTimerListener.a, so any other listener
                        // type throws ClassCastException on the handler's thread.
                        CountDownCallback callback = ((CountDownTimerListener.a) listener).val$a;
                        if (callback != null) {
                            callback.onTick(remaining);
                        }
                    }
                }
            });
        } else {
            owner.remaining = owner.totalDuration - (scheduledExecutionTime() - startTime);
            // Copied into a local so the posted tick reports this run's value even after finish
            // resets remaining to totalDuration.
            final long tickRemaining = owner.remaining;
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    CountDownListener listener = owner.listener;
                    if (listener != null) {
                        long remaining = tickRemaining;
                        CountDownCallback callback = ((CountDownTimerListener.a) listener).val$a;
                        if (callback != null) {
                            callback.onTick(remaining);
                        }
                    }
                }
            });
            // Remaining can go below zero. With totalDuration 1000 and period 300, the run at 1200
            // ms gives 1000 - 1200 = -200, and finish stops the timer.
            if (owner.remaining <= 0) {
                owner.finish(false);
            }
        }
    }
}
