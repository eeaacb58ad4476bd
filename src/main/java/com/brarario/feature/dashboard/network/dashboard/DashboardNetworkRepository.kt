/*
 * Fetches dashboard data for the DashboardDataSource contract by submitting a DashboardRequest on
 * a dispatcher given to the constructor, which is Dispatchers.IO by default. Any Exception thrown
 * while building or submitting the request is turned into a NetworkResult.Error, so the suspend
 * function returns a result instead of throwing.
 */
package com.brarario.feature.dashboard.network.dashboard

import com.brarario.core.contract.accounts.models.DashboardData
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.submitRequest
import datasource.DashboardDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DashboardNetworkRepository(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : DashboardDataSource {

    override suspend fun getDashboard(useCachedAccounts: Boolean): NetworkResult<DashboardData> {
        return withContext(dispatcher) {
            val request = DashboardRequest(useCachedAccounts)
            try {
                buildClient(request).submitRequest<DashboardData>(request)
            } catch (e: Exception) {
                NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
            }
        }
    }
}
