/*
 * Pairs an alert id with an action string and parcels them as two strings in a fixed order.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TakeAlertAction(
    val alertId: String,
    val action: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order, alertId then action, must match the read order in createFromParcel.
     */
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
         * Reads the strings back in write order; either !! throws NullPointerException if a null
         * string is read.
         */
        override fun createFromParcel(parcel: Parcel): TakeAlertAction = TakeAlertAction(
            alertId = parcel.readString()!!,
            action = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<TakeAlertAction?> = arrayOfNulls(size)
    }
}
