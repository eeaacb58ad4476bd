/*
 * Lists the navigation actions reachable from the explore-features pager, each delegating to the
 * same-named function in PoeSupportNavigationDirections. The private constructor leaves the
 * companion functions as the only entry points.
 */
package com.brarario.feature.pointofentry.support.fragment

import androidx.navigation.NavDirections
import com.brarario.core.contract.dto.CustomerType
import com.brarario.feature.pointofentry.PoeSupportNavigationDirections

class ExploreFeaturesViewPagerFragmentDirections private constructor() {
    companion object {
        fun callUsSupportAction(): NavDirections =
            PoeSupportNavigationDirections.callUsSupportAction()

        /**
         * This requires a non-null customerType, although ExploreFeaturesViewPagerFragmentArgs can
         * hold null.
         */
        fun exploreFeatureViewpagerSupportAction(customerType: CustomerType):
                NavDirections =
            PoeSupportNavigationDirections.exploreFeatureViewpagerSupportAction(customerType)

        fun exploreFeatureWelcomeSupportAction(): NavDirections =
            PoeSupportNavigationDirections.exploreFeatureWelcomeSupportAction()

        fun faqsSupportAction(): NavDirections =
            PoeSupportNavigationDirections.faqsSupportAction()

        fun mainSupportAction(): NavDirections = PoeSupportNavigationDirections.mainSupportAction()

        fun scheduleAppointmentAction(): NavDirections =
            PoeSupportNavigationDirections.scheduleAppointmentAction()
    }
}
