/*
 * Models one bill-pay alert subscription that can be serialized with kotlinx.serialization and
 * carried in Android parcels. writeToParcel writes the four fields in a fixed order, and Creator
 * must read them back in exactly that order.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class BillPayAlert(
    val subscriptionType: AlertSubscriptionType,
    val alertType: String,
    val enabledContactTypes: List<String>,
    val active: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subscriptionType.name)
        parcel.writeString(alertType)
        parcel.writeStringList(enabledContactTypes)
        // Stored as 1 or 0, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (active) 1 else 0)
    }

    class Creator : Parcelable.Creator<BillPayAlert> {
        override fun createFromParcel(parcel: Parcel): BillPayAlert {
            // A missing string or list throws at !!, and an unknown enum name makes valueOf throw.
            return BillPayAlert(
                AlertSubscriptionType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BillPayAlert?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillPayAlert> = Creator()
    }
}
