/*
 * Data class of display details that kotlinx.serialization can encode and Android can parcel;
 * every field may be null.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only variation, account and token are var, so they can be reassigned after construction.
 */
@Serializable
@Parcelize
data class DisplayDetails(
    var variation: DisplayDetailsVariation?,
    val direction: DisplayDetailsDirection?,
    val description: DisplayDetailsDescription?,
    var account: DisplayDetailsAccount?,
    val recipientMustEnroll: Boolean?,
    var token: String?
) : Parcelable
