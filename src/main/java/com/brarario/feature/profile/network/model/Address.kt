/*
 * Postal address that kotlinx.serialization can encode and decode, and that Android can pass in a
 * Parcel through the generated Parcelable code.
 */
package com.brarario.feature.profile.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Decoding fails if the first street line, city, state or province, or postal code is absent;
 * every other field defaults to null.
 */
@Parcelize
@Serializable
data class Address(
    val id: String? = null,
    val type: String? = null,
    val streetLine1: String,
    val streetLine2: String? = null,
    val city: String,
    val stateOrProvince: String,
    val postalCode: String,
    val startDate: String? = null,
    val endDate: String? = null,
    val accounts: List<String>? = null
) : Parcelable
