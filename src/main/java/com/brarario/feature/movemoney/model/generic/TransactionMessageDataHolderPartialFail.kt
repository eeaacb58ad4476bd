/*
 * Parcelable holder for the partial-fail message, keeping one int, resourceStringID. writeToParcel
 * and CREATOR move just that int.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

class TransactionMessageDataHolderPartialFail(val resourceStringID: Int) : TransactionDataHolder() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resourceStringID)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TransactionMessageDataHolderPartialFail> {

            // Reads back the one int written by writeToParcel and passes it directly to the
            // constructor.
            override fun createFromParcel(source: Parcel): TransactionMessageDataHolderPartialFail = TransactionMessageDataHolderPartialFail(source.readInt())

            override fun newArray(size: Int): Array<TransactionMessageDataHolderPartialFail?> = arrayOfNulls(size)
        }
    }
}
