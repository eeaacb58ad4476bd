/*
 * Sealed set of dashboard interactions that a handler can branch on exhaustively with a when.
 * Objects stand for events with no payload; the classes carry the tapped account card, marketing
 * content, service, account or alert data.
 */
package com.brarario.feature.dashboard.ui.dashboard.model

import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.marketing.cre.model.CREContent
import app.alerts.SmartShieldData

sealed class DashboardEvent {
    data object LastLogin : DashboardEvent()
    /**
     * The account item is nullable, so handlers of this event and of QuickAction must cope with no
     * card being attached.
     */
    class SpecialAccount(val accountItem: DashboardAccountCardItem?) : DashboardEvent()
    class QuickAction(val accountItem: DashboardAccountCardItem?, val action: String) :
        DashboardEvent()

    class CreClick(val content: CREContent) : DashboardEvent()
    class CreClose(val content: CREContent) : DashboardEvent()

    class CardClick(val selectedIndex: String?) : DashboardEvent()

    class SetupAccount(val account: Account) : DashboardEvent()

    data object SecondaryButton : DashboardEvent()

    class Services(val service: ServiceType) : DashboardEvent()

    class SmartShieldClick(val smartShieldInfo: SmartShieldData?) : DashboardEvent()
}
