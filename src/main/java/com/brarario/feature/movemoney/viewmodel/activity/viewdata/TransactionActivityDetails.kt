/*
 * Carries one transaction activity, plus an optional series activity and an optional next activity
 * in that series, so the set can be passed through an Android Parcel. writeToParcel and the Parcel
 * constructor must agree on order: activity first, then series, then next, with each optional
 * entry behind its presence flag. CREATOR rebuilds instances by delegating to the Parcel
 * constructor.
 */
package com.brarario.feature.movemoney.viewmodel.activity.viewdata

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.model.TransactionActivity

data class TransactionActivityDetails(
    var activity: TransactionActivity,
    var activitySeries: TransactionActivity? = null,
    var nextActivityInSeries: TransactionActivity? = null
) : Parcelable {

    // Optional entries are preceded by an int flag: 0 for null, 1 for present
    constructor(parcel: Parcel) : this(
        TransactionActivity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TransactionActivity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) TransactionActivity.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        activity.writeToParcel(dest, flags)
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null, and
        // makes the value that was checked the one that gets written.
        val activitySeries = this.activitySeries
        if (activitySeries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            activitySeries.writeToParcel(dest, flags)
        }
        val nextActivityInSeries = this.nextActivityInSeries
        if (nextActivityInSeries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nextActivityInSeries.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TransactionActivityDetails> {
        override fun createFromParcel(parcel: Parcel): TransactionActivityDetails {
            return TransactionActivityDetails(parcel)
        }

        override fun newArray(size: Int): Array<TransactionActivityDetails?> {
            return arrayOfNulls(size)
        }
    }
}
