/*
 * Describes the check-deposit image-capture link for one account. The accountId, base64-encoded
 * URL-safe, is the only query parameter, and buildUri appends it to
 * baseUri/check_deposit/host/deposit. isEnabled needs the link flag on and both the maintenance
 * and hidden flags off.
 */
package com.brarario.core.contract.featurelinking.destinations

import com.brarario.feature.featureflags.FFLDManager
import com.dalvenia.mobilebanking.ftbcore.extensions.base64EncodeUrlSafe
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable
class CheckDepositImageCapture(
    val accountId: String,
) : FeatureLinkDestination() {

    override fun buildUri(): String {
        return createFinalUri("$baseUri/check_deposit/host/deposit")
    }

    override fun getQueryParams(): Map<String, JsonPrimitive> {
        return queryParams
    }

    override fun isEnabled(): Boolean {
        // later flags are only read while the earlier ones still allow the link
        return FFLDManager.enabledFor(
            "mobile-remote-capture-deposit-image-capture-link-enabled",
            defaultValue = true
        ) && !FFLDManager.enabledFor(
            "mobile-remote-capture-deposit-maintenance",
            defaultValue = false
        ) && !FFLDManager.enabledFor(
            "mobile-remote-capture-deposit-hidden",
            defaultValue = false
        )
    }
    /**
     * Kept as a field so the encoding runs once per instance rather than on every buildUri call;
     * it holds a single accountId entry.
     */
    private val queryParams = mapOf(
        "accountId" to JsonPrimitive(
            value = accountId.base64EncodeUrlSafe()
        )
    )
}
