/*
 * Supplies fixed preview defaults, a 320x240 size and one shared config instance, along with the
 * preview size feature looked up once from the registry, which is null when absent.
 */
package camera;

import android.util.Size;

import features.PreviewSizeFeature;
import features.ServiceLocator;

public final class PreviewDefaults {

    public static final Size DEFAULT_SIZE = new Size(320, 240);

    public static final androidx.camera.core.impl.utils.c_2 DEFAULT_CONFIG = new androidx.camera.core.impl.utils.c_2(false);

    public final PreviewSizeFeature feature;

    public PreviewDefaults() {
        PreviewSizeFeature previewSizeFeature = (PreviewSizeFeature) ServiceLocator.registry.c(PreviewSizeFeature.class);
        this.feature = previewSizeFeature;
    }
}
