/*
 * Wraps the subscriptions to save for a contact method and parcels them as a count followed by
 * each element's own parceled form. Creator reads the count and rebuilds that many elements
 * through the parcelize-provided creator for AlertSubscriptions.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class SaveContactMethodRequest(var alertSubscriptions: List<AlertSubscriptions>) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The list is non-null, so no presence flag is written, only the size.
        writeInt(alertSubscriptions.size)
        alertSubscriptions.forEach { it.writeToParcel(parcel, flags) }
    }

    class Creator : Parcelable.Creator<SaveContactMethodRequest> {
        /**
         * The count read first sets how many elements List builds. A count of 3 rebuilds three
         * subscriptions in the order they were written.
         */
        override fun createFromParcel(parcel: Parcel): SaveContactMethodRequest =
            SaveContactMethodRequest(
                List(parcel.readInt()) { parcelableCreator<AlertSubscriptions>().createFromParcel(parcel) }
            )

        override fun newArray(size: Int): Array<SaveContactMethodRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveContactMethodRequest> = Creator()
    }
}
