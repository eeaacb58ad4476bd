package com.brarario.feature.common.adapters

import androidx.annotation.DrawableRes
import listitem.FTDSTransactionListItemViewHolder

/**
 * Data for one row of a [TransactionListItemRecyclerViewAdapter]: either a section header
 * ([SECTION_HEADER]) or a transaction list item ([LIST_ITEM]).
 */
data class TransactionListDataItem<T>(
	val itemType: Int,
	val transactionType: FTDSTransactionListItemViewHolder.Type = FTDSTransactionListItemViewHolder.Type.WITHDRAW,
	@DrawableRes val leftIcon: Int? = null,
	val primaryText: String,
	val secondaryText: String? = null,
	val tertiaryText: String? = null,
	val formattedAmountText: String = "",
	val statusText: String? = null,
	val data: T? = null
) {
	/**
	 * Any itemType other than SECTION_HEADER is built as a transaction row, so LIST_ITEM is not
	 * checked explicitly.
	 */
	companion object Type {
		const val SECTION_HEADER = 0
		const val LIST_ITEM = 1
	}
}
