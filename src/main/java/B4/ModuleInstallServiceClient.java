/*
 * Supplies the details the base service client needs to bind to the module install service: the
 * feature list, the interface descriptor, the start action, and a way to wrap the returned binder.
 * The descriptor returned by u is the same string that o uses to look up a local interface.
 */
package B4;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import I4.ModuleInstallFeatures;
import x4.ConnectionCallbacks;
import x4.ConnectionFailedListener;

public final class ModuleInstallServiceClient extends com.google.android.gms.common.internal.e_2 {

    public ModuleInstallServiceClient(Context context, Looper looper, int i, com.google.android.gms.common.internal.d_2 settings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, i, settings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final Feature[] q() {
        return ModuleInstallFeatures.ALL;
    }

    @Override
    public final String u() {
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }

    @Override
    public final IInterface o(IBinder iBinder) {
        // A null binder gives a null proxy. If the binder already carries a local
        // ModuleInstallServiceProxy for this descriptor, that object is reused. Otherwise the raw
        // binder is wrapped in a new proxy with the same descriptor.
        ModuleInstallServiceProxy proxy;
        if (iBinder == null) {
            proxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
            if (queryLocalInterface instanceof ModuleInstallServiceProxy) {
                proxy = (ModuleInstallServiceProxy) queryLocalInterface;
            } else {
                proxy = new ModuleInstallServiceProxy(iBinder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
            }
        }
        return proxy;
    }

    @Override
    public final String v() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    public final boolean x() {
        return true;
    }

    @Override
    public final int j() {
        return 17895000;
    }
}
