/*
 * Serves three roles, each reading the two untyped fields as different types. As a ClientCallback
 * it sends an install request, with second holding the ApiFeatureRequest. As a chain builder it
 * links info providers, with first holding an Application and second holding compose info. As a
 * state holder, first is the listener list and second is the current SocketState. Every method
 * casts the fields, so calling a method outside the role the fields were set for fails with
 * ClassCastException.
 */
package B4;

import android.app.Application;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.evdedex.infra.network.socket.SocketState;

import I4.ParcelUtils;
import Q4.TaskCompletionSource;
import S6.SocketListener;
import device.info.ApplicationInfoProvider;
import device.info.DelegatingInfoProvider;
import device.info.InfoProvider;
import device.info.OverriddenInfoProvider;
import device.info.SdkInfoProvider;
import logging.Logger;
import x4.ClientCallback;

import java.util.ArrayList;
import java.util.List;

public final class SocketStateManager implements ClientCallback {
    // Both fields hold different values depending on the role the instance serves.
    public Object first;
    public Object second;

    @Override
    public final void accept(com.google.android.gms.common.api.a_2.e_2 anyClient, Object obj) throws RemoteException {
        com.google.android.gms.common.internal.c_2 client = (ModuleInstallServiceClient) anyClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
        // The callback completes the given task source once the service replies with an install
        // response.
        ModuleInstallCallback callback = new ModuleInstallCallback(taskCompletionSource);
        ModuleInstallServiceProxy moduleInstallServiceProxy = (ModuleInstallServiceProxy) client.t();
        ApiFeatureRequest apiFeatureRequest = (ApiFeatureRequest) this.second;
        // The write order here is the argument layout for transaction code 2: interface token,
        // callback binder, request, then an empty interface slot.
        Parcel data = moduleInstallServiceProxy.obtainAndWriteInterfaceToken();
        ParcelUtils.writeStrongInterface(data, callback);
        ParcelUtils.writeTypedObject(data, apiFeatureRequest);
        ParcelUtils.writeStrongInterface(data, null);
        moduleInstallServiceProxy.sendTransaction(data, 2);
    }

    public final InfoProvider buildInterceptorChain() {
        // Providers go in order of priority: overridden compose info first, then the application,
        // and the SDK provider always last. That leaves at least one entry, so get(0) always
        // succeeds. With both fields null, the chain is just the SdkInfoProvider. With both set,
        // it runs Overridden to Application to Sdk.
        ArrayList arrayList = new ArrayList();
        com.dynatrace.android.compose.a_2 composeInfo = (com.dynatrace.android.compose.a_2) this.second;
        if (composeInfo != null) {
            OverriddenInfoProvider overriddenInfoProvider = new OverriddenInfoProvider();
            overriddenInfoProvider.info = composeInfo;
            arrayList.add(overriddenInfoProvider);
        }
        Application application = (Application) this.first;
        if (application != null) {
            arrayList.add(new ApplicationInfoProvider(application));
        }
        arrayList.add(new SdkInfoProvider());
        // Link each provider to the next one in the list.
        for (int i = 0; i < arrayList.size() - 1; i++) {
            ((DelegatingInfoProvider) arrayList.get(i)).parent = (DelegatingInfoProvider) arrayList.get(i + 1);
        }
        return (InfoProvider) arrayList.get(0);
    }

    public final SocketState getState() {
        SocketState socketState;
        // The read happens under the same lock as setState, so a caller sees the latest state that
        // was set.
        Logger.log("SocketStateManager", "getState");
        synchronized (this) {
            socketState = (SocketState) this.second;
        }
        return socketState;
    }

    public final void setState(SocketState socketState) {
        synchronized (this) {
            // States are compared by reference, and setting the current state again only logs. A
            // null state that differs from the current one throws NullPointerException at name()
            // before anything changes.
            if (((SocketState) this.second) != socketState) {
                Logger.log("SocketStateManager", "new socket state " + socketState.name());
                this.second = socketState;
                // Listeners are called on a copy of the list, so a listener that adds or removes
                // listeners does not disturb the loop. The calls still run while this lock is
                // held.
                ArrayList<SocketListener> arrayList = new ArrayList<>((List) this.first);
                for (SocketListener socketListener : arrayList) {
                    Logger.log("SocketStateManager", "Calling listener " + socketListener.toString() + " new socket state " + socketState.name());
                    socketListener.onStateChange((SocketState) this.second);
                }
                return;
            }
            Logger.log("SocketStateManager", "Request state and current state are equal");
        }
    }
}
