package com.brarario.feature.dashboard.ui.dashboard.model

import alert.FTDSAlertView
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Placeholder to pass either loading or error state to the Dashboard's list
 */
@Parcelize
data class DashboardPlaceholderItem(
    val title: String?,
    val message: String?,
    val alertType: FTDSAlertView.Type?
) : Parcelable
