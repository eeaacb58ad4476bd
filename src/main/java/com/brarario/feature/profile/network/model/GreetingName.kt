/*
 * Wraps an optional greeting name for kotlinx.serialization and for passing between Android
 * components as a Parcelable, where its single nullable string is written and read back unchanged.
 */
package com.brarario.feature.profile.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GreetingName(
    val greetingName: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GreetingName> = Creator()
    }

    class Creator : Parcelable.Creator<GreetingName> {
        override fun createFromParcel(parcel: Parcel): GreetingName {
            return GreetingName(
                greetingName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GreetingName?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null greetingName is written as null, and Creator's readString returns it as null.
        parcel.writeString(greetingName)
    }
}
