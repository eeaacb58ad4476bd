package tasks2;

import com.evdedex.infra.model.types.AuthFailureReason;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;

/**
 * Outcome callbacks for a named task, with errors tagged by task type and LpError.
 */
public interface TaskCallback {
    void onSuccess();
    void onError(TaskType task, LpError error, Exception exception);
    void onOnlineState(boolean isOnline);
    void onAuthFailure(TaskType task, LpError error, AuthFailureReason reason, Exception exception);
}
