package com.brarario.feature.dashboard.ui.dashboard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Custom actionable item to be displayed in Dashboard
 *
 */
@Parcelize
data class DashboardActionCardItem(val titleRes: Int, val subTitleRes: Int, val iconRes: Int) :
    Parcelable
