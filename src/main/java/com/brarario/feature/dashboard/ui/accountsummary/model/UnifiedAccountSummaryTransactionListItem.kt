package com.brarario.feature.dashboard.ui.accountsummary.model

import android.os.Parcel
import android.os.Parcelable
import com.brarario.core.contract.accounts.models.Transaction
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardPlaceholderItem
import kotlinx.parcelize.parcelableCreator

/**
 * Model class for a [UnifiedAccountSummaryTransactionListItem] to be displayed on recycler view.
 * It can be a [transaction] item, a [headerText] section separator or
 * an [errorEmptyState] placeholder.
 */
data class UnifiedAccountSummaryTransactionListItem(
    var headerText: String? = null,
    var transaction: Transaction? = null,
    var errorEmptyState: DashboardPlaceholderItem? = null,
    var hasPendingTransaction: Boolean = true
) : Parcelable {

    /**
     * @return content description for the section header
     */
    fun getHeaderContentDescription(): String {
        // A null headerText appears as the text "null" in this description.
        return "transactions section header $headerText"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headerText)
        parcel.writeParcelable(transaction, flags)
        // The placeholder is written inline rather than through writeParcelable, so this flag
        // tells the reader whether to call DashboardPlaceholderItem's creator.
        if (errorEmptyState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            errorEmptyState?.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as 1 or 0; any non-zero value reads back as true.
        parcel.writeInt(if (hasPendingTransaction) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnifiedAccountSummaryTransactionListItem> {
        override fun createFromParcel(parcel: Parcel): UnifiedAccountSummaryTransactionListItem {
            return UnifiedAccountSummaryTransactionListItem(
                parcel.readString(),
                parcel.readParcelable(UnifiedAccountSummaryTransactionListItem::class.java.classLoader),
                if (parcel.readInt() == 0) {
                    null
                } else parcelableCreator<DashboardPlaceholderItem>().createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UnifiedAccountSummaryTransactionListItem?> {
            return arrayOfNulls(size)
        }
    }
}
