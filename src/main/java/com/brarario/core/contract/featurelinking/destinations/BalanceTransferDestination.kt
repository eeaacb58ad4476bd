/*
 * Builds the balance-transfer deep link from four card details. Each detail is base64-encoded
 * (URL-safe) and keyed by a BTDeepLinkDestinationArgKey name. The map is built once at
 * construction, and buildUri appends it to baseUri/balancetransfer through createFinalUri, in map
 * order. A feature-flag string decides whether the link is offered.
 */
package com.brarario.core.contract.featurelinking.destinations

import com.brarario.feature.featureflags.FFLDManager
import com.dalvenia.mobilebanking.ftbcore.extensions.base64EncodeUrlSafe
import kotlinx.serialization.json.JsonPrimitive

class BalanceTransferDestination(
    ccGuid: String,
    standardAPR: String,
    ccName: String,
    ccLastFour: String,
) : FeatureLinkDestination() {
    /**
     * Insertion order is the parameter order in the URI: guid, APR, name, then last four.
     */
    private val queryParams = mapOf(
        BTDeepLinkDestinationArgKey.BT_CC_GUID.argName to JsonPrimitive(value = ccGuid.base64EncodeUrlSafe()),
        BTDeepLinkDestinationArgKey.BT_STANDARD_APR.argName to JsonPrimitive(value = standardAPR.base64EncodeUrlSafe()),
        BTDeepLinkDestinationArgKey.BT_CC_NAME.argName to JsonPrimitive(value = ccName.base64EncodeUrlSafe()),
        BTDeepLinkDestinationArgKey.BT_CC_LAST_FOUR.argName to JsonPrimitive(
            value = ccLastFour.base64EncodeUrlSafe()
        ),
    )

    override fun buildUri(): String {
        return createFinalUri("$baseUri/balancetransfer")
    }

    override fun getQueryParams(): Map<String, JsonPrimitive> {
        return queryParams
    }

    override fun isEnabled(): Boolean {
        val balanceTransferStatus =
            FFLDManager.stringVariation("digital-balance-transfer-status", "ENABLED")
        // Two statuses keep the link on; any other flag value turns it off, and the default passed
        // above is ENABLED.
        return balanceTransferStatus == "ENABLED" || balanceTransferStatus == "INTERMITTENT_VENDOR_ISSUES"
    }
}
