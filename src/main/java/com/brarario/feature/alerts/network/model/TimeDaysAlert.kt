/*
 * Holds one alert subscription for an account: its subscription and alert types, enabled contact
 * types, days string and active flag. writeToParcel writes the fields one by one, and Creator
 * reads them back in the same order to rebuild the object.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class TimeDaysAlert(
    val subscriptionType: AlertSubscriptionType,
    val alertType: String,
    val enabledContactTypes: List<String>,
    val days: String,
    val active: Boolean,
    val accountId: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its name and read back with valueOf, which throws
        // IllegalArgumentException if no constant has that name.
        parcel.writeString(subscriptionType.name)
        parcel.writeString(alertType)
        parcel.writeStringList(enabledContactTypes)
        parcel.writeString(days)
        // The flag is stored as an int, 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(accountId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeDaysAlert> = Creator()
    }

    class Creator : Parcelable.Creator<TimeDaysAlert> {
        /**
         * Reads must follow writeToParcel's order exactly. Moving one write without its read would
         * shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): TimeDaysAlert {
            return TimeDaysAlert(
                subscriptionType = AlertSubscriptionType.valueOf(parcel.readString()!!),
                alertType = parcel.readString()!!,
                enabledContactTypes = parcel.createStringArrayList()!!,
                days = parcel.readString()!!,
                active = parcel.readInt() != 0,
                accountId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TimeDaysAlert?> {
            return arrayOfNulls(size)
        }
    }
}
