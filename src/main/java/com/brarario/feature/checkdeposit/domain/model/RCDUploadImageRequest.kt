/*
 * Pairs an image file name with its file data as a request that kotlinx.serialization can encode
 * and that Android can pass as a Parcelable. Both strings are written and read in the same order,
 * name then data, and either may be null.
 */
package com.brarario.feature.checkdeposit.domain.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class RCDUploadImageRequest(
    val fileName: String?,
    val fileData: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileName)
        dest.writeString(fileData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RCDUploadImageRequest> {
        override fun createFromParcel(parcel: Parcel): RCDUploadImageRequest {
            return RCDUploadImageRequest(parcel)
        }

        override fun newArray(size: Int): Array<RCDUploadImageRequest?> {
            return arrayOfNulls(size)
        }
    }
}
