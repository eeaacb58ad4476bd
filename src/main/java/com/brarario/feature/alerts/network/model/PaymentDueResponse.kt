/*
 * Wraps the payment-due alert data, which has optional contacts, account ids and subscriptions,
 * and parcels it by hand. Each nullable list of parcelables goes out as a presence flag, then a
 * size, then its elements. Creator reads them back in that order, and the string list sits between
 * the two object lists.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class PaymentDueResponse(
    val alertContacts: List<AlertContact>? = null,
    val accountIds: List<String>? = null,
    val alertSubscriptions: List<AlertSubscriptions>? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Presence flag: 0 means null with nothing after it. An empty list writes 1 then a size of
        // 0, so null and empty survive as different values.
        if (alertContacts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(alertContacts.size)
            // Elements are written with their own writeToParcel, so the reader must rebuild them
            // with the matching creator, one per counted slot.
            alertContacts.forEach { it.writeToParcel(parcel, flags) }
        }
        // writeStringList can take a null list, and createStringArrayList then returns null, so
        // this field needs no flag of its own.
        writeStringList(accountIds)
        if (alertSubscriptions == null) {
            writeInt(0)
            } else {
            writeInt(1)
            writeInt(alertSubscriptions.size)
            alertSubscriptions.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    class Creator : Parcelable.Creator<PaymentDueResponse> {
        /**
         * The reads must mirror the writes. For two contacts, the reader sees 1 and 2, builds two
         * AlertContact objects, then reads the account-id list, then repeats the
         * flag-size-elements pattern for the subscriptions.
         */
        override fun createFromParcel(parcel: Parcel): PaymentDueResponse =
            PaymentDueResponse(
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { AlertContact.CREATOR.createFromParcel(parcel) }, parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<AlertSubscriptions>().createFromParcel(parcel) }
            )
        override fun newArray(size: Int): Array<PaymentDueResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDueResponse> = Creator()
    }
}
