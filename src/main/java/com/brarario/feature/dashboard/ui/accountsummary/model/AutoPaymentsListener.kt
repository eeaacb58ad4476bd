/*
 * Callbacks where manage gets optional from and to account ids and setUp gets an optional account
 * card item.
 */
package com.brarario.feature.dashboard.ui.accountsummary.model

import com.brarario.feature.dashboard.ui.dashboard.model.AccountSummaryAccountCardItem

interface AutoPaymentsListener {
    fun manage(accountFromId: String?, accountToId: String?)
    fun setUp(account: AccountSummaryAccountCardItem?)
}
