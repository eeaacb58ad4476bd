/*
 * Routes a feature link to the email edit screen under the profile personal info path, sending no
 * query parameters.
 */
package com.brarario.core.contract.featurelinking.destinations

import com.brarario.feature.featureflags.FFLDManager
import kotlinx.serialization.json.JsonPrimitive

class EditEmailDestination : FeatureLinkDestination() {

    private val parameters: Map<String, JsonPrimitive> = mapOf()

    override fun buildUri(): String {
        return "$baseUri/profile/personalinfo/email/editemail".createFinalUri()
    }

    override fun getQueryParams(): Map<String, JsonPrimitive> {
        return parameters
    }

    /**
     * Enabled only when the variation equals "ENABLED", which is also the fallback handed to the
     * lookup; any other string, including a differently cased one, disables the link.
     */
    override fun isEnabled(): Boolean {
        val transaction = FFLDManager.stringVariation(
            LDFlagVariation,
            "ENABLED"
        )
        return transaction == "ENABLED"
    }

    private companion object {
        const val LDFlagVariation = "digital-client-profile-update-email-address-state"
    }
}
