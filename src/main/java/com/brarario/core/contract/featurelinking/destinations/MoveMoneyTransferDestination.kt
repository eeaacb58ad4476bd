/*
 * Sends a feature link to the move money tab carrying a caller-supplied transfer DTO serialized
 * into one query parameter; which status flag applies depends on the DTO's quick action
 * transaction type.
 */
package com.brarario.core.contract.featurelinking.destinations

import com.brarario.core.contract.dto.MoveMoneyTransferDTO
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.shared.data.SharedModuleDataKeys
import com.brarario.feature.featureflags.FFLDManager
import kotlinx.serialization.json.JsonPrimitive

/**
 * The destination uses a MoveMoneyTransferDTO as the data on which to act upon.
 */
class MoveMoneyTransferDestination(
    val transferDTO: MoveMoneyTransferDTO
) : FeatureLinkDestination() {

    /**
     * Serialized once when the destination is built, under the moveMoneyTransferDTO key;
     * getQueryParams hands back this same map on every call.
     */
    private val parameters: Map<String, JsonPrimitive> = mapOf(
        Pair(
            MoveMoneyTransferData,
            transferDTO.toJsonPrimitive(serializableObject = MoveMoneyTransferDTO.serializer())
        )
    )

    override fun buildUri(): String {
        return "$baseUri/main_tab/move_money".createFinalUri()
    }

    override fun getQueryParams(): Map<String, JsonPrimitive> {
        return parameters
    }

    override fun isEnabled(): Boolean {
        // A null inner DTO, a null type or any type not listed falls to the else branch and is
        // enabled with no flag check; a TRANSFER reads the transfers flag, while an
        // AUTOMATIC_PAYMENT reads the payments flag.
        return when (transferDTO.mmTransferDTO?.quickActionTransactionType) {
            QuickActionTransactionType.TRANSFER,
            QuickActionTransactionType.GOAL_TRANSFER,
            QuickActionTransactionType.RECURRING_TRANSFER -> {
                FFLDManager.stringVariation(
                    LDFlagVariation,
                    "ENABLED"
                ) == "ENABLED"
            }
            QuickActionTransactionType.PAYMENT,
            QuickActionTransactionType.AUTOMATIC_PAYMENT -> {
                FFLDManager.stringVariation(
                    LDFlagVariationPayments,
                    "ENABLED"
                ) == "ENABLED"
            }
            else -> true
        }
    }

    override val dataKeys: SharedModuleDataKeys
        get() = SharedModuleDataKeys.MOVE_MONEY

}

/**
 * Move Money Transfer Destination Query Params keys
 */
internal const val MoveMoneyTransferData = "moveMoneyTransferDTO"
/**
 * Flag for the transfer types; like the payments key below, it is private to this file, so it does
 * not clash with the same name elsewhere in the package.
 */
private const val LDFlagVariation = "digital-movemoney-transfers-status"
private const val LDFlagVariationPayments = "digital-movemoney-payments-status"
