/*
 * Gives the support fragment's navigation actions. Each one forwards to the matching
 * PoeSupportNavigationDirections action, so callers get the same NavDirections the support graph
 * defines. The private constructor leaves the companion functions as the only entry points.
 */
package com.brarario.feature.pointofentry.support.fragment

import androidx.navigation.NavDirections
import com.brarario.core.contract.dto.CustomerType
import com.brarario.feature.pointofentry.PoeSupportNavigationDirections

public class SupportFragmentDirections private constructor() {
  public companion object {
    public fun callUsSupportAction(): NavDirections =
        PoeSupportNavigationDirections.callUsSupportAction()

    /**
     * The only action that takes an argument. The customer type is handed on to the explore
     * features pager action unchanged.
     */
    public fun exploreFeatureViewpagerSupportAction(customerType: CustomerType):
        NavDirections =
        PoeSupportNavigationDirections.exploreFeatureViewpagerSupportAction(customerType)

    public fun exploreFeatureWelcomeSupportAction(): NavDirections =
        PoeSupportNavigationDirections.exploreFeatureWelcomeSupportAction()

    public fun faqsSupportAction(): NavDirections = PoeSupportNavigationDirections.faqsSupportAction()

    public fun mainSupportAction(): NavDirections = PoeSupportNavigationDirections.mainSupportAction()

    public fun scheduleAppointmentAction(): NavDirections =
        PoeSupportNavigationDirections.scheduleAppointmentAction()
  }
}
