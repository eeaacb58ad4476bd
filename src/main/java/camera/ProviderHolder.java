/*
 * Stores the provided feature found in the given quirk set, or null when the lookup returns none.
 */
package camera;

import com.google.mlkit.common.sdkinternal.b_2;

import features.ProvidedFeature;

public final class ProviderHolder {

    public final ProvidedFeature feature;

    public ProviderHolder(b_2 quirks) {
        this.feature = (ProvidedFeature) quirks.c(ProvidedFeature.class);
    }
}
