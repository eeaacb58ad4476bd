/*
 * Holds one contact channel of an alert subscription and lets it pass through kotlinx
 * serialization and Android Parcels. A parcel carries no field names, so writeToParcel and the
 * Creator must handle the fields in the same order.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AlertSubscriptionContact (
    var id: String? = null,
    var type: String,
    var required: Boolean,
    var enabled: Boolean,
    var pushEnabled: Boolean? = null,
    var emailAddress: String? = null,
    var smsNumber: String? = null
    ) : Parcelable, Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone makes a shallow field copy. Every field is a String or a Boolean, so the
        // copy shares no mutable state.
        return super.clone()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // Booleans are written as the ints 1 or 0, and the Creator reads any non-zero int back as
        // true.
        parcel.writeInt(if (required) 1 else 0)
        parcel.writeInt(if (enabled) 1 else 0)
        // Nullable Boolean: presence flag, then the value
        if (pushEnabled == null) {
            parcel.writeInt(0)
        } else {
            // A non-null value takes two ints, so pushEnabled = false is written as 1 then 0.
            parcel.writeInt(1)
            parcel.writeInt(if (pushEnabled!!) 1 else 0)
        }
        parcel.writeString(emailAddress)
        parcel.writeString(smsNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AlertSubscriptionContact> {
        override fun createFromParcel(parcel: Parcel): AlertSubscriptionContact {
            // The arguments are read by position in write order. The !! on type throws if a null
            // type was written. The third readInt decides whether a fourth int is read for
            // pushEnabled.
            return AlertSubscriptionContact(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AlertSubscriptionContact?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertSubscriptionContact> = Creator()
    }
}
