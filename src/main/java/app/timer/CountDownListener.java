package app.timer;

/**
 * 计时器回调
 */
public abstract class CountDownListener {
}
