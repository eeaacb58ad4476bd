/*
 * Holds a single string resource ID, parcelled as one int, with a layout that matches
 * MoveMoneyDataHolderFullFail so that only the creator used on read tells them apart.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

internal class MoveMoneyDataHolderPartialFail(val resourceStringID: Int) : MoveMoneyDataHolder(){

    /**
     * No special content flags are reported, since only a plain int is written and no file
     * descriptors travel in the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resourceStringID)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderPartialFail> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderPartialFail {
            return MoveMoneyDataHolderPartialFail(parcel.readInt())
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderPartialFail?> {
            return arrayOfNulls(size)
        }
    }
}
