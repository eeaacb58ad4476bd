/*
 * Section row of the contact list, labelled by one character.
 */
package com.brarario.feature.zelle.adapters.model

import listitem.FTDSListSectionHeaderViewHolder

data class ContactListSection(
    val label: Char? = null
): ContactListItem() {
    override fun <T : FTDSListSectionHeaderViewHolder> bindView(holder: T) {
        holder.apply {
            // A space label is shown as an ellipsis.
            bind(if (label == null || label != ' ') label.toString() else "...")
        }
    }
}
