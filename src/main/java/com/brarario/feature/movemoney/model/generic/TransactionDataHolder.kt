/*
 * Parcelable base for the transaction holders. A plain instance has no data, so it writes one int,
 * which its creator reads and discards before returning a new empty holder.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

open class TransactionDataHolder : Parcelable {
    override fun describeContents() = 0

    //parcelable requires this method even in minimal form
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<TransactionDataHolder> {
        override fun createFromParcel(parcel: Parcel): TransactionDataHolder {
            // Reading the int keeps the parcel position in step with the write.
            parcel.readInt()
            return TransactionDataHolder()
        }

        override fun newArray(size: Int): Array<TransactionDataHolder?> {
            return arrayOfNulls(size)
        }

    }
}
