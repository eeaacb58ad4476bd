/*
 * Holds a status code, a message and an optional Rewards payload. It can be serialized with
 * kotlinx.serialization or passed between Android components as a Parcelable whose fields are
 * written and read by hand.
 */
package com.brarario.core.contract.accounts.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class RewardsResource(
    override val code: Int? = null,
    override val message: String? = null,
    override val resource: Rewards? = null,
) : MultiStatusResource, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Each nullable non-string field is preceded by a 0/1 presence flag, and createFromParcel
        // reads the same flags in the same order, so the two methods must change together.
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(code)
        }
        // Parcel.writeString accepts null, so message needs no presence flag.
        parcel.writeString(message)
        if (resource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Rewards is written inline, not through writeParcelable, so the read side calls its
            // creator directly rather than readParcelable.
            resource.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsResource> = Creator()
    }

    class Creator : Parcelable.Creator<RewardsResource> {

        /**
         * Kotlin evaluates these arguments left to right, matching the write order: flag and code,
         * then message, then flag and Rewards body.
         */
        override fun createFromParcel(parcel: Parcel): RewardsResource = RewardsResource(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<Rewards>().createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<RewardsResource?> = arrayOfNulls(size)
    }
}
