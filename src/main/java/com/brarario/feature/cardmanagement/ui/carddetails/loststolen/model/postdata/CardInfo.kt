/*
 * Holds a card's display and status details as an immutable value that can be carried by kotlinx
 * serialization or by an Android Parcel. writeToParcel writes the ten fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.postdata

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CardInfo(
    val displayName: String,
    val displayAccountNumber: String,
    val creditCard: Boolean,
    val roundupsBinOk: Boolean,
    val productCode: String,
    val statusCode: String,
    val shippedDate: String,
    val multiCard: Boolean,
    val managementRestricted: Boolean,
    val ownerOrCoOwnerMultiCard: Boolean
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CardInfo> = Creator()
    }

    class Creator : Parcelable.Creator<CardInfo> {
        override fun createFromParcel(parcel: Parcel): CardInfo {
            // Any nonzero int reads back as true, and each read string is asserted non-null, so a
            // null string throws here.
            return CardInfo(
                displayName = parcel.readString()!!,
                displayAccountNumber = parcel.readString()!!,
                creditCard = parcel.readInt() != 0,
                roundupsBinOk = parcel.readInt() != 0,
                productCode = parcel.readString()!!,
                statusCode = parcel.readString()!!,
                shippedDate = parcel.readString()!!,
                multiCard = parcel.readInt() != 0,
                managementRestricted = parcel.readInt() != 0,
                ownerOrCoOwnerMultiCard = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CardInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero declares no file descriptors among the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(displayAccountNumber)
        // Booleans go out as ints, so a true creditCard writes 1.
        dest.writeInt(if (creditCard) 1 else 0)
        dest.writeInt(if (roundupsBinOk) 1 else 0)
        dest.writeString(productCode)
        dest.writeString(statusCode)
        dest.writeString(shippedDate)
        dest.writeInt(if (multiCard) 1 else 0)
        dest.writeInt(if (managementRestricted) 1 else 0)
        dest.writeInt(if (ownerOrCoOwnerMultiCard) 1 else 0)
    }
}
