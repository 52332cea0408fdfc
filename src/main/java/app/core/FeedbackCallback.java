package app.core;

import e.l0;

import h.d_2;
import h.f_2;
import h.u;

/**
 * Adapts the network callback to a ResultCallback; a null callback makes both outcomes no-ops.
 */
public final class FeedbackCallback implements f_2<l0> {

    public final ResultCallback callback;

    public FeedbackCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(d_2<l0> call, Throwable t) {
        if (this.callback != null) {
            this.callback.onResult(false);
        }
    }

    @Override
    public void b(d_2<l0> call, u<l0> response) {
        if (this.callback != null) {
            // Reports response.a(), not simply true, because a response can still indicate
            // failure.
            this.callback.onResult(response.a());
        }
    }
}
