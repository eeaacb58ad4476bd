/*
 * Parcelable wrapper for one nullable text string, written and read with writeString and
 * readString.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable

data class DisplayDetailsAccount(
    val text: String?
):Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // writeString accepts null and readString returns it, so a missing text round-trips as
        // null.
        writeString(text)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayDetailsAccount> = object : Parcelable.Creator<DisplayDetailsAccount> {
            override fun createFromParcel(source: Parcel): DisplayDetailsAccount = source.run {
                DisplayDetailsAccount(
                    text = readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DisplayDetailsAccount>(size)
        }
    }
}
