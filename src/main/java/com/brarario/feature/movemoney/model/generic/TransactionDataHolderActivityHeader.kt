/*
 * A TransactionDataHolder carrying a header string, which is the only value parcelled; the base
 * marker int is not written.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

class TransactionDataHolderActivityHeader(val headerText: String) : TransactionDataHolder() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headerText)
    }

    companion object CREATOR : Parcelable.Creator<TransactionDataHolderActivityHeader> {
        override fun createFromParcel(parcel: Parcel): TransactionDataHolderActivityHeader {
            // headerText is non-null, so the written string is never null and the !! holds when
            // reading this holder's own output.
            return TransactionDataHolderActivityHeader(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TransactionDataHolderActivityHeader?> {
            return arrayOfNulls(size)
        }
    }
}
