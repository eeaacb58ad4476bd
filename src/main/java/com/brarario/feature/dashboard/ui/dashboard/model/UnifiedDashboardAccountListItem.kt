/*
 * One dashboard list row with mutable nullable slots for a header, account card, action card or
 * placeholder, all null by default, parcelable via @Parcelize.
 */
package com.brarario.feature.dashboard.ui.dashboard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnifiedDashboardAccountListItem(
        var headerText: String? = null,
        var account: DashboardAccountCardItem? = null,
        var actionItem: DashboardActionCardItem? = null,
        var dashboardPlaceholder: DashboardPlaceholderItem? = null
): Parcelable
