/*
 * Holds one detail entry with a nullable code, message and user-facing message, serializable with
 * kotlinx-serialization and parcelled as three strings in a fixed order. PingErrorResponse writes
 * and reads these entries inline inside its own parcel, so this layout is also part of that
 * class's format.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PingErrorDetails(
    val code: String?,
    val message: String?,
    val userMessage: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(code)
            writeString(message)
            writeString(userMessage)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PingErrorDetails> =
            object : Parcelable.Creator<PingErrorDetails> {
                // Every field may be null, so readString results are passed on as they are. The
                // read order must match writeToParcel exactly.
                override fun createFromParcel(parcel: Parcel): PingErrorDetails {
                    return PingErrorDetails(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<PingErrorDetails?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
