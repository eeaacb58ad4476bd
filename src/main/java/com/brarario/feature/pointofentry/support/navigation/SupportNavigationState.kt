/*
 * Enumerates the six support navigation states as plain constants.
 */
package com.brarario.feature.pointofentry.support.navigation

enum class SupportNavigationState {
    MAIN,
    SCHEDULE_APPOINTMENT,
    FAQS,
    EXPLORE_FEATURES_WELCOME,
    EXPLORE_FEATURES_VIEWPAGER,
    CALL_US,
}
