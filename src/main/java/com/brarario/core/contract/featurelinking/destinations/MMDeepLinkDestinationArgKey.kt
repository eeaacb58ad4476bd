/*
 * Holds one deep-link argument key whose argName matches the constant's name.
 */
package com.brarario.core.contract.featurelinking.destinations

enum class MMDeepLinkDestinationArgKey(
    val argName: String
) {
    MM_SHOULD_CLOSE_ON_COMPLETION(
        argName = "MM_SHOULD_CLOSE_ON_COMPLETION"
    ),
}
