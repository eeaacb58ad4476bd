/*
 * Groups a card's ids, display text and credit-card flag into one value that kotlinx.serialization
 * can encode and Android can parcel; every field has a default, so LostStolenCardData() is valid.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LostStolenCardData(
    val id: String? = null,
    val accountId: String? = null,
    val displayName: String? = null,
    val displayAccountNumber: String? = null,
    val creditCard: Boolean = false
) : Parcelable
