/*
 * Binder proxy for the module install service, inheriting all transport behaviour from
 * ServiceStub.
 */
package B4;

import android.os.IBinder;

import I4.ServiceStub;

public final class ModuleInstallServiceProxy extends ServiceStub {
    public ModuleInstallServiceProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }
}
