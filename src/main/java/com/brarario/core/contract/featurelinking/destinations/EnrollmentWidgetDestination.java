/*
 * Builds a feature link to the enrollment widget with no query values, available only when a
 * feature flag lookup allows it.
 */
package com.brarario.core.contract.featurelinking.destinations;

import com.brarario.feature.featureflags.FFLDManager;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonPrimitive;

public final class EnrollmentWidgetDestination extends FeatureLinkDestination {
    public final Map<String, JsonPrimitive> params = MapsKt.emptyMap();

    @Override
    public String buildUri() {
        return createFinalUri(baseUri + "/widget/enrollment");
    }

    @Override
    public Map<String, JsonPrimitive> getQueryParams() {
        return this.params;
    }

    @Override
    public boolean isEnabled() {
        // Asks FFLDManager about "digital-client-widget-enabled", passing true as the second
        // argument; that result alone decides availability.
        return FFLDManager.INSTANCE.enabledFor("digital-client-widget-enabled", true);
    }
}
