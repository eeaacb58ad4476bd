/*
 * Holds one multiple-choice alert's settings for an account and moves it between Android
 * components by hand-written parceling. writeToParcel flattens the fields in a fixed order, and
 * the nested Creator, published through CREATOR, reads them back in that same order. The class is
 * also marked for kotlinx serialization.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class MultipleChoiceAlert(
    val subscriptionType: AlertSubscriptionType,
    val alertType: String,
    val enabledContactTypes: List<String>,
    val items: List<String>,
    val accountId: String,
    val active: Boolean
) : Parcelable {
    override fun describeContents() = 0
    /**
     * This write order is the parcel layout, and createFromParcel reads in exactly this sequence,
     * so any field added or moved must change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(subscriptionType.name)
        writeString(alertType)
        writeStringList(enabledContactTypes)
        writeStringList(items)
        writeString(accountId)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        writeInt(if (active) 1 else 0)
    }

    class Creator : Parcelable.Creator<MultipleChoiceAlert> {
        /**
         * Each !! throws if a string or list was parceled as null, and valueOf throws when the
         * stored name matches no AlertSubscriptionType constant.
         */
        override fun createFromParcel(parcel: Parcel): MultipleChoiceAlert =
            MultipleChoiceAlert(
                AlertSubscriptionType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<MultipleChoiceAlert?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultipleChoiceAlert> = Creator()
    }
}
