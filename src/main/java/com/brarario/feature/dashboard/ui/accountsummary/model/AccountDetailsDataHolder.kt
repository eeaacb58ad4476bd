/*
 * Carries an account's details, its pending and recent transaction lists and a page index across
 * an Android Parcel. writeToParcel writes the fields in a fixed order (details, pending list,
 * recent list, index), and CREATOR.createFromParcel reads them back in that same order, so any
 * change to one side must be mirrored in the other.
 */
package com.brarario.feature.dashboard.ui.accountsummary.model

import android.os.Parcel
import android.os.Parcelable
import com.brarario.core.contract.accounts.models.AccountDetailsData
import com.brarario.core.contract.accounts.models.Transaction

data class AccountDetailsDataHolder(
    val accountDetails: AccountDetailsData? = null,
    val pendingTransactions: List<Transaction>? = null,
    val recentTransactions: List<Transaction>? = null,
    val maxPageIndex: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(accountDetails, flags)

        // Each list is written as a presence flag, then its size, then its elements
        if (pendingTransactions == null) {
            // Flag 0 marks a null list, while an empty list writes flag 1 then size 0, so null and
            // empty come back as different values.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pendingTransactions.size)
            pendingTransactions.forEach { parcel.writeParcelable(it, flags) }
        }

        if (recentTransactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recentTransactions.size)
            recentTransactions.forEach { parcel.writeParcelable(it, flags) }
        }

        parcel.writeInt(maxPageIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountDetailsDataHolder> {
        /**
         * readParcelable returns a nullable Transaction, so each built list is cast to the
         * non-null element type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AccountDetailsDataHolder {
            val accountDetailsData = parcel.readParcelable<AccountDetailsData>(AccountDetailsDataHolder::class.java.classLoader)

            // The size is read only when the flag is nonzero; for example, flag 1 and size 2 read
            // two Transaction entries.
            val pendingTransactions = (if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                parcel.readParcelable<Transaction>(AccountDetailsDataHolder::class.java.classLoader)
            }) as List<Transaction>?

            val recentTransactions = (if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                parcel.readParcelable<Transaction>(AccountDetailsDataHolder::class.java.classLoader)
            }) as List<Transaction>?

            val maxPageIndex = parcel.readInt()
            return AccountDetailsDataHolder(accountDetailsData, pendingTransactions, recentTransactions, maxPageIndex)
        }

        override fun newArray(size: Int): Array<AccountDetailsDataHolder?> {
            return arrayOfNulls(size)
        }
    }
}
