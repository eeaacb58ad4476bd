/*
 * Points to the dashboard ID alert screen for one account, passing accountId base64-encoded
 * URL-safe as the only query parameter. isEnabled always returns true, so no flag gates this link.
 */
package com.brarario.core.contract.featurelinking.destinations

import com.dalvenia.mobilebanking.ftbcore.extensions.base64EncodeUrlSafe
import kotlinx.serialization.json.JsonPrimitive

class IdAlertDestination(
    accountId: String,
) : FeatureLinkDestination() {
    override fun buildUri(): String {
        return createFinalUri("$baseUri/dashboard/idAlert")
    }

    override fun getQueryParams(): Map<String, JsonPrimitive> {
        return queryParams
    }

    override fun isEnabled(): Boolean {
        return true
    }

    private val queryParams = mapOf(
        "accountId" to JsonPrimitive(value = accountId.base64EncodeUrlSafe())
    )
}
