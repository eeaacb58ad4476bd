/*
 * Factory that the API uses to create its service client. b ignores the options and builds a
 * ModuleInstallServiceClient with the fixed value 308 in place of the int argument.
 */
package B4;

import android.content.Context;
import android.os.Looper;

import x4.ConnectionCallbacks;
import x4.ConnectionFailedListener;

public final class ModuleInstallClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.e_2 b(Context context, Looper looper, com.google.android.gms.common.internal.d_2 settings, com.google.android.gms.common.api.a_2.c_2 options, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        return new ModuleInstallServiceClient(context, looper, 308, settings, connectionCallbacks, connectionFailedListener);
    }
}
