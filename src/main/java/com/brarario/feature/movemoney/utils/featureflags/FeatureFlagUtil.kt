/*
 * Adds dashboard presentation to the enabled check. Subclasses supply the title, subtitle and
 * popup, and getAlertViewData forwards to getPopUpAlertViewData with isDashboard defaulting to
 * false.
 */
package com.brarario.feature.movemoney.utils.featureflags

import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.viewmodel.MoveMoneyDashboardViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData

abstract class FeatureFlagUtil : FeatureFlagBaseUtil() {

    abstract val dashboardActionItemTitle: StringResource
    abstract val dashboardActionItemSubtitle: StringResource
    /**
     * Overrides inherit this false default, and Kotlin forbids them from redeclaring it.
     */
    abstract fun getPopUpAlertViewData(isDashboard: Boolean = false): PopUpAlertViewData?

    fun getAlertViewData(isDashboard: Boolean = false): PopUpAlertViewData? = getPopUpAlertViewData(isDashboard)

    /**
     * The getter builds a new card on every read, so it reflects isEnabled() at the moment of
     * access.
     */
    val dashboardActionCardViewData: MoveMoneyDashboardViewModel.ActionItemCardViewData
        get() {
            return MoveMoneyDashboardViewModel.ActionItemCardViewData(
                title = dashboardActionItemTitle,
                subtitle = dashboardActionItemSubtitle,
                featureFlagEnabled = isEnabled()
            )
        }
}
