/*
 * Carries a button text string resource ID and a tertiary flag through an Android Parcel as two
 * ints, which CREATOR reads back in the same order.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

internal data class MoveMoneyDataHolderAddButton(val buttonTextStringID: Int, val tertiary: Boolean = true) : MoveMoneyDataHolder() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(buttonTextStringID)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true, so a default
        // button round-trips as tertiary.
        dest.writeInt(if (tertiary) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderAddButton> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderAddButton {
            return MoveMoneyDataHolderAddButton(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderAddButton?> {
            return arrayOfNulls(size)
        }
    }
}
