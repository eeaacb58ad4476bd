/*
 * Checks whether any request in a batch of capture requests uses certain auto-exposure modes, but
 * only when the feature registry holds the AE mode feature.
 */
package camera;

import android.hardware.camera2.CaptureRequest;

import features.AeModeFeature;
import features.ServiceLocator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AeModeChecker {

    public final boolean enabled = ServiceLocator.registry.c(AeModeFeature.class) != null;

    /**
     * Returns true at the first request whose CONTROL_AE_MODE is 2 or 3. It returns false when the
     * checker is disabled, when z is false, or when no request matches, including an empty list.
     */
    public final boolean containsAeAutoMode(ArrayList arrayList, boolean z) {
        if (this.enabled && z) {
            Iterator<CaptureRequest> it = ((ArrayList<CaptureRequest>) arrayList).iterator();
            while (it.hasNext()) {
                int intValue = it.next().get(CaptureRequest.CONTROL_AE_MODE).intValue();
                if (intValue == 2 || intValue == 3) {
                    return true;
                }
            }
        }
        return false;
    }
}
