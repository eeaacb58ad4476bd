/*
 * Wraps one non-null status string, decodable with kotlinx.serialization and passable as a
 * Parcelable.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.changepin.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ChangePinResponse(
  val status: String
) : Parcelable
