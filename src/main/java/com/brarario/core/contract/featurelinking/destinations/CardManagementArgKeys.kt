/*
 * Two card-management argument keys whose argName repeats the constant's name.
 */
package com.brarario.core.contract.featurelinking.destinations

enum class CardManagementArgKeys(
    val argName: String
) {
    CM_CARD_DATA(argName = "CM_CARD_DATA"),
    CM_FEATURE_LINK_NAME(argName = "CM_FEATURE_LINK_NAME")
}
