package com.brarario.core.contract

import com.brarario.core.contract.dto.QuickActionTransactionType

/**
 * The main activity as feature screens reach it to leave their flow for another part of the app.
 */
interface NavDeepLinkActivity {
    /** Opens the branch and ATM finder (where checks over the mobile deposit limit can be deposited). */
    fun openDeepLink()

    /** Returns to the accounts dashboard tab. */
    fun navigateToDashboard()

    /** Starts a quick action (manage cards, statements, ...) as the dashboard's quick actions do. */
    fun startQuickAction(type: QuickActionTransactionType)
}
