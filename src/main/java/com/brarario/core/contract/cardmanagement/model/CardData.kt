/*
 * Carries one card's fields across Android process boundaries as a Parcelable, and is also marked
 * for kotlinx serialization. writeToParcel writes the fields in a fixed order, and CREATOR reads
 * them back positionally in that same order, so the two must always change together.
 */
package com.brarario.core.contract.cardmanagement.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CardData(
    val id: String? = null,
    val accountId: String? = null,
    val displayName: String? = null,
    val displayAccountNumber: String? = null,
    val creditCard: Boolean = false,
    val productCode: String? = null,
    var isLockedByUser: Boolean? = null,
) : Parcelable {

    /**
     * Parcel reads carry no field names, so this write order must match the constructor argument
     * order in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(accountId)
        parcel.writeString(displayName)
        parcel.writeString(displayAccountNumber)
        // The Boolean is written as an int and read back as true for any nonzero value.
        parcel.writeInt(if (creditCard) 1 else 0)
        parcel.writeString(productCode)
        // A leading 0/1 marks whether the nullable lock flag is present
        when (val lockedByUser = isLockedByUser) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (lockedByUser) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardData> = object : Parcelable.Creator<CardData> {
            // For example, a null lock flag is written as the single int 0 and read back as null,
            // while true is written as 1 then 1, and the second int becomes true.
            override fun createFromParcel(parcel: Parcel): CardData = CardData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            // Each element starts as null until the caller fills it.
            override fun newArray(size: Int): Array<CardData?> = arrayOfNulls(size)
        }
    }
}
