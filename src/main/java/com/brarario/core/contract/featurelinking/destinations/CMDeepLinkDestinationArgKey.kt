/*
 * Holds two card-management deep-link argument keys, each argName spelled as the constant itself.
 */
package com.brarario.core.contract.featurelinking.destinations

enum class CMDeepLinkDestinationArgKey(
    val argName:String
) {
    CM_ACCOUNT_ID(
        argName = "CM_ACCOUNT_ID"
    ),
    CM_FEATURE_LINK_ACTIVATE_CARD(
        argName = "CM_FEATURE_LINK_ACTIVATE_CARD"
    ),
}
