/*
 * Carries an account's id, last four digits and display name, usable with kotlinx.serialization
 * and as an Android Parcelable whose CREATOR reads the three strings back in the order
 * writeToParcel writes them.
 */
package com.brarario.feature.dashboard.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Account(
    val accountId: String,
    val accountNumberLastFour: String,
    val accountDisplayName: String,
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = object : Parcelable.Creator<Account> {
            override fun createFromParcel(parcel: Parcel): Account {
                // Reads must match writeToParcel's order; each written field is a non-null String,
                // so the !! checks hold for data written by this class.
                return Account(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Account?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountId)
        dest.writeString(accountNumberLastFour)
        dest.writeString(accountDisplayName)
    }
}
