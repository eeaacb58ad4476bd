/*
 * Describes a loading row with two content-description string IDs, one for loading and one for
 * completion, both defaulting to MoveMoneyResources strings and parcelled as two ints.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.MoveMoneyResources

internal class MoveMoneyDataHolderLoading(val contentDescription: Int = MoveMoneyResources.string.cd_loading_default, val completionContentDescription: Int = MoveMoneyResources.string.cd_finish_loading_default) : MoveMoneyDataHolder(){

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest : Parcel, flags: Int) {
        // The defaults are resolved when the object is built, so the Parcel always holds concrete
        // IDs, and the reader passes both by position without falling back on the defaults.
        dest.writeInt(contentDescription)
        dest.writeInt(completionContentDescription)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderLoading> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderLoading {
            return MoveMoneyDataHolderLoading(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderLoading?> {
            return arrayOfNulls(size)
        }
    }
}
