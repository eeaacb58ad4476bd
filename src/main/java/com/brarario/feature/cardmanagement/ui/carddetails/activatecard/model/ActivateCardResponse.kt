/*
 * Carries the two flags returned by card activation, serializable and Parcelable, with
 * writeToParcel and Creator.createFromParcel using the same field order.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.activatecard.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ActivateCardResponse(
    val cardHasPin: Boolean,
    val creditCard: Boolean,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Booleans are written as ints, 1 for true and 0 for false, and createFromParcel turns
            // any nonzero value back into true.
            writeInt(if (cardHasPin) 1 else 0)
            writeInt(if (creditCard) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ActivateCardResponse> {
        override fun createFromParcel(parcel: Parcel): ActivateCardResponse {
            // Reads cardHasPin and then creditCard, the order in which they were written.
            return ActivateCardResponse(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ActivateCardResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivateCardResponse> = Creator()
    }
}
