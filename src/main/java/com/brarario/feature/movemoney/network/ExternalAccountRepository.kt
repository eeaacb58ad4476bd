/*
 * Wraps the move-money external account, brokerage and trial deposit endpoints in suspend
 * functions that build a request object, turn it into a call with buildClient and submit it,
 * returning a NetworkResult. Requests that carry a body first register the body class with
 * updateRequestType and are sent with submitJsonRequest; the others go through submitRequest. Any
 * exception raised while building or submitting the call is caught and returned as a
 * NetworkResult.Error, so failures reach callers as values rather than throws. The brokerage and
 * external account lists pass through CachingRepository's checkCacheOrCallNewNetwork under the
 * companion keys, and the clear functions drop entries by those same keys.
 */
package com.brarario.feature.movemoney.network

import android.os.Parcelable
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.submitJsonRequest
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.movemoney.model.CachedData
import com.brarario.feature.movemoney.model.InitiateTrialDepositResponse
import com.brarario.feature.movemoney.model.MoveMoneyCache
import com.brarario.feature.movemoney.model.externalaccounts.AddExternalAccountResponse
import com.brarario.feature.movemoney.model.externalaccounts.ExternalAccountVerificationInfo
import com.brarario.feature.movemoney.model.network.request.AddExternalAccountRequest
import com.brarario.feature.movemoney.model.network.request.DeleteExternalAccountRequest
import com.brarario.feature.movemoney.model.network.request.GetBankInfoRequest
import com.brarario.feature.movemoney.model.network.request.GetBrokerageInfoRequest
import com.brarario.feature.movemoney.model.network.request.GetBrokerageListRequest
import com.brarario.feature.movemoney.model.network.request.GetExternalAccountsRequest
import com.brarario.feature.movemoney.model.network.request.GetVerificationInfoRequest
import com.brarario.feature.movemoney.model.network.request.InitiateTrialDepositRequest
import com.brarario.feature.movemoney.model.network.request.UpdateExternalAccountNicknameRequest
import com.brarario.feature.movemoney.model.network.request.VerifyTrialAmountRequest
import com.brarario.feature.movemoney.model.network.request.bodies.AddExternalAccountRequestBody
import com.brarario.feature.movemoney.model.network.request.bodies.InitiateTrialDepositsRequestBody
import com.brarario.feature.movemoney.model.network.request.bodies.UpdateExternalAccountNicknameRequestBody
import com.brarario.feature.movemoney.model.network.request.bodies.VerifyTrialDepositsRequestBody
import com.brarario.feature.movemoney.model.network.response.BrokerageListResponse
import com.brarario.feature.movemoney.model.network.response.ExternalUserAccountsResponse
import com.brarario.feature.movemoney.model.network.response.FinancialInstitutionInfoResponse
import com.brarario.feature.movemoney.model.network.response.SimpleResponse

/**
 * Holds all methods for Move Money requests related to External Accounts.
 */
class ExternalAccountRepository(
    cache: MoveMoneyCache = MoveMoneyCache
): CachingRepository(cache) {

    /*****************************
     *** Public Functions *********
     *****************************/

    /**
     * Submits an [AddExternalAccountRequest] for the authenticated user.
     */
    suspend fun addExternalAccount(requestBody: AddExternalAccountRequestBody): NetworkResult<AddExternalAccountResponse> {
        // The body is wrapped in its request object, and updateRequestType is given the body class
        // before buildClient runs; each body-carrying method here keeps that same order.
        val request = AddExternalAccountRequest(requestBody)
        request.updateRequestType(AddExternalAccountRequestBody::class)
        return try {
            val call = request.buildClient()

            submitJsonRequest<AddExternalAccountResponse>(call, request)
        } catch (ex: Exception) {
            // Every method here fails in the same shape: a NetworkFailure holding the caught
            // exception, paired with 0.
            NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
        }
    }

    /**
     * Clear data for accounts.
     */
    fun clearAccounts(): CachedData<Parcelable>? = clearData(ACCOUNTS_CACHE)

    /**
     * Clear all cached data related to external brokerages.
     */
    fun clearBrokerages(): CachedData<Parcelable>? = clearData(BROKERAGE_CACHE)

    /**
     * Clear all cached data related to external accounts.
     */
    fun clearExternalAccounts(): CachedData<Parcelable>? = clearData(EXTERNAL_ACCOUNTS_CACHE)

    /**
     * Sends a [DeleteExternalAccountRequest] for the authenticated user.
     */
    suspend fun deleteExternalAccount(accountId: String): NetworkResult<SimpleResponse> {
        // Deletion sends no body, so no request type is registered and the plain submitRequest
        // path is used.
        val request = DeleteExternalAccountRequest(accountId)
        return try {
            val call = request.buildClient()

            // Nothing here clears EXTERNAL_ACCOUNTS_CACHE after a delete, so the cached list
            // remains until it ages out or clearExternalAccounts is called.
            submitRequest<SimpleResponse>(call, request)
        } catch (ex: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
        }
    }

    /**
     * Retrieves details for a particular bank via a [GetBankInfoRequest] for the authenticated user.
     */
    suspend fun getBankInfo(routingNumber: String): NetworkResult<FinancialInstitutionInfoResponse> {
        // The routing number is passed to the request unchanged; this method does not check its
        // format.
        val request = GetBankInfoRequest(routingNumber)
        return try {
            val call = request.buildClient()

            submitRequest<FinancialInstitutionInfoResponse>(call, request)
        } catch (ex: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
        }
    }

    /**
     * Retrieves details for a particular brokerage via a [GetBrokerageInfoRequest] for the authenticated user.
     */
    suspend fun getBrokerageBankInfo(brokerageName: String): NetworkResult<FinancialInstitutionInfoResponse> {
        // This looks up an institution by brokerage name and yields the same
        // FinancialInstitutionInfoResponse type as getBankInfo.
        val request = GetBrokerageInfoRequest(brokerageName)
        return try {
            val call = request.buildClient()

            submitRequest<FinancialInstitutionInfoResponse>(call, request)
        } catch (ex: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
        }
    }

    /**
     * Retrieves a list of brokerages linked to the authenticated user. Data will be retrieved from
     * cache if possible.
     */
    suspend fun getBrokerages(): NetworkResult<BrokerageListResponse> {
        // The request object is created on every call, but it is only submitted when the lambda
        // runs, which happens when checkCacheOrCallNewNetwork does not serve BROKERAGE_CACHE.
        val request = GetBrokerageListRequest()
        // Cached for one day (in seconds)
        return checkCacheOrCallNewNetwork(BROKERAGE_CACHE, 86400L) { submitBrokerageListRequest(request) }
    }

    /***
     * Retrieves a list of accounts linked to the authenticated user. Data will be retrieved from
     * cache if possible.
     */
    suspend fun getExternalAccounts(): NetworkResult<ExternalUserAccountsResponse> {
        // Like getBrokerages, the request is only sent if the cache under EXTERNAL_ACCOUNTS_CACHE
        // cannot serve the result.
        val request = GetExternalAccountsRequest()
        // Cached for one hour (in seconds)
        return checkCacheOrCallNewNetwork(EXTERNAL_ACCOUNTS_CACHE, 3600L) { submitExternalAccountsRequest(request) }
    }

    /**
     * Retrieves details for a verification-related prompt via a [GetVerificationInfoRequest] for the authenticated user.
     */
    suspend fun getVerificationInfo(accountId: String): NetworkResult<ExternalAccountVerificationInfo> {
        // The account id selects which account's verification prompt is fetched; the result is not
        // cached.
        val request = GetVerificationInfoRequest(accountId)
        return try {
            val call = request.buildClient()

            submitRequest<ExternalAccountVerificationInfo>(call, request)
        } catch (ex: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
        }
    }

    /**
     * Sends a [InitiateTrialDepositRequest] for the authenticated user.
     */
    suspend fun initiateTrialDeposits(requestBody: InitiateTrialDepositsRequestBody): NetworkResult<InitiateTrialDepositResponse> {
        // The trial deposit body is registered as the request type so that submitJsonRequest sends
        // it as JSON.
        val request = InitiateTrialDepositRequest(requestBody)
        request.updateRequestType(InitiateTrialDepositsRequestBody::class)
        return try {
            val call = request.buildClient()

            submitJsonRequest<InitiateTrialDepositResponse>(call, request)
        } catch (ex: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
        }
    }

    /**
     * Sends an [UpdateExternalAccountNicknameRequest] for the authenticated user.
     */
    suspend fun updateNickname(request: UpdateExternalAccountNicknameRequestBody): NetworkResult<SimpleResponse> {
        // The local request shadows the parameter of the same name: the incoming body is wrapped
        // into the request object, and from here on request refers to that wrapper.
        val request = UpdateExternalAccountNicknameRequest(request)
        request.updateRequestType(UpdateExternalAccountNicknameRequestBody::class)
        return try {
            val call = request.buildClient()

            submitJsonRequest<SimpleResponse>(call, request)
        } catch (ex: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
        }
    }

    /**
     * Sends a [VerifyTrialAmountRequest] for the provided [requestBody]
     */
    suspend fun verifyTrialAmounts(requestBody: VerifyTrialDepositsRequestBody): NetworkResult<SimpleResponse> {
        // Verifying trial amounts follows the same body, request type and JSON submit sequence as
        // initiateTrialDeposits.
        val request = VerifyTrialAmountRequest(requestBody)
        request.updateRequestType(VerifyTrialDepositsRequestBody::class)
        return try {
            val call = request.buildClient()

            submitJsonRequest<SimpleResponse>(call, request)
        } catch (ex: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
        }
    }

    /*****************************
     *** Private Functions ********
     *****************************/

    /**
     * Submits a brokerage list request.
     */
    private suspend fun submitBrokerageListRequest(request: GetBrokerageListRequest): NetworkResult<BrokerageListResponse> = try {
        // Keeping the try/catch inside this helper means the lambda given to
        // checkCacheOrCallNewNetwork returns an Error result instead of throwing when the network
        // call fails.
        val call = request.buildClient()

        submitRequest<BrokerageListResponse>(call, request)
    } catch (ex: Exception) {
        NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
    }

    /**
     * Submits an external accounts request.
     */
    private suspend fun submitExternalAccountsRequest(request: GetExternalAccountsRequest): NetworkResult<ExternalUserAccountsResponse> = try {
        // Same pattern as submitBrokerageListRequest, so the external accounts cache lambda also
        // always yields a NetworkResult.
        val call = request.buildClient()

        submitRequest<ExternalUserAccountsResponse>(call, request)
    } catch (ex: Exception) {
        NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
    }

    /*****************************
     *** Constants ****************
     *****************************/

    companion object {
        /**
         * These strings are the keys shared by the cached getters and the clear functions;
         * changing one makes the clear function and the getter that use it address a different
         * entry.
         */
        const val BROKERAGE_CACHE = "mm_external_brokerage_cached_data"
        const val EXTERNAL_ACCOUNTS_CACHE = "mm_external_accounts_cached_data"
        /**
         * ACCOUNTS_CACHE is only cleared by clearAccounts; no method in this class reads or fills
         * it.
         */
        const val ACCOUNTS_CACHE = "accounts_network_data"
    }
}
