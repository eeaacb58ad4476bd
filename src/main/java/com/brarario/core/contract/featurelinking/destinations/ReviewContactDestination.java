/*
 * Builds an always-enabled feature link to the profile review-contact screen that carries no query
 * values.
 */
package com.brarario.core.contract.featurelinking.destinations;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonPrimitive;

public final class ReviewContactDestination extends FeatureLinkDestination {
    public final Map<String, JsonPrimitive> params;
    @Override
    public String buildUri() {
        return createFinalUri(baseUri + "/profile/reviewcontact");
    }

    public ReviewContactDestination() {
        // Set in the constructor rather than at the declaration as in the sibling destinations;
        // the result is the same empty map.
        params = MapsKt.emptyMap();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Map<String, JsonPrimitive> getQueryParams() {
        return params;
    }
}
