/*
 * A TransactionDataHolder holding two string resource IDs, one for the loading state and one for
 * the finished state, which are written and read as two ints in that order.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

class TransactionDataHolderLoadingIndicator(
    @StringRes val loadingStringID: Int,
    @StringRes val finishedStringID: Int,
) : TransactionDataHolder() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(loadingStringID)
        dest.writeInt(finishedStringID)
    }

    companion object CREATOR : Parcelable.Creator<TransactionDataHolderLoadingIndicator> {
        override fun createFromParcel(parcel: Parcel): TransactionDataHolderLoadingIndicator {
            // Arguments are evaluated left to right, so the first readInt fills loadingStringID
            // and the second fills finishedStringID, matching the write order.
            return TransactionDataHolderLoadingIndicator(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<TransactionDataHolderLoadingIndicator?> {
            return arrayOfNulls(size)
        }
    }
}
