/*
 * Carries integer ids for a prompt's title, message and button text, plus the action its button
 * runs; it is parcelable and serializable.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BiometricDeviceConfigurationChangedPrompt(
    val titleId: Int,
    val messageId: Int,
    val buttonTextId: Int,
    @Polymorphic val promptButtonListener: () -> Unit
) : Parcelable
