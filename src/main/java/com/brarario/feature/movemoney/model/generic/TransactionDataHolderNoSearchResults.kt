/*
 * Parcelable holder with no data of its own: writeToParcel stores one int marker (1), and CREATOR
 * reads that marker and drops it before building a fresh instance.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

class TransactionDataHolderNoSearchResults() : TransactionDataHolder() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TransactionDataHolderNoSearchResults> {

            override fun createFromParcel(source: Parcel): TransactionDataHolderNoSearchResults {
                // Reads the marker only to move past it in the parcel, and its value is never
                // checked.
                source.readInt()
                return TransactionDataHolderNoSearchResults()
            }

            override fun newArray(size: Int): Array<TransactionDataHolderNoSearchResults?> = arrayOfNulls(size)
        }
    }
}
