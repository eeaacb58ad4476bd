package com.brarario.feature.common.adapters

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.brarario.feature.profile.R
import listitem.FTDSListSectionHeaderViewHolder
import listitem.FTDSTransactionListItemViewHolder
import models.listitem.FTDSTransactionListItem

/**
 * This Generic Adapter can be used for FTDS components which support constructing lists of
 * items in order. Recommended usage is to use the [TransactionListDataItem] class in the objects so that they
 * can be mapped properly for the different types of items supported.
 * Use [updateItems] method and set it to a recycler view's adapter.
 */
class TransactionListItemRecyclerViewAdapter<T>(
	private var listItems: List<TransactionListDataItem<T>>,
	private val clickListener: ((T?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun getItemCount() = listItems.size

	/**
	 * The row's itemType is passed as viewType to onCreateViewHolder.
	 */
	override fun getItemViewType(position: Int) = listItems[position].itemType

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = listItems[position]

		when (holder) {
			is FTDSTransactionListItemViewHolder -> {
				holder.bind(listItem = FTDSTransactionListItem.Builder(
					leftIconDrawable = item.leftIcon,
					primaryText = item.primaryText,
					secondaryText = item.secondaryText.orEmpty(),
					tertiaryText = item.tertiaryText,
					amountText = item.formattedAmountText,
					statusText = item.statusText,
				).build(), showDivider = true)
				holder.itemView.findViewById<TextView>(R.id.secondaryTextView).apply {
					// Hidden when blank as well as null, since bind always receives a non-null
					// (possibly empty) string.
					visibility = if (item.secondaryText.isNullOrBlank()) View.GONE else View.VISIBLE
				}
				holder.type = item.transactionType
			}

			is FTDSListSectionHeaderViewHolder -> {
				holder.bind(item.primaryText)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
		when (viewType) {
			TransactionListDataItem.SECTION_HEADER -> {
				FTDSListSectionHeaderViewHolder.Factory.create(parent = parent).apply {
					// Horizontal margins only; top and bottom margins stay as inflated
					binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
						val margin = binding.root.resources.getDimensionPixelSize(R.dimen.margin_md)
						updateMarginsRelative(start = margin, end = margin)
					}
				}
			}

			else -> {
				// The position is resolved against listItems when the click happens, so after
				// updateItems the callback gets data from the new list.
				FTDSTransactionListItemViewHolder.ViewHolderFactory.create(parent = parent) { position ->
					clickListener?.invoke(listItems[position].data)
				}.apply {
					itemView.findViewById<TextView>(R.id.primaryTextView).setTextAppearance(R.style.TextAppearance_FTDS_BodyBold)
					// Rows are clickable only when a listener was supplied.
					itemView.isClickable = clickListener != null
				}
			}
		}

	/**
	 * The whole list is replaced and every row rebinds, with no diffing or item animations.
	 */
	@SuppressLint("NotifyDataSetChanged")
	fun updateItems(listItems: List<TransactionListDataItem<T>>) {
		this.listItems = listItems
		notifyDataSetChanged()
	}
}
