/*
 * Models an alert subscription that may be tied to an account and a type id, serializable with
 * kotlinx.serialization and passable through Android parcels. Creator reads the fields back in the
 * same order writeToParcel writes them, so any field change must update both.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GenericActionableAlert(
    val subscriptionType: AlertSubscriptionType,
    val alertType: String,
    val enabledContactTypes: List<String>,
    val accountId: String?,
    val active: Boolean,
    val typeId: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subscriptionType.name)
        parcel.writeString(alertType)
        parcel.writeStringList(enabledContactTypes)
        // accountId and typeId may be null; writeString accepts null and readString returns it, so
        // these reads need no !!.
        parcel.writeString(accountId)
        // Encoded as 1 or 0 and decoded as any nonzero value.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(typeId)
    }

    class Creator : Parcelable.Creator<GenericActionableAlert> {
        override fun createFromParcel(parcel: Parcel): GenericActionableAlert {
            return GenericActionableAlert(
                AlertSubscriptionType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GenericActionableAlert?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericActionableAlert> = Creator()
    }
}
