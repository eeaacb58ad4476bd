/*
 * Base type for contact list rows; both bindView overloads do nothing unless a subclass overrides
 * the one for its holder.
 */
package com.brarario.feature.zelle.adapters.model

import com.brarario.feature.zelle.databinding.ListItemContactViewBinding

import listitem.FTDSListSectionHeaderViewHolder

import viewholder.BindingViewHolder

open class ContactListItem {

    open fun <T: BindingViewHolder<ListItemContactViewBinding>> bindView(holder: T) {}
    open fun <T: FTDSListSectionHeaderViewHolder> bindView(holder: T) {}
}
