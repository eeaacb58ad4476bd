/*
 * Moves a goal, its account and an optional transaction list across Android parcels with
 * hand-written code. writeToParcel writes the goal, the account, a presence flag, then the list's
 * count and elements. CREATOR reads them back in that same order, so both sides must change
 * together. A null list round-trips as null, kept apart from an empty one by the flag.
 */
package com.brarario.feature.gbs.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class GoalDetailsInfo(
    val goal: Goal = Goal(),
    val account: Account = Account(),
    val transactions: List<Transactions>? = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        goal.writeToParcel(dest, flags)
        account.writeToParcel(dest, flags)
        if (transactions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(transactions.size)
            for (element in transactions) {
                dest.writeParcelable(element, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GoalDetailsInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GoalDetailsInfo =
            GoalDetailsInfo(
                parcelableCreator<Goal>().createFromParcel(parcel),
                Account.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Reads as many elements as the written count, using this class's loader; a
                    // count of 3 runs the loop for i = 0, 1, 2.
                    buildList<Transactions?>(size) {
                        for (i in 0..<size) {
                            add(
                                parcel.readParcelable(GoalDetailsInfo::class.java.classLoader),
                            )
                        }
                    } as List<Transactions>
                },
            )

        override fun newArray(size: Int): Array<GoalDetailsInfo?> = arrayOfNulls(size)
    }
}
