/*
 * Swaps the app bar's navigation icon on the dashboard's host activity according to an emitted
 * alert count: a badge icon when the count is positive, the plain drawer menu icon otherwise.
 */
package com.brarario.feature.dashboard.ui.dashboard

import androidx.appcompat.widget.Toolbar
import window.AppBarHostActivity
import com.brarario.feature.dashboard.R
import kotlinx.coroutines.flow.FlowCollector

internal class AlertCountCollector(private val fragment: DashboardFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Nothing changes when the activity is not an AppBarHostActivity or when its app bar or
        // toolbar is null.
        val counter: Int = value
        (fragment.activity as? AppBarHostActivity)?.let { activity ->
            activity.appBar?.let { appBar ->
                val toolbar: Toolbar? = appBar.toolbar
                // Zero and negative counts both get the drawer icon; for example 3 shows the badge
                // and 0 shows the menu.
                if (counter > 0) {
                    toolbar?.setNavigationIcon(R.drawable.ic_navbar_alerts_badge)
                } else {
                    toolbar?.setNavigationIcon(R.drawable.ic_drawer_menu)
                }
            }
        }
    }


}
