/*
 * Carries the optional status returned by account registration, serializable with
 * kotlinx.serialization and parcelable for passing between Android components.
 */
package com.brarario.feature.zelle.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Data class for the account registration response body
 */
@Serializable
data class RegisterAccountResponse(
    val status: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
    }

    class Creator : Parcelable.Creator<RegisterAccountResponse> {
        override fun createFromParcel(parcel: Parcel): RegisterAccountResponse {
            // There is no null assertion here, so a null status written by writeToParcel reads
            // back as null.
            return RegisterAccountResponse(parcel.readString())
        }

        override fun newArray(size: Int): Array<RegisterAccountResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the form Android looks up when unparceling
         * this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterAccountResponse> = Creator()
    }
}
