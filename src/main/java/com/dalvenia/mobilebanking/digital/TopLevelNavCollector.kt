/*
 * Turns each top-level navigation object into an action. The ID-proof statement destination opens
 * statement documents, and any other id is navigated to with its bundle.
 */
package com.dalvenia.mobilebanking.digital

import androidx.navigation.NavOptions
import com.dalvenia.mobilebanking.digital.model.TopLevelNavObject
import com.brarario.feature.dashboard.R as DashboardR
import com.brarario.feature.idproof.R as IdProofR
import kotlinx.coroutines.flow.FlowCollector

class TopLevelNavCollector(
    private val activity: MainActivity
) : FlowCollector<TopLevelNavObject> {

    override suspend fun emit(value: TopLevelNavObject) {
        var optionsBuilder: NavOptions? = null
        // For the dashboard graph, the back stack is popped up to and including dashboardFragment,
        // and every other destination gets null options.
        if (value.destinationId == DashboardR.id.dashboard_navigation) {
            optionsBuilder = NavOptions.Builder()
                .setPopUpTo(DashboardR.id.dashboardFragment, true)
                .build()
        }

        // This destination bypasses the nav controller, so the bundle and options go unused.
        if (value.destinationId == IdProofR.id.idpStatementNavigation) {
            activity.openStatementsDocuments(null)
        } else {
            activity.navController.navigate(value.destinationId, value.bundle, optionsBuilder)
        }
    }
}
