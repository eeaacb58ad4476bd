/*
 * Describes the main Zelle link at baseUri/zelle/main, with no query parameters. Unlike the enroll
 * link, callers must pass enabled.
 */
package com.brarario.core.contract.featurelinking.destinations

import com.brarario.feature.featureflags.FFLDManager
import kotlinx.serialization.json.JsonPrimitive

class ZelleMainDestination(
    val enabled: Boolean,
):FeatureLinkDestination() {

    override fun buildUri(): String {
        return createFinalUri("$baseUri/zelle/main")
    }
    override fun getQueryParams(): Map<String, JsonPrimitive> {
        return queryParams
    }

    override fun isEnabled():Boolean{
        // A true enabled skips the flag. A false one leaves the decision to digital-zelle-status,
        // where only ENABLED turns the link on.
        return if (enabled) true else FFLDManager.stringVariation(
            "digital-zelle-status",
            ZelleEnabledStatus.ENABLED.toString()
        ) == ZelleEnabledStatus.ENABLED.toString()
    }

    private val queryParams = emptyMap<String, JsonPrimitive>()
}
