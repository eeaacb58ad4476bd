/*
 * Holds one card's details for cardless-ATM use as nullable fields, decodable with
 * kotlinx.serialization and passable between Android components as a Parcelable.
 */
package com.brarario.feature.cardmanagement.network.cardlessatm.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CardLessATMCardDetail(
    val id: String?,
    val displayName: String?,
    val displayAccountNumber: String?,
    val creditCard: Boolean?,
    val roundupsBinOk: Boolean?,
    val accountId: String?,
) : Parcelable
