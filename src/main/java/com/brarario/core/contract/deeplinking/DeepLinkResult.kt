/*
 * Names three outcomes a deep link attempt can report.
 */
package com.brarario.core.contract.deeplinking

enum class DeepLinkResult {
    SUCCESS,
    FEATURE_DISABLED,
    DEEP_LINK_ERROR
}
