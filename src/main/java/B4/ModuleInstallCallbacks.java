/*
 * Binder interface for the two results the module install service reports back, each given as a
 * Status together with its matching response object.
 */
package B4;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public interface ModuleInstallCallbacks extends IInterface {
    void onAvailabilityResponse(Status status, ModuleAvailabilityResponse moduleAvailabilityResponse) throws RemoteException;

    void onInstallResponse(Status status, ModuleInstallResponse moduleInstallResponse) throws RemoteException;
}
