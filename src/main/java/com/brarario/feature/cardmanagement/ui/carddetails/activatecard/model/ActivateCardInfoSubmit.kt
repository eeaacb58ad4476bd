/*
 * Holds the three nullable card details sent for activation: suffix, expiry month and expiry year.
 * The class can be serialized with kotlinx.serialization and passed between Android components as
 * a Parcelable. writeToParcel and Creator.createFromParcel must use the same field order.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.activatecard.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ActivateCardInfoSubmit(
    val cardSuffix: String?,
    val expireMonth: String?,
    val expireYear: String?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(cardSuffix)
            writeString(expireMonth)
            writeString(expireYear)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ActivateCardInfoSubmit> {
        override fun createFromParcel(parcel: Parcel): ActivateCardInfoSubmit {
            // Reads the strings in the order writeToParcel wrote them, so each value lands in the
            // right field; nulls written there come back as null.
            return ActivateCardInfoSubmit(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ActivateCardInfoSubmit?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivateCardInfoSubmit> = Creator()
    }
}
