package storage;

/**
 * A job on the messaging database (RequestResultListener.execute gives its result) and what hears
 * the result (RequestCallback), as the db tasks of app.messaging.db implement them.
 */
public final class AsyncTask {
    private AsyncTask() {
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
