/*
 * Wraps the otp string for registration validation, serializable with kotlinx.serialization and
 * parcelable for passing between Android components.
 */
package com.brarario.feature.zelle.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationValidation(val otp: String) : Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(otp)
    }

    class Creator : Parcelable.Creator<RegistrationValidation> {
        override fun createFromParcel(parcel: Parcel): RegistrationValidation {
            // Since otp is non-null, the !! assertion throws if the parcel yields null for it.
            return RegistrationValidation(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RegistrationValidation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationValidation> = Creator()
    }
}
