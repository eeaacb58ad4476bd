/*
 * Wraps a PaymentAccount as a parcelable MoveMoneyDataHolder. Writing hands the parcel straight to
 * the account and reading rebuilds the account, so the holder stores no data or type marker of its
 * own.
 */
package com.brarario.feature.movemoney.model.generic

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.model.externalaccounts.PaymentAccount

class MoveMoneyDataHolderPaymentAccount(val account: PaymentAccount) : MoveMoneyDataHolder() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        account.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderPaymentAccount> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderPaymentAccount {
            // parcelableCreator looks up the creator that parcelize generated for PaymentAccount,
            // which reads back exactly the fields that account.writeToParcel wrote.
            return MoveMoneyDataHolderPaymentAccount(parcelableCreator<PaymentAccount>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderPaymentAccount?> {
            return arrayOfNulls(size)
        }
    }
}
