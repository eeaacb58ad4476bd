/*
 * Decodes incoming binder transactions by code and forwards them to the callback methods. Code 1
 * carries a Status and an availability response, and code 2 carries a Status and an install
 * response. Codes 3 and 4 have their arguments read, then throw. Any other code returns false.
 */
package B4;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

import I4.BinderBase;
import I4.ParcelUtils;

public abstract class ModuleInstallCallbacksStub extends BinderBase implements ModuleInstallCallbacks {
    public ModuleInstallCallbacksStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply) throws RemoteException {
        Status status;
        // Each branch reads its arguments in the order the sender wrote them: Status first, then
        // the response. enforceNoDataAvail is called before dispatch, so extra trailing data is
        // checked before any callback runs.
        if (i != 1) {
            if (i == 2) {
                status = (Status) ParcelUtils.readTypedObject(parcel, Status.CREATOR);
                ModuleInstallResponse moduleInstallResponse = (ModuleInstallResponse) ParcelUtils.readTypedObject(parcel, ModuleInstallResponse.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                onInstallResponse(status, moduleInstallResponse);
            } else if (i != 3) {
                if (i != 4) {
                    // False tells the caller that this code was not handled here.
                    return false;
                }
                status = (Status) ParcelUtils.readTypedObject(parcel, Status.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                // Codes 3 and 4 are read but not supported by this callback.
                throw new UnsupportedOperationException();
            } else {
                Status status2 = (Status) ParcelUtils.readTypedObject(parcel, Status.CREATOR);
                ModuleInstallIntentResponse moduleInstallIntentResponse = (ModuleInstallIntentResponse) ParcelUtils.readTypedObject(parcel, ModuleInstallIntentResponse.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                throw new UnsupportedOperationException();
            }
        } else {
            status = (Status) ParcelUtils.readTypedObject(parcel, Status.CREATOR);
            ModuleAvailabilityResponse moduleAvailabilityResponse = (ModuleAvailabilityResponse) ParcelUtils.readTypedObject(parcel, ModuleAvailabilityResponse.CREATOR);
            ParcelUtils.enforceNoDataAvail(parcel);
            onAvailabilityResponse(status, moduleAvailabilityResponse);
        }
        // Only codes 1 and 2 reach this point, after the callback has returned normally.
        return true;
    }
}
