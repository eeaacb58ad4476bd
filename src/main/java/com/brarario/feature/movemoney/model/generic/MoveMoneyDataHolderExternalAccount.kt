/*
 * Wraps an ExternalAccount as a data holder and parcels it by handing off to the account's own
 * writeToParcel and CREATOR, adding no fields or markers of its own.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.model.externalaccounts.ExternalAccount

internal class MoveMoneyDataHolderExternalAccount(val account: ExternalAccount) : MoveMoneyDataHolder() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing else is written here, so the read side calls ExternalAccount.CREATOR directly,
        // and any null flag or type tag would have to be added on both sides.
        account.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderExternalAccount> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderExternalAccount {
            return MoveMoneyDataHolderExternalAccount(ExternalAccount.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderExternalAccount?> {
            return arrayOfNulls(size)
        }
    }
}
