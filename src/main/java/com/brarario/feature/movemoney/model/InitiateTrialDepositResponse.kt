/*
 * Carries the optional verification status returned when a trial deposit is started; the class is
 * serializable with kotlinx.serialization and Parcelable by hand. The status is preceded by a 1 or
 * 0 presence flag, and CREATOR reads that flag before deciding whether to read a status.
 */
package com.brarario.feature.movemoney.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class InitiateTrialDepositResponse(
    val externalAccountVerificationStatus: InitiateTrialDepositVerificationStatus?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        if (externalAccountVerificationStatus != null) {
            writeInt(1)
            externalAccountVerificationStatus.writeToParcel(dest, flags)
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InitiateTrialDepositResponse> {
            override fun createFromParcel(parcel: Parcel): InitiateTrialDepositResponse = parcel.run {
                // Any nonzero flag counts as present, which matches the 1 written above; a status
                // written without its flag would be misread.
                InitiateTrialDepositResponse(
                    externalAccountVerificationStatus = if (readInt() != 0) parcelableCreator<InitiateTrialDepositVerificationStatus>().createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<InitiateTrialDepositResponse?> = arrayOfNulls(size)
        }
    }
}
