package datasource

import com.brarario.core.contract.accounts.models.DashboardData
import com.brarario.core.contract.network.model.NetworkResult

/** Where DashboardProvider gets the dashboard from (the network: DashboardNetworkRepository). */
interface DashboardDataSource {
    /** The dashboard; useCachedAccounts lets the server answer with its cached account list. */
    suspend fun getDashboard(useCachedAccounts: Boolean): NetworkResult<DashboardData>
}
