/*
 * Runs a countdown on a java.util.Timer that fires a CountDownTask every period ms, and reports
 * ticks and completion through a Handler. start is ignored while a timer exists or state is 1.
 * finish cancels the timer, restores remaining to totalDuration and sets state back to 3. It then
 * posts a log message when cancelled, or onFinish otherwise.
 */
package app.timer;

import android.os.Handler;

import app.common.Logger;
import app.media.CountDownCallback;

import com.dalreno.shouzhang.utils.timer.CountDownTimerListener;

import java.util.Timer;

/**
 * 负责创建计时器
 */
public class CountDownTimer {
    // 总时长
    public long totalDuration;
    // 剩余时长
    public long remaining;
    // 记录更新间隔 ms
    public long period;
    // 倒计时状态
    // 1: 正在计时
    // 3: 未计时或计时结束
    public int state = 3;
    public Timer timer;
    public CountDownListener listener;

    public Handler handler;

    public CountDownTimer(long duration, long period) {
        this.totalDuration = duration;
        this.remaining = duration;
        this.period = period;
        // new Handler() binds to the calling thread's Looper, so the timer must be built on a
        // thread that has one.
        handler = new Handler();
    }

    public void start() {
        if (timer != null || state == 1) return;
        timer = new Timer();
        // Delay 0 makes the first run immediate; that run only anchors the start time.
        timer.scheduleAtFixedRate(new CountDownTask(this), 0, period);
        state = 1;
    }

    public final void cancelTimer() {
        // Needs a non-null timer; finish checks this before calling.
        timer.cancel();
        timer.purge();
        timer = null;
    }

    public final void finish(boolean cancelled) {
        // A second finish after the timer is gone returns here and posts nothing.
        if (timer == null) return;
        cancelTimer();
        // Resetting remaining lets a later start count down the full duration again.
        remaining = totalDuration;
        state = 3;
        handler.post(new Runnable() {
            @Override
            public void run() {
                CountDownListener listener = CountDownTimer.this.listener;
                if (listener != null) {
                    // listener must be a CountDownTimerListener.a, or this cast throws.
                    CountDownTimerListener.a timerListener = (CountDownTimerListener.a) listener;
                    if (cancelled) {
                        Logger.log("\u8ba1\u65f6\u5df2\u53d6\u6d88");
                    } else {
                        CountDownCallback callback = timerListener.val$a;
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                }
            }
        });
    }
}
