/*
 * Parcelable holder for the full-fail message that carries one int, resourceStringID. The parcel
 * stores only that int.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

class TransactionMessageDataHolderFullFail(val resourceStringID: Int) : TransactionDataHolder() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resourceStringID)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TransactionMessageDataHolderFullFail> {

            // Restores the holder from the one int that writeToParcel wrote, and reads nothing
            // else.
            override fun createFromParcel(source: Parcel): TransactionMessageDataHolderFullFail = TransactionMessageDataHolderFullFail(source.readInt())

            override fun newArray(size: Int): Array<TransactionMessageDataHolderFullFail?> = arrayOfNulls(size)
        }
    }
}
