/*
 * Holds the three text values entered on the password change form.
 */
package com.brarario.feature.accountsecurity.viewstate

data class UpdatePasswordViewState(
    val currentPassword: String,
    val newPassword: String,
    val reenterPassword: String
)
