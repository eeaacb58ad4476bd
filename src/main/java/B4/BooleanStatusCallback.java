/*
 * Completes a task when a status-only binder callback fires, handing the Status, Boolean.TRUE and
 * the held source to TaskResultHelper.setResultOrException.
 */
package B4;

import com.google.android.gms.common.api.Status;

import Q4.TaskCompletionSource;
import x4.StatusCallback;
import x4.TaskResultHelper;

public final class BooleanStatusCallback extends StatusCallback.Stub {
    public final TaskCompletionSource taskSource;

    public BooleanStatusCallback(TaskCompletionSource taskSource) {
        super();
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskResultHelper.setResultOrException(status, Boolean.TRUE, taskSource);
    }
}
