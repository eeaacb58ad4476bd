/*
 * Binds one contact entry to a list row. The title goes on the button. An optional status shows a
 * tinted indicator with an open, closing-soon or closed message that includes a formatted time. A
 * click passes the row's adapter position to the optional callback.
 */
package com.brarario.feature.pointofentry.support.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.pointofentry.R
import com.brarario.feature.pointofentry.databinding.PoeContactListItemBinding
import com.brarario.feature.pointofentry.support.model.ContactStatus
import com.brarario.feature.pointofentry.support.model.SupportListItem
import com.brarario.feature.pointofentry.utils.toHoursOfOperationString
import java.util.Locale

/**
 * ViewHolder for contact list items
 */
class ContactViewHolder(
	val binding: PoeContactListItemBinding,
	private val onItemClicked: ((position: Int) -> Unit)? = null,
) : RecyclerView.ViewHolder(binding.root) {

	fun bind(contactItem: SupportListItem.ContactItem) {
		val context: Context = binding.root.context
		// The first locale of the current configuration formats the times below.
		val locale: Locale = context.resources.configuration.locales[0]

		binding.callUsItemButton.text = contactItem.title

		val status: ContactStatus? = contactItem.status
		if (status != null) {
			binding.contactStatusContainer.visibility = View.VISIBLE
			when (status) {
				ContactStatus.OPEN -> {
					binding.contactStatusIndicator.drawable.setTint(context.getColor(2131104222))
					// Open and closing-soon rows show the closing time, formatted with the flag
					// false. If closesAt is null, null is passed as the format argument.
					val closesAtString: String? = contactItem.closesAt?.toHoursOfOperationString(locale, false)
					binding.contactStatusText.text =
						binding.root.context.getString(R.string.poe_call_us_contact_open, closesAtString)
				}
				ContactStatus.CLOSES_SOON -> {
					binding.contactStatusIndicator.drawable.setTint(context.getColor(2131104156))
					val closesAtString: String? = contactItem.closesAt?.toHoursOfOperationString(locale, false)
					binding.contactStatusText.text =
						binding.root.context.getString(R.string.poe_call_us_contact_closes_soon, closesAtString)
				}
				ContactStatus.CLOSED -> {
					binding.contactStatusIndicator.drawable.setTint(context.getColor(2131104294))
					// A closed row shows the next opening time instead, formatted with the flag
					// true.
					val opensAtString: String? = contactItem.opensAt?.toHoursOfOperationString(locale, true)
					binding.contactStatusText.text =
						binding.root.context.getString(R.string.poe_call_us_contact_closed, opensAtString)
				}
			}
		} else {
			// Without a status the whole status area leaves the layout, so a recycled row does not
			// keep an earlier item's status.
			binding.contactStatusContainer.visibility = View.GONE
		}

		if (onItemClicked != null) {
			binding.callUsItemButton.setOnClickListener {
				// The position is read at click time, so it stays current after items move. It can
				// be RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
				onItemClicked.invoke(bindingAdapterPosition)
			}
		}
	}
}
