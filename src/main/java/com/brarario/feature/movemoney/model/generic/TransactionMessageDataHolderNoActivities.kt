/*
 * Parcelable holder for the no-activities message, built around a single int, resourceStringID.
 * The parcel contains that int and nothing more.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

class TransactionMessageDataHolderNoActivities(val resourceStringID: Int) : TransactionDataHolder() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resourceStringID)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TransactionMessageDataHolderNoActivities> {

            // Rebuilds the holder from the lone int that writeToParcel stored, so nothing else is
            // consumed.
            override fun createFromParcel(source: Parcel): TransactionMessageDataHolderNoActivities = TransactionMessageDataHolderNoActivities(source.readInt())

            override fun newArray(size: Int): Array<TransactionMessageDataHolderNoActivities?> = arrayOfNulls(size)
        }
    }
}
