/*
 * Parcelable triple of nullable strings, direction, user and text, serialized in that order.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable

data class DisplayDetailsDescription(
    val direction: String?,
    val user: String?,
    val text: String?
):Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // The read order in createFromParcel must match this write order, because swapping lines
        // would silently exchange values between fields.
        writeString(direction)
        writeString(user)
        writeString(text)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayDetailsDescription> = object : Parcelable.Creator<DisplayDetailsDescription> {
            override fun createFromParcel(source: Parcel): DisplayDetailsDescription = source.run {
                DisplayDetailsDescription(
                    direction = readString(),
                    user = readString(),
                    text = readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DisplayDetailsDescription>(size)
        }
    }
}
