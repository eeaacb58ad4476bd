/*
 * Outcome callbacks for socket tasks, with errors carrying a SocketTaskType and a throwable.
 */
package tasks2;

import com.evdedex.messaging.SocketTaskType;

public interface SocketTaskCallback {
    void onSuccess();
    void onError(SocketTaskType key, Throwable exception);
}
