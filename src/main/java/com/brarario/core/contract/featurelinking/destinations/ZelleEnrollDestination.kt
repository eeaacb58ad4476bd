/*
 * Describes the Zelle enrollment link, which has no query parameters, so buildUri gives
 * baseUri/zelle/preferences/enroll with no '?'.
 */
package com.brarario.core.contract.featurelinking.destinations

import com.brarario.feature.featureflags.FFLDManager
import kotlinx.serialization.json.JsonPrimitive

class ZelleEnrollDestination(
    val enabled: Boolean = true,
): FeatureLinkDestination() {
    override fun buildUri(): String {
        return createFinalUri("$baseUri/zelle/preferences/enroll")
    }

    override fun getQueryParams(): Map<String, JsonPrimitive> {
        return queryParams
    }

    override fun isEnabled():Boolean{
        // With enabled true, the default, no flag is read. Otherwise the link is on only when
        // digital-zelle-status equals the name ENABLED.
        return if (enabled) true else FFLDManager.stringVariation(
            "digital-zelle-status",
            ZelleEnabledStatus.ENABLED.toString()
        ) == ZelleEnabledStatus.ENABLED.toString()
    }

    private val queryParams = emptyMap<String, JsonPrimitive>()
}
