/*
 * Bundles a required status, a list of cleared pending actions, an optional card ID and a
 * credit-card flag, all encodable with kotlinx.serialization and an Android Parcel.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.setuppin.model

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SetUpPinResponse(
    val status: String,
    val clearedPendingActions: ArrayList<String>,
    val cardId: String?,
    val creditCard: Boolean,
) : Parcelable
