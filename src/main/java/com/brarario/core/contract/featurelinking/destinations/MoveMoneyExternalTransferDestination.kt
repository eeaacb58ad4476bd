/*
 * Sends a feature link to the same move money tab path as the bill pay destination, but with a
 * single addExternalDestination query parameter, MOVE_MONEY data keys and an external transfer
 * status flag.
 */
package com.brarario.core.contract.featurelinking.destinations

import com.brarario.core.contract.shared.data.SharedModuleDataKeys
import com.brarario.feature.featureflags.FFLDManager
import com.dalvenia.mobilebanking.ftbcore.extensions.base64EncodeUrlSafe
import kotlinx.serialization.json.JsonPrimitive

class MoveMoneyExternalTransferDestination : FeatureLinkDestination() {

    private val parameters: Map<String, JsonPrimitive> = mapOf(
        Pair(AddExternalDestination, JsonPrimitive("My Value Does Not Matter".base64EncodeUrlSafe()))
    )

    override fun buildUri(): String {
        return "$baseUri/main_tab/move_money".createFinalUri()
    }

    override fun getQueryParams(): Map<String, JsonPrimitive> {
        return parameters
    }

    override fun isEnabled(): Boolean {
        val transaction = FFLDManager.stringVariation(LDFlagVariation, "ENABLED")
        return transaction == "ENABLED"
    }

    override val dataKeys: SharedModuleDataKeys
        get() = SharedModuleDataKeys.MOVE_MONEY
}

/**
 * Move Money Add External Destination Query Params keys
 */
internal const val AddExternalDestination = "addExternalDestination"
/**
 * Private to this file, so it does not clash with the other LDFlagVariation names in this package;
 * isEnabled above reads this one.
 */
private const val LDFlagVariation = "Digital-Client-Move-Money-External-Transfer-Status"
