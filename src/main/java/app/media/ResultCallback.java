/*
 * Extends CountDownCallback as a raw type, so ticks arrive as Object. onTick forwards each tick to
 * onValue and onFinish to onComplete, which does nothing unless it is overridden.
 */
package app.media;

/**
 * A callback for values as they come (a download's file, a countdown's ticks) and their end. As a
 * countdown callback, ticks arrive as values and the finish as the end.
 */
public abstract class ResultCallback extends CountDownCallback {
    public abstract <E> void onValue(E result);

    public void onComplete() {
    }

    @Override
    public void onTick(Object left) {
        onValue(left);
    }

    @Override
    public void onFinish() {
        onComplete();
    }
}
