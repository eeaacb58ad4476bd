package com.brarario.feature.preconditionsui.utils

/**
 * Pairs a navigation style with the destination a dialog leads to.
 */
data class NavigationInformation(
    val type: NavigationType,
    // resource id of the navigation destination or action
    val navigationDestinationID: Int,
)
