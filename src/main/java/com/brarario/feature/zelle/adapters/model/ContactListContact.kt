/*
 * Wraps a Contact as a contact list row: binding fills in its name, token, initials, Zelle-ready
 * badge and thumbnail, and the sortable fields come straight from the contact.
 */
package com.brarario.feature.zelle.adapters.model

import extensions.toVisibility
import thumbnail.ThumbnailBitmapLoader

import android.content.Context

import com.brarario.feature.zelle.databinding.ListItemContactViewBinding
import com.brarario.feature.zelle.domain.state.ZelleReadyState
import com.brarario.feature.zelle.interfaces.SortableContact
import com.brarario.feature.zelle.model.Contact
import com.brarario.feature.zelle.model.TokenType

import viewholder.BindingViewHolder

data class ContactListContact(
    val contact: Contact,
    val context: Context,
    val zrcState: ZelleReadyState,
    var hasDivider: Boolean = true
): ContactListItem(), SortableContact {
    override fun <T : BindingViewHolder<ListItemContactViewBinding>> bindView(holder: T) {
        holder.binding.apply {
            listItemPrimaryLabel.text = contact.displayName
            contactCircle.initials = contact.initials
            listItemSecondaryLabel.text = contact.token
            // hasDivider is mutable, so a caller can change it before binding; false hides this
            // row's divider.
            holder.divider.view.visibility = hasDivider.toVisibility()
            contactCircle.isZelleReady = zrcState.isZelleReady(contact.token)
            // Bound holders can be reused, so with no thumbnail the image is cleared and no
            // earlier contact's picture stays.
            contact.thumbnail?.let { thumbnail ->
                contactCircle.imageResource = ThumbnailBitmapLoader.load(holder.itemView.context, thumbnail)
            } ?: run { contactCircle.imageResource = null }
        }
    }

    override val displayName: String
        get() = contact.displayName
    override val sortableName: String
        get() = contact.sortableName
    override val token: String
        get() = contact.token
    override val tokenType: TokenType?
        get() = contact.tokenType
}
