package tasks;

import com.evdedex.infra.utils.c_2;

/** Runs the messaging tasks one at a time, in the order handed in, off the caller's thread. */
public final class TaskExecutor {
    private static final c_2 THREAD = new c_2("TaskExecutor");

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        THREAD.c(task);
    }
}
