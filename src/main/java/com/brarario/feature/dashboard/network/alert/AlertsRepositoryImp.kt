/*
 * Fetches alerts by creating a GetAlertsRequest, building a client from that same request and
 * submitting it through that client. The call runs in the caller's coroutine context, since no
 * dispatcher switch is made.
 */
package com.brarario.feature.dashboard.network.alert

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.dashboard.network.model.Alerts

class AlertsRepositoryImp : AlertsRepository {

    override suspend fun getAlerts(): NetworkResult<Alerts> {
        return with(GetAlertsRequest()) {
            try {
                buildClient(this).submitRequest<Alerts>(this)
            } catch (e: Exception) {
                NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
            }
        }
    }
}
