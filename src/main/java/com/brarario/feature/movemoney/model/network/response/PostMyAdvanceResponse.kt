/*
 * Holds the result of a post-advance request, decoded by kotlinx.serialization with the amount
 * handled by BigDecimalSerializer, and made Parcelable so it can travel between Android
 * components. The companion CREATOR rebuilds an instance by reading values in the exact order
 * writeToParcel writes them. Adding, removing or reordering a field means changing both methods
 * together.
 */
package com.brarario.feature.movemoney.model.network.response

import android.os.Parcel
import android.os.Parcelable

import app.serialization.BigDecimalSerializer

import java.math.BigDecimal

import kotlinx.serialization.Serializable

@Serializable
class PostMyAdvanceResponse(
    val status: String? = null,
    val statusCode: String? = null,
    val statusReason: String? = null,
    val retrievalErrors: List<String> = ArrayList(),
    val id: String? = null,
    val displayId: String? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal? = null,
    val toAccountNumber: String? = null,
    val fromAccountNumber: String? = null,
    val toAccountDisplayName: String? = null,
    val fromAccountDisplayName: String? = null,
    val displayStatus: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PostMyAdvanceResponse> {
        override fun createFromParcel(parcel: Parcel): PostMyAdvanceResponse {
            // Arguments are read by position and must match the write order. The list is
            // non-null-asserted because retrievalErrors is non-nullable, so writeToParcel writes a
            // real list. The amount comes back from Java serialization as a nullable BigDecimal.
            return PostMyAdvanceResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PostMyAdvanceResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(statusCode)
        dest.writeString(statusReason)
        // Writes a count followed by each string, which is the format createStringArrayList reads
        // back.
        dest.writeStringList(retrievalErrors)
        dest.writeString(id)
        dest.writeString(displayId)
        // Parcel has no BigDecimal writer, so the amount is written through Java serialization,
        // and null is allowed.
        dest.writeSerializable(amount)
        dest.writeString(toAccountNumber)
        dest.writeString(fromAccountNumber)
        dest.writeString(toAccountDisplayName)
        dest.writeString(fromAccountDisplayName)
        dest.writeString(displayStatus)
    }
}
