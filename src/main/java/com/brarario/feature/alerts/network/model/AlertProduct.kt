/*
 * Describes one product attached to an alert with four optional strings and two optional flags. It
 * can be decoded with kotlinx.serialization and passed as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel mirror each other field by field, so any added field must be written
 * and read at the same position.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AlertProduct(
    val expiration: String? = null,
    val productName: String? = null,
    val state: String? = null,
    val signatureType: String? = null,
    val expired: Boolean? = null,
    val actionable: Boolean? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expiration)
        parcel.writeString(productName)
        parcel.writeString(state)
        parcel.writeString(signatureType)
        // A nullable Boolean is written as a presence flag followed by its value
        expired?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        actionable?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertProduct> = object : Parcelable.Creator<AlertProduct> {
            override fun createFromParcel(parcel: Parcel): AlertProduct {
                return AlertProduct(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AlertProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
