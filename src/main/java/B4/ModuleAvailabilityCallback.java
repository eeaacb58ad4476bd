/*
 * Completes a task with the module availability answer. It overrides only the availability
 * callback, so an install response reaching this object falls through to the adapter, which throws
 * UnsupportedOperationException.
 */
package B4;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

import Q4.TaskCompletionSource;
import x4.TaskResultHelper;

public final class ModuleAvailabilityCallback extends ModuleInstallCallbacksAdapter {
    public final TaskCompletionSource taskSource;

    public ModuleAvailabilityCallback(TaskCompletionSource taskSource) {
        super();
        this.taskSource = taskSource;
    }

    @Override
    public final void onAvailabilityResponse(Status status, ModuleAvailabilityResponse response) {
        TaskResultHelper.setResultOrException(status, response, taskSource);
    }
}
