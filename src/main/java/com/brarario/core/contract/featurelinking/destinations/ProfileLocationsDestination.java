/*
 * Describes the profile locations link target, which carries no query parameters and appends the
 * locations path to the inherited base URI.
 */
package com.brarario.core.contract.featurelinking.destinations;

import com.brarario.feature.featureflags.FFLDManager;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonPrimitive;

public final class ProfileLocationsDestination extends FeatureLinkDestination {
    public final Map<String, JsonPrimitive> params = MapsKt.emptyMap();

    @Override
    public final String buildUri() {
        return this.createFinalUri(this.baseUri + "/profile/locations");
    }

    @Override
    public final boolean isEnabled() {
        // Availability follows the digital-client-location-search-enabled flag, read from
        // FFLDManager each time isEnabled is called.
        return FFLDManager.INSTANCE.enabledFor("digital-client-location-search-enabled", false);
    }

    @Override
    public final Map<String, JsonPrimitive> getQueryParams() {
        return this.params;
    }
}
