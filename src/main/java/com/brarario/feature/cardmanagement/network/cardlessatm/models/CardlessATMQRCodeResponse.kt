/*
 * Carries a cardless ATM QR code reply and is both serializable with kotlinx.serialization and
 * parcelable for passing between Android components.
 */
package com.brarario.feature.cardmanagement.network.cardlessatm.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CardlessATMQRCodeResponse(
    val cardID : String?,
    val qrCode : String?,
    val accountId : String?,
    val requestID : String?
): Parcelable
