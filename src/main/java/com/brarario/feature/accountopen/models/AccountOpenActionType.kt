/*
 * Serializable set of action kinds: apply, details and category selection.
 */
package com.brarario.feature.accountopen.models

import kotlinx.serialization.Serializable

@Serializable
enum class AccountOpenActionType {
    APPLY,
    DETAILS,
    CATEGORY_SELECTED
}
