/*
 * Wraps the move-money payee and bill-pay endpoints. Each suspend method builds one request object
 * and submits it, returning a NetworkResult. Reads and deletes use plain submission, while edits
 * and adds use JSON submission. The clear methods remove entries from the cache passed to
 * CachingRepository, looked up by fixed string keys. No method calls another, so callers may use
 * them in any order.
 */
package com.brarario.feature.movemoney.network

import android.os.Parcelable
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.submitJsonRequest
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.movemoney.model.CachedData
import com.brarario.feature.movemoney.model.MoveMoneyCache
import com.brarario.feature.movemoney.model.network.request.DeletePayeeRequest
import com.brarario.feature.movemoney.model.network.request.GetBillpayProfileRequest
import com.brarario.feature.movemoney.model.network.request.GetGlobalPayeesRequest
import com.brarario.feature.movemoney.model.network.request.GetPayeeAccountNumberRequest
import com.brarario.feature.movemoney.model.network.request.PostPayeeRequest
import com.brarario.feature.movemoney.model.network.request.PutPayeeRequest
import com.brarario.feature.movemoney.model.network.request.bodies.PostPayeeRequestBody
import com.brarario.feature.movemoney.model.network.response.BillpayProfileResponse
import com.brarario.feature.movemoney.model.network.response.GetPayeeAccountNumberResponse
import com.brarario.feature.movemoney.model.network.response.GlobalPayeeResponse
import com.brarario.feature.movemoney.model.network.response.PostOrPutPayeeResponse
import com.brarario.feature.movemoney.model.network.response.SimpleResponse
import com.brarario.feature.movemoney.model.payee.Payee

/**
 * The cache defaults to the shared MoveMoneyCache object, so every repository built without an
 * argument works on the same store.
 */
class PayeeRepository(cache: MoveMoneyCache = MoveMoneyCache) : CachingRepository(cache) {

    suspend fun getBillpayProfile(): NetworkResult<BillpayProfileResponse> = GetBillpayProfileRequest().submitRequest()

    suspend fun getPayees(): NetworkResult<GlobalPayeeResponse> {
        return GetGlobalPayeesRequest().submitRequest()
    }

    suspend fun getPayeeAccountNumber(payeeId: String): NetworkResult<GetPayeeAccountNumberResponse> =
        GetPayeeAccountNumberRequest(payeeId).submitRequest()

    suspend fun deletePayee(payeeId: String): NetworkResult<SimpleResponse> = DeletePayeeRequest(payeeId).submitRequest()

    // JSON requests carry their body type so the request can serialize it
    suspend fun editPayee(payee: Payee): NetworkResult<PostOrPutPayeeResponse> = PutPayeeRequest(payee).submitJsonRequest()

    suspend fun addPayee(payeeRequest: PostPayeeRequestBody): NetworkResult<PostOrPutPayeeResponse> =
        PostPayeeRequest(payeeRequest).submitJsonRequest()

    /**
     * Returns the nullable CachedData that clearData gives back for the bill-pay profile key.
     * getBillpayProfile itself neither reads nor writes this entry.
     */
    fun clearBillpayProfile(): CachedData<Parcelable>? = clearData(BILLPAY_PROFILE_CACHE)

    /**
     * This key is a literal rather than a companion constant, so it must match exactly the string
     * used wherever the accounts entry is stored.
     */
    fun clearAccounts(): CachedData<Parcelable>? = clearData("accounts_network_data")

    /**
     * These keys are public so other code touching the same cache entries can share the exact
     * strings.
     */
    companion object {
        const val BILLPAY_PROFILE_CACHE = "mm_billpay_profile_cached_data"
        const val PAYEES_CACHE = "mm_payees_cached_data"
    }
}
