/*
 * Asks the top-level navigation view model to navigate to the dashboard.
 */
package com.dalvenia.mobilebanking.digital

fun configureBottomNavigation(activity: MainActivity) {
    activity.getTopLevelNavigationViewModel().navigateToDashboard()
}
