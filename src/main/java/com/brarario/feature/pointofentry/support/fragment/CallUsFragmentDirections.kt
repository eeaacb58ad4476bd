/*
 * Gathers the support navigation actions reachable from the call-us screen, and each one delegates
 * to the matching factory in PoeSupportNavigationDirections. This screen and the shared support
 * graph therefore produce the same NavDirections. The private constructor leaves the companion
 * functions as the only entry points.
 */
package com.brarario.feature.pointofentry.support.fragment

import androidx.navigation.NavDirections
import com.brarario.core.contract.dto.CustomerType
import com.brarario.feature.pointofentry.PoeSupportNavigationDirections

class CallUsFragmentDirections private constructor() {
  companion object {
    public fun callUsSupportAction(): NavDirections = PoeSupportNavigationDirections.callUsSupportAction()

    /**
     * The customer type is forwarded unchanged as the action's argument.
     */
    public fun exploreFeatureViewpagerSupportAction(customerType: CustomerType): NavDirections =
        PoeSupportNavigationDirections.exploreFeatureViewpagerSupportAction(customerType)

    public fun exploreFeatureWelcomeSupportAction(): NavDirections =
        PoeSupportNavigationDirections.exploreFeatureWelcomeSupportAction()

    public fun faqsSupportAction(): NavDirections = PoeSupportNavigationDirections.faqsSupportAction()

    public fun mainSupportAction(): NavDirections = PoeSupportNavigationDirections.mainSupportAction()

    public fun scheduleAppointmentAction(): NavDirections =
        PoeSupportNavigationDirections.scheduleAppointmentAction()
  }
}
