/*
 * Client API for checking whether optional modules are available. The static API object pairs a
 * name, the builder that creates the service client and a client key, and it is built once at
 * class load. checkFeatures checks its arguments, turns them into an ApiFeatureRequest, and
 * answers at once when no features are needed. Otherwise it builds a task call that requires the
 * module install feature and hands it to d.
 */
package B4;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.Arrays;

import I4.ModuleInstallFeatures;
import Q4.Task;
import Q4.Tasks;
import x4.TaskApiCall;

public final class ModuleInstallClientApi extends com.google.android.gms.common.api.b_2 {

    public static final com.google.android.gms.common.api.a_2 API;

    static {
        com.google.android.gms.common.api.a_2.f_2 clientKey = new com.google.android.gms.common.api.a_2.f_2<>();
        ModuleInstallClientBuilder moduleInstallClientBuilder = new ModuleInstallClientBuilder();
        com.google.android.gms.common.api.a_2 api = new com.google.android.gms.common.api.a_2<>("ModuleInstall.API", moduleInstallClientBuilder, clientKey);
        API = api;
    }

    public ModuleInstallClientApi(Context context, Activity activity, com.google.android.gms.common.api.a_2 api, com.google.android.gms.common.api.a_2.c_2 options, com.google.android.gms.common.api.b_2.a_2 settings) {
        super(context, activity, api, options, settings);
    }

    public final Task checkFeatures(com.google.android.gms.common.api.e_2... apis) {
        int length = apis.length;
        com.google.android.gms.common.internal.l_2.a("Please provide at least one OptionalModuleApi.", length > 0);
        for (int i = 0; i < length; i++) {
            com.google.android.gms.common.internal.l_2.h(apis[i], "Requested API must not be null.");
        }
        ApiFeatureRequest request = ApiFeatureRequest.zaa(Arrays.asList(apis), false);
        // If nothing is needed, a Task already completed with ModuleAvailabilityResponse(true, 0)
        // is returned, and the service is never contacted.
        if (request.getApiFeatures().isEmpty()) {
            return Tasks.forResult(new ModuleAvailabilityResponse(true, 0));
        }
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        builder.autoResolve = true;
        builder.methodKey = 0;
        builder.features = new Feature[]{ModuleInstallFeatures.REQUIRED};
        // Only the last assignments take effect: the built call uses method key 27301 with
        // autoResolve false.
        builder.methodKey = 27301;
        builder.autoResolve = false;
        builder.call = new androidx.compose.ui.graphics.vector.f_2(this, request);
        return d(0, builder.build());
    }
}
