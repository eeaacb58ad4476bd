package tasks3;

import java.util.ArrayDeque;
import java.util.Queue;

import kotlin.reflect.jvm.internal.impl.types.Q_2;

public final class ListenerQueue implements kotlin.reflect.jvm.internal.impl.types.checker.d_2.a_2 {

    public final Object lock;

    /**
     * Queue of listeners, created on demand; accessed and modified only while holding the lock.
     * The descriptor constructor stores the second descriptor here instead.
     */
    public Object listeners;

    public boolean draining;

    /**
     * Used for the descriptor comparison in a(): lock and listeners then hold the two descriptors
     * rather than a monitor and a queue.
     */
    public ListenerQueue(kotlin.reflect.jvm.internal.impl.descriptors.a_2 lock, kotlin.reflect.jvm.internal.impl.descriptors.a_2 listeners, boolean draining) {
        this.draining = draining;
        this.lock = lock;
        this.listeners = listeners;
    }

    /**
     * The deque itself is only allocated by the first addListener.
     */
    public ListenerQueue() {
       super();
       lock = new Object();
    }

    public final void addListener(final CompletionListener listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque();
            }

            ((Queue) listeners).add(listener);
        }
    }

    @Override
    public final boolean a(Q_2 first, Q_2 second) {
        return kotlin.reflect.jvm.internal.impl.resolve.d_2.a(draining, (kotlin.reflect.jvm.internal.impl.descriptors.a_2) lock, (kotlin.reflect.jvm.internal.impl.descriptors.a_2) listeners, first, second);
    }

    /**
     * Runs the queued listeners with the given task, unless none were added or they are already being run.
     */
    public final void drain(final ResolvedTask task) {
        // Only one caller drains at a time; another caller returns at once, and listeners it added
        // are run by the loop already going.
        synchronized (lock) {
            if (this.listeners == null || draining) {
                return;
            }

            draining = true;
        }

        // Each listener is taken under the lock but run outside it, so a listener may add more
        // listeners, which this same loop then picks up.
        for (;;) {
            CompletionListener listener;

            synchronized (lock) {
                listener = (CompletionListener) ((Queue) listeners).poll();
                if (listener == null) {
                    // The flag is cleared under the same lock as the empty poll, so a listener
                    // added after this is left for the next drain.
                    draining = false;
                    return;
                }
            }

            // Run callback immediately.
            listener.onComplete(task);
        }
    }
}
