/*
 * Holds a warning message as a StringResource inside a parcelable MoveMoneyDataHolder. The message
 * writes itself into the parcel and StringResource.createFromParcel reads it back, so the holder
 * adds no bytes of its own.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.helpers.StringResource

class MoveMoneyDataHolderWarning(val message: StringResource): MoveMoneyDataHolder() {
    override fun describeContents() = 0


    override fun writeToParcel(dest: Parcel, flags: Int) {
        message.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderWarning> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderWarning {
            return MoveMoneyDataHolderWarning(StringResource.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderWarning?> {
            return arrayOfNulls(size)
        }
    }
}
