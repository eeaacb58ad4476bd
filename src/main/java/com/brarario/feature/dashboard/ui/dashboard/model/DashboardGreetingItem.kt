package com.brarario.feature.dashboard.ui.dashboard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Greeting item to be shown in the Dashboard
 */
@Parcelize
data class DashboardGreetingItem(var message: String = "", var lastLogin: String = "") : Parcelable
