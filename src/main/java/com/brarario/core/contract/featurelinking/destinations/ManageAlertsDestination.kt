/*
 * Routes a feature link to the alert management screen under the profile path, with no query
 * parameters, behind its own state flag.
 */
package com.brarario.core.contract.featurelinking.destinations

import com.brarario.feature.featureflags.FFLDManager
import kotlinx.serialization.json.JsonPrimitive

class ManageAlertsDestination : FeatureLinkDestination() {

    private val parameters: Map<String, JsonPrimitive> = mapOf()

    override fun buildUri(): String {
        return "$baseUri/profile/manage/alerts".createFinalUri()
    }

    override fun getQueryParams(): Map<String, JsonPrimitive> {
        return parameters
    }

    /**
     * Any variation other than the exact fallback value "ENABLED" hides this destination.
     */
    override fun isEnabled(): Boolean {
        val transaction = FFLDManager.stringVariation(
            LDFlagVariation,
            "ENABLED"
        )
        return transaction == "ENABLED"
    }

    private companion object {
        const val LDFlagVariation = "digital-client-profile-alerts-manage-alerts-state"
    }
}
