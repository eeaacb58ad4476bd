/*
 * Wraps a PaymentAccount and parcels it through the account's own writeToParcel, then rebuilds it
 * on read through PaymentAccount.CREATOR, with no header of its own in between.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.model.externalaccounts.PaymentAccount

internal class MoveMoneyDataHolderInvoicedPaymentAccount(val account: PaymentAccount) : MoveMoneyDataHolder(){

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Unlike writeParcelable, this writes no class name, so the reader must already know the
        // concrete type, and the property is non-null, so no null case arises.
        account.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<MoveMoneyDataHolderInvoicedPaymentAccount> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyDataHolderInvoicedPaymentAccount {
            return MoveMoneyDataHolderInvoicedPaymentAccount(PaymentAccount.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MoveMoneyDataHolderInvoicedPaymentAccount?> {
            return arrayOfNulls(size)
        }
    }
}
