/*
 * Parcelable holder whose only state is one int, resourceStringID, used as the
 * end-of-activity-history entry. Its parcel form is exactly that int.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

class TransactionMessageDataHolderEndOfActivityHistory(val resourceStringID: Int) : TransactionDataHolder() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resourceStringID)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TransactionMessageDataHolderEndOfActivityHistory> {

            // Passes the single int straight to the constructor, which mirrors the one writeInt in
            // writeToParcel.
            override fun createFromParcel(source: Parcel): TransactionMessageDataHolderEndOfActivityHistory = TransactionMessageDataHolderEndOfActivityHistory(source.readInt())

            override fun newArray(size: Int): Array<TransactionMessageDataHolderEndOfActivityHistory?> = arrayOfNulls(size)
        }
    }
}
