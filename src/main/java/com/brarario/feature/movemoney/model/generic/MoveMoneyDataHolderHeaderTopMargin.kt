/*
 * Stands for a header top margin and carries no data of its own, yet it still writes and reads one
 * int so that the Parcel round trip stays balanced.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

class MoveMoneyDataHolderHeaderTopMargin : MoveMoneyDataHolder(){

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest : Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderHeaderTopMargin> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderHeaderTopMargin {
            // The value is read and thrown away only to consume the int from writeToParcel, and
            // dropping one side without the other would shift every later read.
            parcel.readInt()
            return MoveMoneyDataHolderHeaderTopMargin()
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderHeaderTopMargin?> {
            return arrayOfNulls(size)
        }
    }
}
