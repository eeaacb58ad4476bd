/*
 * Maps each balance-transfer deep-link argument to its query key, with argName equal to the
 * constant's own name.
 */
package com.brarario.core.contract.featurelinking.destinations

enum class BTDeepLinkDestinationArgKey(
    val argName: String
) {
    BT_CC_GUID(
        argName = "BT_CC_GUID"
    ),
    BT_STANDARD_APR(
        argName = "BT_STANDARD_APR"
    ),
    BT_CC_NAME(
        argName = "BT_CC_NAME"
    ),
    BT_CC_LAST_FOUR(
        argName = "BT_CC_LAST_FOUR"
    ),
}
