/*
 * Holds the outcome of an account request together with the accounts it returned, and parcels
 * both. The stream holds the ResponseState, then the account count, then each account;
 * createFromParcel must read them in exactly that order.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.data

import android.os.Parcel
import android.os.Parcelable
import com.brarario.core.contract.movemoney.models.TransferAccount

data class AccountsResponse(
    val responseState: ResponseState,
    var accounts: MutableList<TransferAccount>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        responseState.writeToParcel(dest, flags)
        // The count is written first so the reader knows how many accounts to read; an empty list
        // writes only 0.
        dest.writeInt(accounts.size)
        accounts.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountsResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AccountsResponse {
            val responseState = ResponseState.createFromParcel(parcel)
            val listSize = parcel.readInt()
            val accounts = mutableListOf<TransferAccount?>()
            repeat(listSize) {
                // Index it always equals the list's current size, so each account is appended in
                // its original order.
                accounts.add(it, parcel.readParcelable<TransferAccount>(AccountsResponse::class.java.classLoader))
            }
            return AccountsResponse(responseState, accounts as MutableList<TransferAccount>)
        }

        override fun newArray(size: Int): Array<AccountsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
