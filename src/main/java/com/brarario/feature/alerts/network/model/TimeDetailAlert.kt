/*
 * Holds one alert subscription's settings, serializable with kotlinx.serialization and passable
 * through an Android Parcel. writeToParcel writes the fields in a fixed order that Creator reads
 * back in the same order, so the two must change together.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TimeDetailAlert constructor(
    val subscriptionType: AlertSubscriptionType,
    val alertType: String,
    val enabledContactTypes: List<String>,
    val startDate: String,
    val frequency: String,
    val accountId: String,
    val active: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by its name, and createFromParcel restores it with valueOf, which
        // throws if that name no longer exists.
        dest.writeString(this.subscriptionType.name)
        dest.writeString(this.alertType)
        dest.writeStringList(this.enabledContactTypes)
        dest.writeString(this.startDate)
        dest.writeString(this.frequency)
        dest.writeString(this.accountId)
        // true becomes 1 and false becomes 0; the reader treats any nonzero int as true.
        dest.writeInt(if (active) 1 else 0)
    }

    class Creator : Parcelable.Creator<TimeDetailAlert> {
        override fun createFromParcel(source: Parcel): TimeDetailAlert = TimeDetailAlert(
            AlertSubscriptionType.valueOf(source.readString()!!),
            source.readString()!!,
            source.createStringArrayList()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0,
        )

        override fun newArray(size: Int): Array<TimeDetailAlert?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeDetailAlert> = Creator()
    }
}
