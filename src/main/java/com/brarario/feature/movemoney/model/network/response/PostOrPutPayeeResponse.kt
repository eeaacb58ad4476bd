/*
 * Holds the status code and the created or updated payee returned by the post-or-put payee call.
 * It is Parcelable, and the nested payee is written through Payee's own parcel methods.
 */
package com.brarario.feature.movemoney.model.network.response

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.model.payee.Payee

import kotlinx.serialization.Serializable

@Serializable
data class PostOrPutPayeeResponse(
    val status: String?,
    val statusCode: String?,
    val payee: Payee?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PostOrPutPayeeResponse> {
        override fun createFromParcel(parcel: Parcel): PostOrPutPayeeResponse {
            // The int read before the payee tells whether a Payee follows. 0 gives null, and
            // anything else delegates to Payee.CREATOR.
            return PostOrPutPayeeResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Payee.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PostOrPutPayeeResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(statusCode)
        // A flag is written first so the reader knows whether payee data follows. For a null payee
        // the parcel holds only two strings and 0.
        if (payee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            payee.writeToParcel(dest, flags)
        }
    }
}
