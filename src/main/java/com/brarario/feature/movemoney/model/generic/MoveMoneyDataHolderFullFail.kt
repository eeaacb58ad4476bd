/*
 * Holds a single string resource ID, which is parcelled as one int and read back by CREATOR into a
 * new holder.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcel layout matches MoveMoneyDataHolderPartialFail exactly, so only the creator used on
 * read decides which of the two types comes back.
 */
internal class MoveMoneyDataHolderFullFail(val resourceStringID: Int) : MoveMoneyDataHolder(){

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resourceStringID)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderFullFail> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderFullFail {
            return MoveMoneyDataHolderFullFail(parcel.readInt())
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderFullFail?> {
            return arrayOfNulls(size)
        }
    }
}
