/*
 * Abstraction for reading one typed camera characteristic by its key.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;

public interface CharacteristicsReader {
    <T> T getCharacteristic(CameraCharacteristics.Key<T> key);
}
