package dataproviders

import app.alerts.AlertsData
import kotlinx.coroutines.flow.Flow

/**
 * The shared alerts state that the dashboard and profile screens read from the activity's view
 * model store (ProfileSharedDataViewModel implements it): asking for the unread alerts publishes
 * their count on [alertsDataFlow].
 */
interface AlertsDataProvider {
    val alertsDataFlow: Flow<AlertsData>

    suspend fun getUnReadAlerts()
}
