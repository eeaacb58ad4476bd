/*
 * Holds the status, status code and optional transaction returned when a request is accepted, and
 * passes it between components as a Parcelable with hand-written parcel code. writeToParcel and
 * Creator must use the same field order: two strings, a presence flag, then the transaction.
 */
package com.brarario.feature.zelle.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.zelle.interfaces.UpdateTransactionResponse
import kotlinx.serialization.Serializable

@Serializable
data class AcceptRequestResponse(
    val status: String?,
    val statusCode: String?,
    override val payment: ZelleTransaction?,
): Parcelable, UpdateTransactionResponse {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(status); writeString(statusCode)
            // A 0 flag marks a null payment, so the reader skips the nested transaction instead of
            // reading past the end.
            if (payment == null) writeInt(0) else {
                writeInt(1)  // object present
                payment.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<AcceptRequestResponse> {
        /**
         * Reads fields in write order and rebuilds the payment through the parcelize creator only
         * when the flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): AcceptRequestResponse {
            return parcel.run {
                AcceptRequestResponse(
                    readString(), readString(),
                    if (readInt() == 0) null else parcelableCreator<ZelleTransaction>().createFromParcel(this)
                )
            }
        }

        override fun newArray(size: Int): Array<AcceptRequestResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AcceptRequestResponse> = Creator()
    }
}
