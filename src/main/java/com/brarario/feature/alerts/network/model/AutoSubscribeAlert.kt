/*
 * Describes an automatic alert subscription for an account, encodable with kotlinx.serialization
 * and passable as an Android Parcel. writeToParcel and createFromParcel must handle the six fields
 * in the same order, because a Parcel is read back in sequence with no field names.
 */
package com.brarario.feature.alerts.network.model

@kotlinx.serialization.Serializable
data class AutoSubscribeAlert(
    val subscriptionType: AlertSubscriptionType,
    val alertType: String,
    val enabledContactTypes: List<String>,
    val active: Boolean,
    val accountId: String,
    val items: List<String>
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        // The enum goes in as its name and comes back through valueOf, which throws if no constant
        // has that name.
        parcel.writeString(subscriptionType.name)
        parcel.writeString(alertType)
        parcel.writeStringList(enabledContactTypes)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(accountId)
        parcel.writeStringList(items)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<AutoSubscribeAlert> = object :
            android.os.Parcelable.Creator<AutoSubscribeAlert> {
            override fun createFromParcel(source: android.os.Parcel): AutoSubscribeAlert {
                return AutoSubscribeAlert(
                    subscriptionType = AlertSubscriptionType.valueOf(source.readString()!!),
                    alertType = source.readString()!!,
                    enabledContactTypes = source.createStringArrayList()!!,
                    active = source.readInt() != 0,
                    accountId = source.readString()!!,
                    items = source.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<AutoSubscribeAlert?> = arrayOfNulls(size)
        }
    }
}
