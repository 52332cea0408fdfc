/*
 * A Runnable that does nothing, for callers that need a follow-up step where none should happen.
 * It has no fields and no side effects.
 */
package app.ui.callback;

/**
 * The step after DemoActivity's save: nothing is left to do (SaveDefaultAccountTask logs its end).
 * Stateless, so one shared instance serves every caller.
 */
public final class DemoDialogCancelListener implements Runnable {
    public static final DemoDialogCancelListener INSTANCE = new DemoDialogCancelListener();

    @Override
    public final void run() {
    }
}
