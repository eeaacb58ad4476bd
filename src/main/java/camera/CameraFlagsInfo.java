/*
 * Holds two boolean flags, one read from the quirk set passed in and one from the global registry;
 * the no-argument constructor leaves both false.
 */
package camera;

import com.google.mlkit.common.sdkinternal.b_2;

import features.CameraFlagFeature;
import features.DeviceFlagFeature;
import features.ServiceLocator;

public final class CameraFlagsInfo {

    public final boolean cameraFlag;

    public final boolean deviceFlag;

    public CameraFlagsInfo() {
        this.cameraFlag = false;
        this.deviceFlag = false;
    }

    public CameraFlagsInfo(b_2 quirks) {
        this.cameraFlag = quirks.b(CameraFlagFeature.class);
        this.deviceFlag = ServiceLocator.registry.c(DeviceFlagFeature.class) != null;
    }
}
