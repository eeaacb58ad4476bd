/*
 * Routes a feature link to the phone number edit screen under the profile personal info path, with
 * an empty query map.
 */
package com.brarario.core.contract.featurelinking.destinations

import com.brarario.feature.featureflags.FFLDManager
import kotlinx.serialization.json.JsonPrimitive

class EditPhoneDestination : FeatureLinkDestination() {

    private val parameters: Map<String, JsonPrimitive> = mapOf()

    override fun buildUri(): String {
        return "$baseUri/profile/personalinfo/phone/editphone".createFinalUri()
    }

    override fun getQueryParams(): Map<String, JsonPrimitive> {
        return parameters
    }

    /**
     * The comparison is case sensitive: only the exact string "ENABLED", which is also the
     * lookup's fallback, turns the link on.
     */
    override fun isEnabled(): Boolean {
        val transaction = FFLDManager.stringVariation(
            LDFlagVariation,
            "ENABLED"
        )
        return transaction == "ENABLED"
    }

    private companion object {
        const val LDFlagVariation = "digital-client-profile-update-phone-number-state"
    }
}
