/*
 * Pairs an alert ID with the action to take on it. It can be serialized with
 * kotlinx.serialization, and it can be passed between Android components in a Parcel.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class TakeAlertAction(val alertId: String, val action: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alertId)
        parcel.writeString(action)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TakeAlertAction> = Creator()
    }

    class Creator : Parcelable.Creator<TakeAlertAction> {
        /**
         * Reads the two strings in the order writeToParcel wrote them, alertId first. The !!
         * throws if a null is read where a string was expected.
         */
        override fun createFromParcel(parcel: Parcel): TakeAlertAction {
            return TakeAlertAction(
                alertId = parcel.readString()!!,
                action = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TakeAlertAction?> {
            return arrayOfNulls(size)
        }
    }
}
