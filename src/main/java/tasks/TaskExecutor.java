package tasks;

import com.evdedex.infra.utils.DispatchQueue;

/** Runs the messaging tasks one at a time, in the order handed in, off the caller's thread. */
public final class TaskExecutor {
    private static final DispatchQueue THREAD = new DispatchQueue("TaskExecutor");

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        THREAD.post(task);
    }
}
