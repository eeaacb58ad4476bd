/*
 * Declares the suspend contract for fetching alerts, wrapped in a NetworkResult.
 */
package com.brarario.feature.dashboard.network.alert

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.network.model.Alerts

interface AlertsRepository {
    suspend fun getAlerts(): NetworkResult<Alerts>
}
