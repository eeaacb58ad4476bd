/*
 * Carries an enrollment profile's primary email id and address plus the current and maximum phone
 * number counts between Android components by flattening them into a Parcel. writeToParcel and
 * CREATOR.createFromParcel must stay in step, because both handle the four fields in one fixed
 * order, strings first and then ints.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable

data class ZelleEnrollContactMethodsProfileInfo(
    val primaryEmailId: String? = null,
    val primaryEmailAddress: String,
    val phoneNumberCount: Int,
    val maxPhoneNumberCount: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZelleEnrollContactMethodsProfileInfo> = object : Parcelable.Creator<ZelleEnrollContactMethodsProfileInfo> {
            override fun createFromParcel(source: Parcel): ZelleEnrollContactMethodsProfileInfo = ZelleEnrollContactMethodsProfileInfo(
                primaryEmailId = source.readString(),
                primaryEmailAddress = source.readString()!!,
                phoneNumberCount = source.readInt(),
                maxPhoneNumberCount = source.readInt(),
            )

            override fun newArray(size: Int): Array<ZelleEnrollContactMethodsProfileInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(primaryEmailId)
        dest.writeString(primaryEmailAddress)
        dest.writeInt(phoneNumberCount)
        dest.writeInt(maxPhoneNumberCount)
    }
}
