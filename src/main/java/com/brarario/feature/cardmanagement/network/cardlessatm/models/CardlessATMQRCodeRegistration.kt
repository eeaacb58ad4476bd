/*
 * Pairs a card id with a QR code string for cardless-ATM registration, serializable and
 * Parcelable.
 */
package com.brarario.feature.cardmanagement.network.cardlessatm.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CardlessATMQRCodeRegistration(
    val cardId: String,
    val qrCode: String,
    val requestGuid:String = ""
) : Parcelable
