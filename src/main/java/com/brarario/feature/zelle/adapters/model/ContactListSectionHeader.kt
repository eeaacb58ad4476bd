/*
 * Header row of the contact list, with an optional text label and tooltip flag.
 */
package com.brarario.feature.zelle.adapters.model

data class ContactListSectionHeader(
    val label: String? = null,
    val toolTip: Boolean? = true
): ContactListItem()
