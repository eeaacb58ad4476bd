/*
 * Holds three boolean flags for the transaction activity screen and makes them Parcelable. Each
 * flag travels as an int, 1 for true and 0 for false. Writing and reading use the same order:
 * isFirstPage, shouldPopBackStack, then isRecurringActivity.
 */
package com.brarario.feature.movemoney.viewmodel.activity.viewdata

import android.os.Parcel
import android.os.Parcelable

data class TransactionActivityViewState (
                                        var isFirstPage: Boolean = false,
                                        var shouldPopBackStack: Boolean = false,
                                        var isRecurringActivity: Boolean = false
                                        ) : Parcelable {
    /**
     * Any nonzero int reads back as true, so only 0 gives false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isFirstPage) 1 else 0)
        dest.writeInt(if (shouldPopBackStack) 1 else 0)
        dest.writeInt(if (isRecurringActivity) 1 else 0)

    }

    companion object CREATOR : Parcelable.Creator<TransactionActivityViewState> {
        override fun createFromParcel(parcel: Parcel): TransactionActivityViewState {
            return TransactionActivityViewState(parcel)
        }

        override fun newArray(size: Int): Array<TransactionActivityViewState?> {
            return arrayOfNulls(size)
        }
    }

}
