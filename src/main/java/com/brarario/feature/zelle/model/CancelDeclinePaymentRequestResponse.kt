/*
 * Holds a status, a status code and an optional transaction, and supplies payment for
 * UpdateTransactionResponse. writeToParcel and Creator.createFromParcel share one order: status,
 * statusCode, then a presence flag, followed by the transaction's own fields only when the flag is
 * 1.
 */
package com.brarario.feature.zelle.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.zelle.interfaces.UpdateTransactionResponse
import kotlinx.serialization.Serializable

@Serializable
data class CancelDeclinePaymentRequestResponse(
    val status: String?,
    val statusCode: String?,
    override val payment: ZelleTransaction?
) : Parcelable, UpdateTransactionResponse {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(statusCode)
        if (payment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payment.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelDeclinePaymentRequestResponse> = Creator()
    }

    class Creator : Parcelable.Creator<CancelDeclinePaymentRequestResponse> {
        override fun createFromParcel(parcel: Parcel): CancelDeclinePaymentRequestResponse {
            // The arguments are evaluated top to bottom, so both strings are read before the flag.
            // The flag then decides whether a transaction is read at all.
            return CancelDeclinePaymentRequestResponse(
                status = parcel.readString(),
                statusCode = parcel.readString(),
                payment = if (parcel.readInt() == 0) null else parcelableCreator<ZelleTransaction>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CancelDeclinePaymentRequestResponse?> = arrayOfNulls(size)
    }
}
