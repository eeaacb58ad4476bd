/*
 * Reacts to each navigation change by updating the bottom bar's visibility and selected tab. On
 * the dashboard it also feeds the app-review and survey conditions.
 */
package com.dalvenia.mobilebanking.digital

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.dalvenia.mobilebanking.digital.review.AppReviewViewModel
import com.brarario.feature.dashboard.R

class DestinationChangedListener(private val activity: MainActivity) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        with(activity.getTopLevelNavigationViewModel()) {
            // The bar shows only on destinations that are themselves tabs.
            navBarVisibleData.value = tabToNavigationId.containsKey(destination.id)
            val itemOverride = arguments?.getInt("BOTTOM_NAV_ITEM_ID")
            // A tab destination selects itself; otherwise the BOTTOM_NAV_ITEM_ID argument is used.
            // With no arguments bundle and no tab, the selection is left as it was.
            val itemSelected = tabToNavigationId[destination.id] ?: itemOverride
            itemSelected?.also {
                selectedItemIdData.value = it
            }
        }
        if (destination.id == R.id.dashboardFragment) {
            activity.appReviewViewModel.apply {
                conditionsState.apply {
                    // Each dashboard landing raises the landing count by one, e.g. from 2 to 3.
                    updateConditions(
                        conditionsState.copy(
                            dashboardLandingCount = dashboardLandingCount + 1
                        )
                    )
                }
            }
            //set survey condition
            activity.surveyViewModel.overallExperienceSurveyConditionsState = activity.surveyViewModel.overallExperienceSurveyConditionsState.copy(onDashboardScreen = true)
        }
    }
}
