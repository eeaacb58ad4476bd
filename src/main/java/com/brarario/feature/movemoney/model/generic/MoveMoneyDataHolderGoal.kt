/*
 * Wraps a TransferAccount and parcels it with writeParcelable, which records the account's class
 * name ahead of its data so that readParcelable can find the matching creator.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable
import com.brarario.core.contract.movemoney.models.TransferAccount

internal class MoveMoneyDataHolderGoal(val account: TransferAccount) : MoveMoneyDataHolder(){

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(account, flags)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderGoal> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderGoal {
            // This holder's class loader is passed so the TransferAccount class can be resolved,
            // and the !! throws if the parcel held a null account.
            return MoveMoneyDataHolderGoal(parcel.readParcelable<TransferAccount>(MoveMoneyDataHolderGoal::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderGoal?> {
            return arrayOfNulls(size)
        }
    }
}
