package app.socket;

import com.evdedex.infra.utils.UniqueIds;

import app.auth2.PreferenceStore;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A socket request that builds its message
 * and provides its response handler, if any.
 */
public abstract class BaseSocketRequest<T, REQUEST extends BaseSocketRequest> {
    public long id;
    public final ArrayList<RequestListener<T>> listeners = new ArrayList<>();

    public abstract String getRequestName();
    public abstract String getMessage();
    public abstract String getUrl();
    public abstract ResponseHandler<T, REQUEST> getResponseHandler();

    public BaseSocketRequest() {
        // The id is fixed at construction and becomes the key of this request's handler in the
        // response map.
        id = generateUniqueId();
    }

    /**
     * Generates a unique ID for the request.
     *
     * @return A unique ID for the request
     */
    public static long generateUniqueId() {
        // The counter is persisted, so ids don't collide with
        // already running requests or across sdk restart sessions.
        if (UniqueIds.requestCounter == null) {
            // Double-checked initialization makes the stored counter load from preferences only
            // once.
            synchronized (UniqueIds.class) {
                if (UniqueIds.requestCounter == null) {
                    // Resumes from the last persisted value, defaulting to 0, so the first id ever
                    // issued is 1.
                    long storedId = PreferenceStore.getLong("unique_key", 0L, "UniqueID");
                    UniqueIds.requestCounter = new AtomicLong(storedId);
                }
            }
        }
        long nextId;
        synchronized (UniqueIds.class) {
            nextId = UniqueIds.requestCounter.incrementAndGet();
            // Every id is persisted right away, so ids keep increasing across restarts.
            PreferenceStore.setLong("unique_key", nextId, "UniqueID");
        }
        return nextId;
    }
}
