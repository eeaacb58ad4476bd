/*
 * Parcelable holder for a TransactionActivity plus an optional next instance. The parcel holds the
 * activity, then an int presence flag, then the next instance only when it exists.
 * createFromParcel reads in that same order, so both sides must change together.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.model.TransactionActivity

class TransactionDataHolderRecurringActivity(val activity: TransactionActivity, val nextTransactionInstance: TransactionActivity?) : TransactionDataHolder() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        activity.writeToParcel(dest, flags)

        // A present instance writes flag 1 and then its own data; a null one writes only 0.
        nextTransactionInstance?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TransactionDataHolderRecurringActivity> {

            override fun createFromParcel(source: Parcel): TransactionDataHolderRecurringActivity {
                val activity = TransactionActivity.CREATOR.createFromParcel(source)
                // Only 0 means absent, and any other flag value makes it read a second activity.
                val instance = if (source.readInt() == 0) null
                else TransactionActivity.CREATOR.createFromParcel(source)

                return TransactionDataHolderRecurringActivity(activity, instance)
            }

            override fun newArray(size: Int): Array<TransactionDataHolderRecurringActivity?> = arrayOfNulls(size)
        }
    }
}
