/*
 * Bundles the current ReviewState with an optional TransferError and a loading spinner state, and
 * parcels them in that order. The state is written by name, the error uses the 1 or 0 presence
 * flag, and loadingState goes through writeParcelable, so it is read back with readParcelable
 * using this class's class loader.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState
import com.brarario.feature.movemoney.viewmodel.transfer.data.TransferError

data class ReviewTransactionState(
    val state: ReviewState,
    val transferError: TransferError? = null,
    val loadingState: LoadingSpinnerState = LoadingSpinnerState(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the name rather than the ordinal keeps the encoding independent of constant
        // order, but valueOf throws IllegalArgumentException if a parcel holds a name that no
        // longer exists.
        dest.writeString(state.name)
        transferError?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        // writeParcelable records the class name ahead of the fields so the reader can find the
        // right creator; the reader's !! relies on loadingState being non-null, which its non-null
        // type ensures.
        dest.writeParcelable(loadingState, flags)
    }

    class Creator : Parcelable.Creator<ReviewTransactionState> {
        override fun createFromParcel(parcel: Parcel): ReviewTransactionState {
            return ReviewTransactionState(
                ReviewState.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else TransferError.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<LoadingSpinnerState>(ReviewTransactionState::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ReviewTransactionState?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewTransactionState> = Creator()
    }
}
