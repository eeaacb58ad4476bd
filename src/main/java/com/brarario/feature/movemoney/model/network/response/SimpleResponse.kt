/*
 * Holds a status-style response that kotlinx.serialization decodes and that moves between Android
 * components as a Parcelable written by hand. writeToParcel and CREATOR must handle the same five
 * fields in the same order, or values land in the wrong properties.
 */
package com.brarario.feature.movemoney.model.network.response

import android.os.Parcelable
import com.brarario.feature.movemoney.model.GlobalErrorResponse
import kotlinx.serialization.Serializable

@Serializable
data class SimpleResponse(
    override val status: String?,
    override val statusCode: String?,
    val statusReason: String?,
    val retrievalErrors: List<String>?,
    val unmappableBody: String?
) : Parcelable, GlobalErrorResponse {

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(statusCode)
        dest.writeString(statusReason)
        // A null list is written as a -1 length, and createStringArrayList reads that back as
        // null, so a null retrievalErrors survives the round trip.
        dest.writeStringList(retrievalErrors)
        dest.writeString(unmappableBody)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SimpleResponse> = object : Parcelable.Creator<SimpleResponse> {
            override fun createFromParcel(parcel: android.os.Parcel) = SimpleResponse(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<SimpleResponse?>(size)
        }
    }
}
