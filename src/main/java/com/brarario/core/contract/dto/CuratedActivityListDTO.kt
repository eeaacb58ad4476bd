/*
 * Carries a curated activity's id and display name, and is both kotlinx-serializable and
 * parcelable, with a BUNDLE_KEY constant.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CuratedActivityListDTO(val id: String, val displayName: String): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(displayName)
    }

    companion object {
        const val BUNDLE_KEY = "curated_activity"

        @JvmField
        val CREATOR: Parcelable.Creator<CuratedActivityListDTO> = object : Parcelable.Creator<CuratedActivityListDTO> {
            override fun createFromParcel(source: Parcel): CuratedActivityListDTO = source.run {
                CuratedActivityListDTO(
                    id = readString()!!,
                    displayName = readString()!!
                )
            }

            override fun newArray(size: Int): Array<CuratedActivityListDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0
}
