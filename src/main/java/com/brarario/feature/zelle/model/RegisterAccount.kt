/*
 * Carries the account and token identifiers for an account registration, serializable with
 * kotlinx.serialization and passable between Android components as a Parcelable.
 */
package com.brarario.feature.zelle.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Data class for the account registration body
 */
@Serializable
data class RegisterAccount(
    val accountId: String,
    val tokenId: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the read order in createFromParcel, or the two values come back
     * swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(tokenId)
    }

    class Creator : Parcelable.Creator<RegisterAccount> {
        override fun createFromParcel(parcel: Parcel): RegisterAccount {
            // The !! asserts throw if either string reads back as null.
            return RegisterAccount(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RegisterAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterAccount> = Creator()
    }
}
