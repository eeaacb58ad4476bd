/*
 * Sends a feature link to the move money tab with one query parameter under the
 * addPayeeDestination key, gated by a bill pay status flag and reporting MOVE_MONEY as its shared
 * data keys.
 */
package com.brarario.core.contract.featurelinking.destinations

import com.brarario.core.contract.shared.data.SharedModuleDataKeys
import com.brarario.feature.featureflags.FFLDManager
import com.dalvenia.mobilebanking.ftbcore.extensions.base64EncodeUrlSafe
import kotlinx.serialization.json.JsonPrimitive

class MoveMoneyBillPayDestination : FeatureLinkDestination() {

    /**
     * The value is fixed text passed through base64EncodeUrlSafe, so every instance sends the same
     * map; only the key sets it apart from the external transfer destination, which uses the same
     * path.
     */
    private val parameters: Map<String, JsonPrimitive> = mapOf(
        Pair(BillPayDestination, JsonPrimitive("My Value Does Not Matter".base64EncodeUrlSafe()))
    )

    override fun buildUri(): String {
        return "$baseUri/main_tab/move_money".createFinalUri()
    }

    override fun getQueryParams(): Map<String, JsonPrimitive> {
        return parameters
    }

    override fun isEnabled(): Boolean {
        val transaction = FFLDManager.stringVariation(MoveMoneyBillPayDestination.LDFlagVariation, "ENABLED")
        return transaction == "ENABLED"
    }

    override val dataKeys: SharedModuleDataKeys
        get() = SharedModuleDataKeys.MOVE_MONEY
    companion object {
        private const val LDFlagVariation = "Digital-Client-Move-Money-Bill-Pay-Status"
    }
}

/**
 * Move Money Add Bill Pay Destination Query Params keys
 */
internal const val BillPayDestination = "addPayeeDestination"
