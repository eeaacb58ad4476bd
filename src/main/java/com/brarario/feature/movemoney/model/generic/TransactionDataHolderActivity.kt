/*
 * Wraps a TransactionActivity as a TransactionDataHolder. Writing delegates to the activity
 * without calling the base writer, so the base marker int is not written, and reading rebuilds the
 * activity through its parcelize-generated creator.
 */
package com.brarario.feature.movemoney.model.generic

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.model.TransactionActivity

class TransactionDataHolderActivity(val activity: TransactionActivity) : TransactionDataHolder() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        activity.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<TransactionDataHolderActivity> {
        override fun createFromParcel(parcel: Parcel): TransactionDataHolderActivity {
            // The reader must already know this concrete class, since nothing in the parcel
            // identifies it.
            return TransactionDataHolderActivity(
                parcelableCreator<TransactionActivity>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<TransactionDataHolderActivity?> {
            return arrayOfNulls(size)
        }
    }
}
