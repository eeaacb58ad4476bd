/*
 * Carries lists of recurring, recent and upcoming transaction activities with status fields, and
 * implements Parcelable by hand. writeToParcel writes status, statusCode, errors, recurring,
 * recent, the recent flag, upcoming and the upcoming flag in that order, and
 * Creator.createFromParcel reads them back in the same order. Any change to one side must be
 * mirrored on the other, or every later field is read from the wrong position.
 */
package com.brarario.feature.movemoney.model.network.response

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.model.TransactionActivity
import kotlinx.serialization.Serializable

@Serializable
data class GetActivitiesResponse(
    var status: String?,
    var statusCode: String?,
    var retrievalErrors: List<String> = listOf(),
    var recurringActivities: List<TransactionActivity> = listOf(),
    var recentActivities: List<TransactionActivity> = listOf(),
    var recentTruncated: Boolean?,
    var upcomingActivities: List<TransactionActivity> = listOf(),
    var upcomingTruncated: Boolean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetActivitiesResponse> = Creator()
    }

    class Creator : Parcelable.Creator<GetActivitiesResponse> {
        override fun createFromParcel(parcel: Parcel): GetActivitiesResponse {
            val status = parcel.readString()
            val statusCode = parcel.readString()
            // writeToParcel always writes a non-null list here, so the !! below holds for parcels
            // it produced.
            val retrievalErrors = parcel.createStringArrayList()
            val recurringActivities = readActivities(parcel)
            val recentActivities = readActivities(parcel)

            // A nullable Boolean takes one or two ints: 0 means null, otherwise a second int
            // follows, so true is stored as 1,1 and false as 1,0.
            val recentTruncated: Boolean? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }

            val upcomingActivities = readActivities(parcel)

            val upcomingTruncated: Boolean? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }

            return GetActivitiesResponse(
                status,
                statusCode,
                retrievalErrors!!,
                recurringActivities,
                recentActivities,
                recentTruncated,
                upcomingActivities,
                upcomingTruncated
            )
        }

        // Lists are stored as a size followed by the elements, without per-element null markers.
        private fun readActivities(parcel: Parcel): ArrayList<TransactionActivity> {
            val size = parcel.readInt()
            val activities = ArrayList<TransactionActivity>(size)
            // A size of 0 yields an empty list and reads nothing more.
            repeat(size) {
                activities.add(TransactionActivity.CREATOR.createFromParcel(parcel))
            }
            return activities
        }

        override fun newArray(size: Int): Array<GetActivitiesResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(statusCode)
        dest.writeStringList(retrievalErrors)
        writeActivities(dest, recurringActivities, flags)
        writeActivities(dest, recentActivities, flags)

        // Copying the var property into a local lets the compiler smart-cast it to a non-null
        // Boolean.
        val recentTruncated = recentTruncated
        if (recentTruncated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (recentTruncated) 1 else 0)
        }

        writeActivities(dest, upcomingActivities, flags)

        val upcomingTruncated = upcomingTruncated
        if (upcomingTruncated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (upcomingTruncated) 1 else 0)
        }
    }

    private fun writeActivities(dest: Parcel, activities: List<TransactionActivity>, flags: Int) {
        // Writes the size and then each element through its own writeToParcel, matching what
        // readActivities expects.
        dest.writeInt(activities.size)
        for (activity in activities) {
            activity.writeToParcel(dest, flags)
        }
    }
}
