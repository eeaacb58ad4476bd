/*
 * Holds an alert type name and whether it is on, encodable with kotlinx.serialization and passable
 * in an Android Parcel, where writeToParcel and CREATOR must keep the same field order.
 */
package com.brarario.feature.alerts.network.model

@kotlinx.serialization.Serializable
data class AutoAlertItems(val type: String, var enabled: Boolean) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(type)
        // The boolean travels as 1 or 0, and createFromParcel reads any nonzero int as true.
        parcel.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<AutoAlertItems> = object :
            android.os.Parcelable.Creator<AutoAlertItems> {
            override fun createFromParcel(source: android.os.Parcel): AutoAlertItems {
                return AutoAlertItems(
                    type = source.readString()!!,
                    enabled = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AutoAlertItems?> = arrayOfNulls(size)
        }
    }
}
