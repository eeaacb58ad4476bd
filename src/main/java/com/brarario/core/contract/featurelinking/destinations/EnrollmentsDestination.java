/*
 * Describes the profile enrollments link target, which carries no query parameters, appends the
 * enrollments path to the inherited base URI and is always enabled.
 */
package com.brarario.core.contract.featurelinking.destinations;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonPrimitive;

public final class EnrollmentsDestination extends FeatureLinkDestination {
    public final Map<String, JsonPrimitive> params = MapsKt.emptyMap();

    @Override
    public final String buildUri() {
        return this.createFinalUri(this.baseUri + "/profile/enrollments");
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final Map<String, JsonPrimitive> getQueryParams() {
        return this.params;
    }
}
