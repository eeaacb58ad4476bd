package com.brarario.feature.movemoney.fragments.dashboard

import android.view.View
import com.brarario.feature.movemoney.utils.featureflags.MMBroadcastBanner
import com.brarario.feature.movemoney.utils.featureflags.SystemBroadcastResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects system broadcast and shows the Move Money landing banner when one targets that screen, otherwise hides it.
 */
internal class SystemBannerCollector(
    private val fragment: DashboardFragment
) : FlowCollector<SystemBroadcastResponse> {
    override suspend fun emit(value: SystemBroadcastResponse) {
        // Only the first banner targeting the landing screen is shown; later matches are ignored.
        val moveMoneyBanner: MMBroadcastBanner? =
            value.banners?.firstOrNull { it.displayScreen == "SCREEN_MOVE_MONEY_LANDING" }
        if (moveMoneyBanner != null) {
            fragment.showBroadcastBanner(moveMoneyBanner, fragment.binding.dashboardBanner)
        } else {
            // A null banner list or no match hides the banner.
            fragment.binding.dashboardBanner.visibility = View.GONE
        }
    }
}
