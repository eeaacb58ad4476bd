/*
 * Records whether the optional feature exists in the quirk set; applied starts false and nothing
 * here changes it.
 */
package camera;

import com.google.mlkit.common.sdkinternal.b_2;

import features.OptionalFeature;

public final class OptionalFeatureFlag {

    public final boolean present;

    public boolean applied = false;

    public OptionalFeatureFlag(b_2 quirks) {
        this.present = quirks.c(OptionalFeature.class) != null;
    }
}
