/*
 * Postal address value that can be encoded with kotlinx.serialization or parcelled on Android.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.carddelivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each field is nullable, so partial addresses are representable and readers must null-check
 * before use.
 */
@Serializable
@Parcelize
data class Address(
    val streetLine1: String?,
    val streetLine2: String?,
    val city: String?,
    val stateOrProvince: String?,
    val postalCode: String?,
    val country: String?
) : Parcelable
