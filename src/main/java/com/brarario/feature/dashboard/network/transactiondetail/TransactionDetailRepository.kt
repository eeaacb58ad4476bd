/*
 * Contract for fetching a transaction's check image data as a NetworkResult, identified by the
 * transaction id, account id and cycle date.
 */
package com.brarario.feature.dashboard.network.transactiondetail

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.network.model.ViewImageItem

interface TransactionDetailRepository {
    suspend fun getTransactionCheckImage(
        transactionId: String,
        accountId: String,
        cycleDate: String
    ): NetworkResult<ViewImageItem>
}
