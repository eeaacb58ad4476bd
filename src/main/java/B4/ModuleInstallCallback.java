/*
 * Completes a task with the module install answer. It overrides only the install callback, so an
 * availability response reaching it falls to the adapter and throws.
 */
package B4;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

import Q4.TaskCompletionSource;
import x4.TaskResultHelper;

public final class ModuleInstallCallback extends ModuleInstallCallbacksAdapter {
    public final TaskCompletionSource taskSource;

    public ModuleInstallCallback(TaskCompletionSource taskSource) {
        super();
        this.taskSource = taskSource;
    }

    @Override
    public final void onInstallResponse(Status status, ModuleInstallResponse response) {
        TaskResultHelper.setResultOrException(status, response, taskSource);
    }
}
