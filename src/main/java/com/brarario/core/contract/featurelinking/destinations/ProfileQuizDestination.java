/*
 * Builds a feature link to the profile quiz screen that carries no query values and is always
 * enabled.
 */
package com.brarario.core.contract.featurelinking.destinations;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonPrimitive;

public final class ProfileQuizDestination extends FeatureLinkDestination {
    /**
     * An empty map, returned by every getQueryParams call.
     */
    public final Map<String, JsonPrimitive> params = MapsKt.emptyMap();

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String buildUri() {
        // The path is appended to the inherited baseUri before createFinalUri runs.
        return createFinalUri(baseUri + "/profile/quiz");
    }

    @Override
    public Map<String, JsonPrimitive> getQueryParams() {
        return this.params;
    }
}
