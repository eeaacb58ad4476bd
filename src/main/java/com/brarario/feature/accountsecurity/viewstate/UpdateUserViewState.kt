/*
 * Holds the current, new and confirmation user ID values entered together.
 */
package com.brarario.feature.accountsecurity.viewstate

data class UpdateUserViewState(
    val currentUserId: String,
    val newUserId: String,
    val confirmUserId: String
)
