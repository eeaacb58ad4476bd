/*
 * Holds the landing screen state: loaded profile, chosen account, deep-link flag, loading flag and
 * a one-shot error event.
 */
package com.brarario.feature.checkdeposit.presentation.landing.viewmodel

import event.Event
import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount
import com.brarario.feature.checkdeposit.domain.model.RCDProfile

data class LandingUIState(
    val rcdProfile: RCDProfile? = null,
    val account: RCDEligibleAccount? = null,
    val isDeepLinked: Boolean = false,
    val isLoading: Boolean = false,
    val error: Event<String> = Event("")
)
