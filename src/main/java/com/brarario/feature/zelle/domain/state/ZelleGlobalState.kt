/*
 * Keeps the current Zelle profile and the balance list in step: whichever is assigned second, the
 * current balances are passed to the profile's applyCachedBalance, so the order of assignment does
 * not matter.
 */
package com.brarario.feature.zelle.domain.state

import com.brarario.core.contract.dto.Balance
import com.brarario.feature.zelle.model.Profile

class ZelleGlobalState {
    var lastProfile: Profile? = null
    var balances: List<Balance> = emptyList()
        set(value) {
            field = value
            profile?.applyCachedBalance(value)
        }
    var profile: Profile? = null
        set(value) {
            value?.applyCachedBalance(balances)
            // A null assignment, as from reset, leaves lastProfile holding the previous non-null
            // profile.
            if (value != null) lastProfile = value
            field = value
        }

    val accountFormattedName: String? get() = profile?.paymentProfile?.paymentAccount?.displayNameAndAccountNumber

    val customIdFromProfile: String? get() = profile?.paymentProfile?.paymentAccount?.accountId

    val profileWithMNO: Boolean get() = profile?.tokens?.isNotEmpty() == true

    fun reset() {
        profile = null
    }
}
