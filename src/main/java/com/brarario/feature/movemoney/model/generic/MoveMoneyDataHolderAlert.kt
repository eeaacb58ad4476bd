/*
 * Parcels an alert's title and message resource IDs plus its FTDSAlertView.Type, and writeToParcel
 * and createFromParcel must keep the same order of int, int, string.
 */
package com.brarario.feature.movemoney.model.generic

import alert.FTDSAlertView
import android.os.Parcel
import android.os.Parcelable

internal class MoveMoneyDataHolderAlert(val alertTitleID: Int, val alertMessageID: Int, val alertType: FTDSAlertView.Type) : MoveMoneyDataHolder(){

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(alertTitleID)
        dest.writeInt(alertMessageID)
        // The type is stored by its enum name, so valueOf on read throws IllegalArgumentException
        // when the name matches no constant, and the !! throws if the string is null.
        dest.writeString(alertType.name)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderAlert> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderAlert {
            return MoveMoneyDataHolderAlert(parcel.readInt(), parcel.readInt(), FTDSAlertView.Type.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderAlert?> {
            return arrayOfNulls(size)
        }
    }
}
