package com.brarario.feature.dashboard.util

import androidx.annotation.DrawableRes
import com.brarario.core.contract.accounts.models.QuickActionType
import com.brarario.feature.dashboard.R

/**
 * The icon shown with a quick action in the account menus and the account summary's action row
 * (which shows only actions that have one): an action without an icon of its own gets the plain
 * arrow; UNKNOWN has none.
 */
@get:DrawableRes
val QuickActionType.icon: Int?
    get() = when (this) {
        QuickActionType.TRANSFER_FUNDS -> R.drawable.ic_transfer_funds
        QuickActionType.MAKE_PAYMENT -> R.drawable.ic_make_payment
        QuickActionType.CARDLESS_ATM -> R.drawable.ic_icon_atm
        QuickActionType.CHECK_DEPOSIT -> R.drawable.ic_quick_deposit_colored
        QuickActionType.SEND_WITH_ZELLE -> R.drawable.ic_zelle_logo_cut
        QuickActionType.UNKNOWN -> null
        else -> R.drawable.ic_next_arrow
    }
