package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.Future;

/** Stand-in for Alibaba OSS's handle on a request running in the background. */
public class OSSAsyncTask<T> {
    private final Future<?> future;

    public OSSAsyncTask(Future<?> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(true);
    }

    public boolean isCompleted() {
        return future.isDone();
    }
}
