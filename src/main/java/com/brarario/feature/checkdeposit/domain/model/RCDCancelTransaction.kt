/*
 * Carries a nullable status and status code, serializable with kotlinx and parcelable by hand,
 * where the nested Creator rebuilds instances from what writeToParcel wrote.
 */
package com.brarario.feature.checkdeposit.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class RCDCancelTransaction(
    val status: String?,
    val statusCode: String?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(statusCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RCDCancelTransaction> {
        override fun createFromParcel(parcel: Parcel): RCDCancelTransaction {
            // Reads in the same order writeToParcel writes, so status comes before statusCode; if
            // either order changes, the two values swap.
            return RCDCancelTransaction(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RCDCancelTransaction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RCDCancelTransaction> = Creator()
    }
}
