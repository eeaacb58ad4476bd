/*
 * Watches feature flag events and, when one is named FEATURE_FLAGS_UPDATED in any letter case,
 * refreshes the cardless ATM action and then the view model's flag-driven card data.
 */
package com.brarario.feature.movemoney.fragments.dashboard

import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LDFlagUpdateCollector(private val fragment: DashboardFragment) :
    FlowCollector<LDEvent> {

  override suspend fun emit(value: LDEvent) {
    // Every other event name is ignored.
    if (value.name.equals("FEATURE_FLAGS_UPDATED", ignoreCase = true)) {
      fragment.setupActionCardlessATM()
      fragment.moveMoneyDashboardViewModel.setCardViewDataForFeatureFlags()
    }
  }
}
