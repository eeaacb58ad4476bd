/*
 * Holds one postal address as an immutable value that kotlinx.serialization can encode and Android
 * can pass between components as a Parcelable.
 */
package com.brarario.feature.preconditionsui.model.addphone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only streetLine1, city, stateOrProvince and postalCode have no defaults, so every constructor
 * call and every decoded input must supply them.
 */
@Serializable
@Parcelize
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
