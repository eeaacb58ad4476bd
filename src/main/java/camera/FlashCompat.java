/*
 * Handles flash-mode quirks in capture. It can scan a batch of requests for a particular flash
 * mode, and it can derive a copy of a capture config with the flash mode option set to 0. enabled
 * is read once from the global registry.
 */
package camera;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.S_2;
import androidx.camera.core.impl.W_2;
import androidx.camera.core.impl.w_2;

import config.CaptureRequestConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import features.FlashModeFeature;
import features.ServiceLocator;

public final class FlashCompat {

    public final boolean enabled = ServiceLocator.registry.c(FlashModeFeature.class) != null;

    // Copies the capture config and sets the flash mode option to 0.
    public static w_2 applyFlashOff(w_2 captureConfig) {
        // The new builder carries over the original template value, every surface and the original
        // options before the flash option is added on top.
        w_2.a_2 builder = new w_2.a_2();
        builder.c = captureConfig.c;
        for (DeferrableSurface add : Collections.unmodifiableList(captureConfig.a)) {
            builder.a.add(add);
        }
        builder.c(captureConfig.b);
        S_2 options = S_2.P();
        Integer num = 0;
        options.S(CaptureRequestConfig.optionKey(CaptureRequest.FLASH_MODE), num);
        builder.c(new CaptureRequestConfig(W_2.O(options)));
        return builder.d();
    }

    /**
     * Returns true at the first request whose FLASH_MODE is 2. Requests with no flash mode are
     * skipped, and a disabled checker, z false or no match gives false.
     */
    public final boolean isFlashModeOn(ArrayList arrayList, boolean z) {
        if (!this.enabled || !z) {
            return false;
        }
        Iterator<CaptureRequest> it = ((ArrayList<CaptureRequest>) arrayList).iterator();
        while (it.hasNext()) {
            Integer num = (Integer) it.next().get(CaptureRequest.FLASH_MODE);
            if (num != null && num.intValue() == 2) {
                return true;
            }
        }
        return false;
    }
}
