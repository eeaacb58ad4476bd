/*
 * Holds a postal address with one required street line, two optional extra lines, city, region and
 * postal code.
 */
package com.brarario.feature.locationservices.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Address(
    val line1: String,
    val line2: String?,
    val line3: String?,
    val city: String,
    val region: String,
    val postalCode: String
) : Parcelable
