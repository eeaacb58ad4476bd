/*
 * Carries one address check result; only the validated address may be null.
 */
package com.brarario.feature.profile.event

import com.brarario.feature.profile.network.model.ValidatedAddress

data class AddressVerificationEvent(
    val success: Boolean,
    val confidence: Int,
    val poBox: Boolean,
    val address: ValidatedAddress?,
)
