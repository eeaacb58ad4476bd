/*
 * Parcelable holder for the view-all-button entry that stores only one int, resourceStringID. Its
 * parcel form is that single int.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

class TransactionMessageDataHolderViewAllButton(val resourceStringID: Int) : TransactionDataHolder() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resourceStringID)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TransactionMessageDataHolderViewAllButton> {

            // Pulls the single int from the parcel in the same position where writeToParcel wrote
            // it.
            override fun createFromParcel(source: Parcel): TransactionMessageDataHolderViewAllButton = TransactionMessageDataHolderViewAllButton(source.readInt())

            override fun newArray(size: Int): Array<TransactionMessageDataHolderViewAllButton?> = arrayOfNulls(size)
        }
    }
}
