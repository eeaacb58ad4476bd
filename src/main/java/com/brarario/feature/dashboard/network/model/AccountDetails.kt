/*
 * Bundles optional account details, pending and recent transactions, card details and a max page
 * index for kotlinx.serialization and Android parcelling. writeToParcel writes the three resources
 * via writeParcelable, then card details and page index each behind an int flag, 0 for null and 1
 * for present; createFromParcel reads in that same sequence, so both must change together.
 */
package com.brarario.feature.dashboard.network.model

import android.os.Parcel
import android.os.Parcelable
import com.brarario.core.contract.accounts.models.AccountDetailsResource
import com.brarario.core.contract.accounts.models.TransactionResource
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class AccountDetails(
    val accountDetails: AccountDetailsResource? = null,
    val pendingTransactions: TransactionResource? = null,
    val recentTransactions: TransactionResource? = null,
    val cardDetails: CardDetails? = null,
    val maxPageIndex: Int? = null
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountDetails> = object : Parcelable.Creator<AccountDetails> {
            override fun createFromParcel(parcel: Parcel): AccountDetails {
                // A flag of 0 yields null with nothing more read; e.g. maxPageIndex 3 is written
                // as 1 then 3, and null as a lone 0.
                return AccountDetails(
                    parcel.readParcelable(AccountDetails::class.java.classLoader),
                    parcel.readParcelable(AccountDetails::class.java.classLoader),
                    parcel.readParcelable(AccountDetails::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcelableCreator<CardDetails>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AccountDetails?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(accountDetails, flags)
        dest.writeParcelable(pendingTransactions, flags)
        dest.writeParcelable(recentTransactions, flags)
        if (cardDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writes the card fields inline with no class name, so the reader calls CardDetails'
            // creator instead of readParcelable.
            cardDetails.writeToParcel(dest, flags)
        }
        if (maxPageIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxPageIndex)
        }
    }
}
