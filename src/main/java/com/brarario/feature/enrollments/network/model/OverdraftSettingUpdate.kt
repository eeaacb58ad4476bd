/*
 * Carries one account's overdraft choice, both for the network and as a Parcelable. writeToParcel
 * writes the id and then the flag as 1 or 0, and Creator reads them in that order.
 */
package com.brarario.feature.enrollments.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class OverdraftSettingUpdate(val accountId: String, val isAccepted: Boolean) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OverdraftSettingUpdate> = Creator()
    }

    class Creator : Parcelable.Creator<OverdraftSettingUpdate> {
        override fun createFromParcel(parcel: Parcel): OverdraftSettingUpdate {
            // Kotlin evaluates arguments left to right, so the string is read before the int, as
            // written; a null id throws at !!.
            return OverdraftSettingUpdate(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OverdraftSettingUpdate?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountId)
        dest.writeInt(if (isAccepted) 1 else 0)
    }
}
