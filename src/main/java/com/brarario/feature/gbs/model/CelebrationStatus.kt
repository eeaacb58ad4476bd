/*
 * Holds a goal's celebration record as a kotlinx-serializable data class that can also travel
 * between Android components as a Parcelable. writeToParcel writes goalId, celebrationThreshold
 * and status in that order, and CREATOR reads them back in the same order, so the two must change
 * together.
 */
package com.brarario.feature.gbs.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CelebrationStatus(
    val goalId: String,
    val celebrationThreshold: Int,
    val status: String
) : Parcelable {
    companion object {
        const val DISPLAYED = "CELEBRATION_DISPLAYED"

        @JvmField
        val CREATOR: Parcelable.Creator<CelebrationStatus> =
            object : Parcelable.Creator<CelebrationStatus> {
                override fun createFromParcel(source: Parcel): CelebrationStatus {
                    // Both strings are read with !!, so a parcel holding a null string in either
                    // slot throws here; writeToParcel writes only the non-null properties, so its
                    // own output always reads back.
                    return CelebrationStatus(
                        goalId = source.readString()!!,
                        celebrationThreshold = source.readInt(),
                        status = source.readString()!!
                    )
                }
                override fun newArray(size: Int): Array<CelebrationStatus?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(goalId)
        dest.writeInt(celebrationThreshold)
        dest.writeString(status)
    }
}
