/*
 * Holds one inline string resource ID, which is parcelled as a single int and rebuilt by CREATOR
 * in the same order.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

internal class MoveMoneyDataHolderInlineItem(val inlineStringID: Int) : MoveMoneyDataHolder(){

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest : Parcel, flags: Int) {
        // This is the only value written, so any new field must be added after it here and read at
        // the same position in createFromParcel.
        dest.writeInt(inlineStringID)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderInlineItem> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderInlineItem {
            return MoveMoneyDataHolderInlineItem(parcel.readInt())
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderInlineItem?> {
            return arrayOfNulls(size)
        }
    }
}
