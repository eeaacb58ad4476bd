/*
 * Parcels a list of accounts as a count followed by each account's fields inline. The reader then
 * calls Account.CREATOR once per counted entry.
 */
package com.brarario.feature.gbs.model

import android.os.Parcel
import android.os.Parcelable

data class Accounts(
    val accounts: List<Account>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size first, then each account in order
        dest.writeInt(accounts.size)
        for (account in accounts) {
            // No per-entry marker is written, so the reader must decode with Account.CREATOR in
            // the same order.
            account.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Accounts> {
        override fun createFromParcel(parcel: Parcel): Accounts {
            // An empty list writes 0 and reads back as an empty list; a negative count makes the
            // ArrayList constructor throw.
            val count = parcel.readInt()
            val list = ArrayList<Account>(count)
            for (i in 0 until count) {
                list.add(Account.CREATOR.createFromParcel(parcel))
            }
            return Accounts(list)
        }

        override fun newArray(size: Int): Array<Accounts?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Accounts> = Creator()
    }
}
