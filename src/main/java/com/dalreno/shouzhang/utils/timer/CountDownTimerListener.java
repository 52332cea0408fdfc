package com.dalreno.shouzhang.utils.timer;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.media.CountDownCallback;
import app.timer.CountDownListener;
import app.timer.CountDownTimer;

public class CountDownTimerListener implements LifecycleObserver {


  public CountDownTimerListener(final FragmentActivity context, final Lifecycle lifecycle, final CountDownCallback<Long> callback){
    timer.listener = new a(callback);
    timer.start();
    lifecycle.addObserver(this);
  }

  /**
   * Field initializers run before the constructor body, so the timer exists when the constructor
   * sets its listener. 90 * 1000 ms is 90 s, stepped every 1000 ms.
   */
  private final CountDownTimer timer = new CountDownTimer(90 * 1000, 1 * 1000);

  public void pause(){
    // Does nothing unless a countdown object exists and state is 1.
    if (this.timer.timer != null && this.timer.state == 1) {
      this.timer.cancelTimer();
      this.timer.state = 2;
    }
  }

  // Cancels the running countdown, resets it to its full length and starts it again
  public void restart() {
    stop();
    this.timer.start();
  }

  // Cancels the running countdown and resets it to its full length
  public void stop() {
    if (this.timer.timer != null) {
      this.timer.cancelTimer();
    }
    this.timer.remaining = this.timer.totalDuration;
    this.timer.state = 3;
  }

  /** The timer's listener: hands its ticks and its end to the callback. */
  public static class a extends CountDownListener {
    public final CountDownCallback<Long> val$a;

    a(CountDownCallback<Long> callback) {
      this.val$a = callback;
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void destroy(){
    this.timer.finish(true);
  }
}
