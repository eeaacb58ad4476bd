/*
 * Holds a list of managed recipients that can go through kotlinx.serialization or an Android
 * Parcel. On a parcel it writes the element count and then each recipient's own fields, and
 * Creator reads them back in that same order.
 */
package com.brarario.feature.zelle.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class ManageRecipientList(
    val managedRecipients: List<ManagedRecipient>
) : Parcelable {
    // Parcelable interface implementation

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Element count, then each recipient written in place
        out.writeInt(managedRecipients.size)
        for (recipient in managedRecipients) {
            recipient.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManageRecipientList> = Creator()
    }

    class Creator : Parcelable.Creator<ManageRecipientList> {
        override fun createFromParcel(parcel: Parcel): ManageRecipientList {
            val size = parcel.readInt()
            val list = ArrayList<ManagedRecipient>(size)
            // Reads exactly the written count of recipients, each through
            // ManagedRecipient.CREATOR, so the count must come first; a count of zero gives an
            // empty list.
            for (index in 0 until size) {
                list.add(ManagedRecipient.CREATOR.createFromParcel(parcel))
            }
            return ManageRecipientList(list)
        }

        override fun newArray(size: Int): Array<ManageRecipientList?> {
            return arrayOfNulls(size)
        }
    }
}
