package com.evdedex.infra.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A named background thread with its own queue: post queues a task, postDelayed queues it after a
 * delay, and remove drops a task that has not run yet. Tasks run one at a time in the order posted.
 */
public class DispatchQueue {
    public final String name;
    private final HandlerThread thread;
    private final Handler handler;

    public DispatchQueue(String name) {
        this.name = name;
        this.thread = new HandlerThread(name);
        this.thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /** Runs the task on this thread as soon as the earlier ones are done. */
    public final void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Runs the task on this thread after delayMillis. */
    public final void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /** Drops the task if it has not started yet. */
    public final void remove(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /** The handler of this thread, for callers that post Messages. */
    public final Handler handler() {
        return handler;
    }

    /** Stops the thread once the queued tasks are done. */
    public final void quit() {
        thread.quitSafely();
    }
}
