/*
 * Holds contact methods and a risk token, both serializable and parcelable.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when either key is absent.
 */
@Serializable
@Parcelize
data class GetContactsResponse(
    val contactMethods: List<ContactMethods>? = null,
    val riskToken: String? = null
) : Parcelable
