/*
 * Holds a StringResource warning message and parcels it through the StringResource's own
 * writeToParcel and CREATOR, so its Parcel layout is exactly that of StringResource.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.helpers.StringResource

internal class MoveMoneyDataHolderMaxAccountWarning(val message: StringResource) : MoveMoneyDataHolder(){

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both sides hand off to StringResource, so any change to how it writes itself changes
        // this holder's Parcel too, while the two sides stay in step.
        message.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderMaxAccountWarning> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderMaxAccountWarning {
            return MoveMoneyDataHolderMaxAccountWarning(StringResource.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderMaxAccountWarning?> {
            return arrayOfNulls(size)
        }
    }
}
