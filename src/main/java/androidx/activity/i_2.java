/*
 * Delivers one activity result through a registry when run. It maps the request code to a
 * registered key, then either hands the result to the waiting callback or stores it for later
 * collection.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

public final class i_2 implements Runnable {
    public final ComponentActivity$a c;
    public final int a;
    public final ActivityResultContract.a_2 b;

    public i_2(ComponentActivity$a registry, int requestCode, ActivityResultContract.a_2 resultHolder) {
        this.c = registry;
        this.a = requestCode;
        this.b = resultHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object result = this.b.a;
        ActivityResultRegistry activityResultRegistry = this.c;
        // A request code with no registered key drops the result.
        String str = (String) activityResultRegistry.a.get(this.a);
        if (str == null) {
            return;
        }
        ActivityResultRegistry.a_2 callbackHolder = (ActivityResultRegistry.a_2) activityResultRegistry.e.get(str);
        if (callbackHolder != null) {
            ActivityResultCallback activityResultCallback = callbackHolder.a;
            if (activityResultCallback != null) {
                // The callback receives the result only if the key was still in the d set;
                // otherwise the result is discarded and not stored.
                if (activityResultRegistry.d.remove(str)) {
                    activityResultCallback.b(result);
                    return;
                }
                return;
            }
        }
        // When there is no callback, the result is stored in f under the key after any entry for
        // that key is removed from g.
        activityResultRegistry.g.remove(str);
        activityResultRegistry.f.put(str, result);
    }
}
