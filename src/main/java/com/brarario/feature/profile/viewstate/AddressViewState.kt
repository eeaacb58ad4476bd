package com.brarario.feature.profile.viewstate

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.brarario.feature.profile.ProfileResources

/**
 * What the address form shows. [type] is the string resource of the address type (primary,
 * secondary, seasonal); dates are display strings. The show* values below are derived from it.
 */
data class AddressViewState(
    val streetLine1: String,
    val streetLine2: String,
    val city: String,
    val stateOrProvince: String,
    val postalCode: String,
    @StringRes val type: Int,
    val startDate: String,
    val endDate: String,
    val linkedAccounts: List<String>,
    val isDeletable: Boolean,
    val isNotPrimary: Boolean,
    val showEndDate: Boolean,
    val isEditing: Boolean,
    val isLinkedAccountsChanged: Boolean,
    @ColorRes val typeHeaderIcon: Int,
    val showMonthInput: Boolean,
    val showErrorState: Boolean,
    val showLinkedAccountErrorState: Boolean,
) {
    /** Only other-than-primary addresses are linked to chosen accounts. */
    val showLinkedAccounts: Boolean get() = isNotPrimary

    /** The linked accounts can be changed wherever they are shown. */
    val isLinkedAccountsClickable: Boolean get() = isNotPrimary

    /** The linked-accounts label turns red while the empty-accounts error is shown. */
    @get:ColorRes
    val linkedAccountsPrimaryLabelColor: Int
        get() = if (showLinkedAccountErrorState && linkedAccounts.isEmpty()) {
            ProfileResources.color.color_retail_ruby_red_dark
        } else {
            ProfileResources.color.baseColor
        }

    /** The fields only other-than-primary addresses have. */
    val showSecondaryFields: Boolean get() = isNotPrimary

    /** Start and end dates belong to seasonal addresses. */
    val showDates: Boolean get() = showEndDate

    /** An existing address that is not the primary one can be deleted. */
    val showDeleteButton: Boolean get() = isEditing && isDeletable

    /** Changing the linked accounts of an existing address moves their mail there: say so. */
    val showLinkedAccountsWarning: Boolean get() = isEditing && isLinkedAccountsChanged
}
