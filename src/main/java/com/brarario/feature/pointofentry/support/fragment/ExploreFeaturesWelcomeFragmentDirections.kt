/*
 * Gives the welcome screen the same six navigation actions as the shared support graph. Each
 * function returns the NavDirections built by PoeSupportNavigationDirections, unchanged.
 */
package com.brarario.feature.pointofentry.support.fragment

import androidx.navigation.NavDirections
import com.brarario.core.contract.dto.CustomerType
import com.brarario.feature.pointofentry.PoeSupportNavigationDirections

/**
 * The private constructor means callers only use the companion functions.
 */
class ExploreFeaturesWelcomeFragmentDirections private constructor() {
  companion object {
    fun callUsSupportAction(): NavDirections {
      return PoeSupportNavigationDirections.callUsSupportAction()
    }

    /**
     * The customer type is passed straight through as the argument of the view pager destination.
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
