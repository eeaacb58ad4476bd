/*
 * Holds two nullable banner strings that can be serialized with kotlinx and passed through Android
 * Parcels. writeToParcel writes the key and then the text, and CREATOR reads them back in that
 * same order, so the two must change together.
 */
package com.brarario.feature.profile.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SmartShieldInfo(
    val bannerKey: String?,
    val bannerText: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerKey)
        parcel.writeString(bannerText)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartShieldInfo> =
            object : Parcelable.Creator<SmartShieldInfo> {
                override fun createFromParcel(parcel: Parcel): SmartShieldInfo {
                    return SmartShieldInfo(
                        bannerKey = parcel.readString(),
                        bannerText = parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<SmartShieldInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
