/*
 * T is the type in which the remaining time is reported.
 */
package app.media;

/**
 * What a countdown reports: each tick with the time left, then the end.
 */
public abstract class CountDownCallback<T> {
    public abstract void onTick(T left);

    public abstract void onFinish();
}
