/*
 * Carries one string resource ID for a sub-header as a parcelable MoveMoneyDataHolder, and that ID
 * is the only value written and read back.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

class MoveMoneyDataHolderSubHeader(
    @StringRes val subHeaderStringID: Int
) : MoveMoneyDataHolder() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(subHeaderStringID)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderSubHeader> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderSubHeader {
            // A single readInt mirrors the single writeInt, so adding anything to the parcel means
            // changing both methods together.
            return MoveMoneyDataHolderSubHeader(parcel.readInt())
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderSubHeader?> {
            return arrayOfNulls(size)
        }
    }
}
