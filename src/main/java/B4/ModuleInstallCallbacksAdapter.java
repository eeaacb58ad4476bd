/*
 * Gives both callbacks a default that throws UnsupportedOperationException, so each subclass
 * overrides only the response it expects. It also fixes the interface descriptor that is passed to
 * the stub.
 */
package B4;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public class ModuleInstallCallbacksAdapter extends ModuleInstallCallbacksStub {
    public ModuleInstallCallbacksAdapter() {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
    }

    @Override
    public void onInstallResponse(Status status, ModuleInstallResponse moduleInstallResponse) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onAvailabilityResponse(Status status, ModuleAvailabilityResponse moduleAvailabilityResponse) {
        throw new UnsupportedOperationException();
    }
}
