package storage;

import tasks.TaskExecutor;

/**
 * A job on the messaging database (RequestResultListener.execute gives its result) and what hears
 * the result (RequestCallback), as the db tasks of app.messaging.db implement them. execute runs
 * the job on TaskExecutor's thread and hands its result to callback there.
 */
public final class AsyncTask {
    private final RequestResultListener job;
    public RequestCallback callback;

    public AsyncTask(RequestResultListener job) {
        this.job = job;
    }

    public void execute() {
        TaskExecutor.execute(() -> {
            Object result = job.execute();
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }

    /** The job: runs against the database and returns its result (or null). */
    public interface RequestResultListener {
        Object execute();
    }

    /** Hears the job's result. */
    public interface RequestCallback {
        void onResult(Object result);
    }
}
