/*
 * Carries the status and statusCode strings of a delete-recipient response, as a kotlinx
 * serializable model and as an Android Parcelable. Both nullable strings are written in order and
 * read back in the same order by Creator, which needs no presence flags because writeString
 * accepts null.
 */
package com.brarario.feature.zelle.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DeleteRecipientResponse(
    val status: String?,
    val statusCode: String?) : Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(statusCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteRecipientResponse> = Creator()
    }

    class Creator : Parcelable.Creator<DeleteRecipientResponse> {
        override fun createFromParcel(parcel: Parcel): DeleteRecipientResponse {
            // Argument order must match writeToParcel: status first, then statusCode.
            return DeleteRecipientResponse(
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DeleteRecipientResponse?> {
            return arrayOfNulls(size)
        }
    }
}
