/*
 * Gives the schedule appointment screen the shared support graph's six actions, each a one-line
 * delegate returning the NavDirections from PoeSupportNavigationDirections unchanged.
 */
package com.brarario.feature.pointofentry.support.fragment

import androidx.navigation.NavDirections
import com.brarario.core.contract.dto.CustomerType
import com.brarario.feature.pointofentry.PoeSupportNavigationDirections

/**
 * The private constructor means only the companion functions are used.
 */
class ScheduleAppointmentFragmentDirections private constructor() {
  companion object {
    fun callUsSupportAction(): NavDirections {
      return PoeSupportNavigationDirections.callUsSupportAction()
    }

    /**
     * Forwards the customer type as the argument of the view pager destination.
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
