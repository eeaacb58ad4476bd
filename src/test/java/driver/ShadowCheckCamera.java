package driver;

import android.hardware.Camera;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * The device's camera for apps that use android.hardware.Camera (the older app's check capture): Robolectric's
 * camera never finishes focusing and takes empty pictures; this one focuses at once and hands the JPEG callback the picture of a check that the capture stand-in
 * draws (com.lanlazo.misnap.camera.MiSnapCamera). Named in robolectric.properties.
 */
@Implements(Camera.class)
public class ShadowCheckCamera extends ShadowCamera {
    @RealObject
    private Camera camera;

    /** The lens focuses and reports it on the main thread, as a device's camera does. */
    @Implementation
    @Override
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        super.autoFocus(callback);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> invokeAutoFocusCallback(true, camera));
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) shutter.onShutter();
        if (raw != null) raw.onPictureTaken(null, camera);
        if (jpeg == null) return;
        try {
            jpeg.onPictureTaken(com.lanlazo.misnap.camera.MiSnapCamera.takePicture(RuntimeEnvironment.getApplication(), "Check"), camera);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
