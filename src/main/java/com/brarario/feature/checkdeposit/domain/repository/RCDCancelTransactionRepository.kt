/*
 * Abstracts a parameterless suspend call that cancels a transaction and returns a NetworkResult.
 */
package com.brarario.feature.checkdeposit.domain.repository

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.checkdeposit.domain.model.RCDCancelTransaction

interface RCDCancelTransactionRepository {
    suspend fun cancelTransaction(): NetworkResult<RCDCancelTransaction>
}
