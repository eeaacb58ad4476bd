/*
 * Drives a RecyclerView of saved recipients whose rows come from one list of Any, mixing section
 * header rows with recipient rows. Each ManagedRecipient entry becomes a recipient row, and any
 * other entry becomes a header showing its toString text. A recipient row is filled by resolving
 * the entry against the contacts list through ContactUtils, then setting name, initials,
 * Zelle-ready state, thumbnail and a formatted token. updateData swaps in a whole new list and
 * redraws every row.
 */
package com.brarario.feature.zelle.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import thumbnail.ThumbnailBitmapLoader
import com.brarario.feature.zelle.databinding.ListItemContactViewBinding
import com.brarario.feature.zelle.domain.state.ZelleReadyState
import com.brarario.feature.zelle.model.Contact
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.utils.ContactUtils
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.normalizedToken
import listitem.FTDSListSectionHeaderViewHolder
import viewholder.BindingViewHolder

/**
 * onItemClicked is passed to each recipient row holder and receives a position; header rows are
 * created without it.
 */
internal class ManageRecipientsRecyclerViewAdapter(private var manageRecipientsList: List<Any>, private val contacts: List<Contact>, private val zrcState: ZelleReadyState,  private val onItemClicked: (position: Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val SECTION_HEADER_VIEW_TYPE = 1
        const val LIST_ITEM_VIEW_TYPE = 2
    }

    private fun buildRecipientListItemHolder(holder: BindingViewHolder<ListItemContactViewBinding>, position: Int) {
        // The cast holds because this runs only for positions that getItemViewType marks as
        // recipient rows.
        val recipient = ContactUtils.recipientFromManageRecipient(manageRecipientsList[position] as ManagedRecipient, contacts)
        val name = recipient.name
        val thumbnail = recipient.thumbnail
        holder.binding.apply {

            listItemPrimaryLabel.text = name
            contactCircle.initials = recipient.initials
            contactCircle.isZelleReady = zrcState.zelleReadyForManageRecipients(recipient.recipientToken?.normalizedToken)

            // Without a thumbnail the image is cleared, so a recycled row does not keep another
            // recipient's picture.
            if (thumbnail != null) {
                val context = holder.itemView.context
                val bitmap = ThumbnailBitmapLoader.load(context, thumbnail)
                contactCircle.imageResource = bitmap
            } else {
                contactCircle.imageResource = null
            }

            // A recipient whose name equals this literal gets no token line; any other name shows
            // the formatted normalized token.
            if (name == "Name Not Found") {
                listItemSecondaryLabel.visibility = View.GONE
            } else {
                listItemSecondaryLabel.visibility = View.VISIBLE
                listItemSecondaryLabel.text = formatToken(recipient.recipientToken?.normalizedToken)
            }
        }
    }

    private fun formatToken(token: String?): String? {
        // Tokens containing @ are returned unchanged, other tokens go through
        // formatTokenWithOutPlus, and null stays null.
        return if (token != null && !token.contains("@")) Formatters.formatTokenWithOutPlus(token) else token
    }

    private fun onCreateListItemViewType(parent: ViewGroup): BindingViewHolder<ListItemContactViewBinding> {
        val binding = ListItemContactViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = BindingViewHolder.Factory.create(binding, parent, onItemClicked)
        holder.itemView.tag = holder
        return holder
    }

    override fun getItemCount(): Int {
        return manageRecipientsList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (manageRecipientsList[position] is ManagedRecipient) {
            LIST_ITEM_VIEW_TYPE
        } else {
            SECTION_HEADER_VIEW_TYPE
        }
    }

    /**
     * Returns the list most recently set by the constructor or updateData.
     */
    fun getRecipientsList(): List<Any> {
        return manageRecipientsList
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            SECTION_HEADER_VIEW_TYPE -> {
                // The header text is the entry's toString.
                manageRecipientsList[position]?.let { (holder as FTDSListSectionHeaderViewHolder).bind(it.toString()) }
            }
            LIST_ITEM_VIEW_TYPE -> {
                buildRecipientListItemHolder(holder as BindingViewHolder<ListItemContactViewBinding>, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the list item type gets a section header holder.
        if (viewType == LIST_ITEM_VIEW_TYPE) {
            return onCreateListItemViewType(parent)
        }

        return FTDSListSectionHeaderViewHolder.Factory.create(parent)
    }

    /**
     * Replaces the whole list and rebinds every row, with no per-item change events.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<Any>){
        this.manageRecipientsList = list
        notifyDataSetChanged()
    }
}
