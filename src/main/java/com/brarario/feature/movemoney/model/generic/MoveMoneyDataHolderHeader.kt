/*
 * Parcels a header string resource ID and an optional ToolTipViewData, with an int presence flag
 * that tells the reader whether tooltip fields follow.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

class MoveMoneyDataHolderHeader(val headerStringID: Int, val toolTipViewData: ToolTipViewData? = null) : MoveMoneyDataHolder() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(headerStringID)

        // The layout is headerStringID, then either 0 for no tooltip or 1 followed by the
        // tooltip's own fields, so a header without a tooltip writes exactly two ints.
        if(toolTipViewData == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            toolTipViewData.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderHeader> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderHeader {
            // Arguments are evaluated left to right, so the header ID is read before the flag,
            // which matches the write order.
            return MoveMoneyDataHolderHeader(parcel.readInt(), if(parcel.readInt() == 0){
                null
            } else {
                ToolTipViewData.CREATOR.createFromParcel(parcel)
            })
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderHeader?> {
            return arrayOfNulls(size)
        }
    }
}
