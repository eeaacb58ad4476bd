/*
 * Gives the FAQs screen the shared support graph's actions, each function forwarding unchanged to
 * the matching PoeSupportNavigationDirections call, so it navigates the same way as the other
 * support screens.
 */
package com.brarario.feature.pointofentry.support.fragment

import androidx.navigation.NavDirections
import com.brarario.core.contract.dto.CustomerType
import com.brarario.feature.pointofentry.PoeSupportNavigationDirections

/**
 * The private constructor prevents instances, so only the companion functions are used.
 */
class FaqsFragmentDirections private constructor() {
  companion object {
    fun callUsSupportAction(): NavDirections {
      return PoeSupportNavigationDirections.callUsSupportAction()
    }

    /**
     * This is the only action that takes an argument: the customer type handed to the feature view
     * pager.
     */
    fun exploreFeatureViewpagerSupportAction(customerType: CustomerType): NavDirections {
      return PoeSupportNavigationDirections.exploreFeatureViewpagerSupportAction(customerType)
    }

    fun exploreFeatureWelcomeSupportAction(): NavDirections {
      return PoeSupportNavigationDirections.exploreFeatureWelcomeSupportAction()
    }

    fun faqsSupportAction(): NavDirections {
      return PoeSupportNavigationDirections.faqsSupportAction()
    }

    fun mainSupportAction(): NavDirections {
      return PoeSupportNavigationDirections.mainSupportAction()
    }

    fun scheduleAppointmentAction(): NavDirections {
      return PoeSupportNavigationDirections.scheduleAppointmentAction()
    }
  }
}
