/*
 * Holds an app install ID, a brand ID and an engagement ID so they can be passed through an
 * Android Parcel. writeToParcel and the CREATOR must agree on field order: two strings, then one
 * long.
 */
package com.brarario.core.contract.messaging

import android.os.Parcel
import android.os.Parcelable

data class MessagingData(
    val appInstallID: String,
    val brandID: String,
    val engagementID: Long,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MessagingData> {
        override fun createFromParcel(parcel: Parcel): MessagingData {
            // Fields are read back in the order writeToParcel wrote them; a null string read here
            // throws because of the non-null assertion.
            return MessagingData(
                appInstallID = parcel.readString()!!,
                brandID = parcel.readString()!!,
                engagementID = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MessagingData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appInstallID)
        parcel.writeString(brandID)
        parcel.writeLong(engagementID)
    }
}
