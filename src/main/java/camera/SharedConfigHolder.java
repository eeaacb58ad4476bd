/*
 * Captures the shared config feature from the global registry once, at construction; config is
 * null when no such feature is registered.
 */
package camera;

import features.ServiceLocator;
import features.SharedConfigFeature;

public final class SharedConfigHolder {

    public final SharedConfigFeature config;

    public SharedConfigHolder() {
        SharedConfigFeature feature = (SharedConfigFeature) ServiceLocator.registry.c(SharedConfigFeature.class);
        this.config = feature;
    }
}
