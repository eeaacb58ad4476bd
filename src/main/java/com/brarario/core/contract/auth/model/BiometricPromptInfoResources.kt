/*
 * Carries Int values for a biometric prompt's title, optional description and negative button
 * text; the class is parcelable and serializable.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class BiometricPromptInfoResources(
    var title: Int,
    val description: Int? = null,
    val negativeButtonText: Int
) : Parcelable
