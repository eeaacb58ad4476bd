/*
 * Caches whether the flag feature is present in the given quirk set.
 */
package camera;

import com.google.mlkit.common.sdkinternal.b_2;

import features.FlagFeature;

public final class FeatureFlagHolder {

    public final boolean enabled;

    public FeatureFlagHolder(b_2 quirks) {
        this.enabled = quirks.b(FlagFeature.class);
    }
}
