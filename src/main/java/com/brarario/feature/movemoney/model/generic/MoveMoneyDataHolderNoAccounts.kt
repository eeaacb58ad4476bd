/*
 * Carries one message string resource ID, which is written as a single int and read back by
 * CREATOR into a new holder.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable

internal class MoveMoneyDataHolderNoAccounts(val messageStringID: Int) : MoveMoneyDataHolder(){

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The int is written raw with no null or type marker, so the reader relies on the Parcel
        // position alone.
        dest.writeInt(messageStringID)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderNoAccounts> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderNoAccounts {
            return MoveMoneyDataHolderNoAccounts(parcel.readInt())
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderNoAccounts?> {
            return arrayOfNulls(size)
        }
    }
}
