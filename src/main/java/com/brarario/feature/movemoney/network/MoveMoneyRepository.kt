package com.brarario.feature.movemoney.network

import android.os.Parcelable
import app.requests.ApiRequest
import com.brarario.core.contract.network.model.NetworkResult
import logging.Logger
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.movemoney.enums.ActivityType
import com.brarario.feature.movemoney.model.CachedAccountDetails
import com.brarario.feature.movemoney.model.CachedData
import com.brarario.feature.movemoney.model.MoveMoneyCache
import com.brarario.feature.movemoney.model.network.request.DeleteActivityRequest
import com.brarario.feature.movemoney.model.network.request.GetAccountDetailsRequest
import com.brarario.feature.movemoney.model.network.request.GetActivitiesRequest
import com.brarario.feature.movemoney.model.network.request.GetTransferLimitsRequest
import com.brarario.feature.movemoney.model.network.request.PostActivityRequest
import com.brarario.feature.movemoney.model.network.request.PostMyAdvanceRequest
import com.brarario.feature.movemoney.model.network.request.PutActivityRequest
import com.brarario.feature.movemoney.model.network.request.bodies.ActivityRequestBody
import com.brarario.feature.movemoney.model.network.request.bodies.MyAdvanceRequestBody
import com.brarario.feature.movemoney.model.network.response.GetAccountDetailsResponse
import com.brarario.feature.movemoney.model.network.response.GetActivitiesResponse
import com.brarario.feature.movemoney.model.network.response.GetTransferLimitsResponse
import com.brarario.feature.movemoney.model.network.response.PostActivityResponse
import com.brarario.feature.movemoney.model.network.response.PostMyAdvanceResponse
import com.brarario.feature.movemoney.model.network.response.SimpleResponse

/**
 * Repository class for handling network requests related to Move Money functionality.
 */
class MoveMoneyRepository(
    cache: MoveMoneyCache = MoveMoneyCache
) : CachingRepository(cache) {

    /**
     * Retrieves the details of the specified account.
     *
     * @param accountId The ID of the account to retrieve details for.
     * @return A [NetworkResult] containing either the account details on success
     *         or an error on failure.
     */
    suspend fun getAccountDetails(accountId: String): NetworkResult<GetAccountDetailsResponse> {
        // try and fetch the data from cache
        val cached = getCache(ACCOUNT_DETAILS_CACHE) as CachedAccountDetails?
        if (cached != null) {
            // pull the account Id out of the cache and compare it with the requested one
            if (cached.accountId == accountId && cached.response != null) {
                // The cache holds one account at a time, so a hit needs both a matching accountId
                // and a stored response. Cached hits are reported with status 200 and no third
                // value, whatever the original call returned.
                return NetworkResult.Success(cached.response!!, 200, null)
            } else {
                // This branch also runs when the ID matches but no response was stored.
                Logger.log("Cached data was for different account, fetching fresh data.")
            }
        }

        // This line logs on a mismatch as well as on an empty cache.
        Logger.log("Cached data not found, invoking endpoint for $ACCOUNT_DETAILS_CACHE")

        // perform network request
        val request = GetAccountDetailsRequest(accountId)

        // store the data in the cache
        return request.submitRequest<GetAccountDetailsResponse>()
            .also {
                // Only successful results are cached. A failure leaves the earlier entry in place,
                // even if it belongs to another account.
                if (it is NetworkResult.Success) {
                    // This overwrites the single account-details slot, replacing any other
                    // account's cached details.
                    setCache(
                        ACCOUNT_DETAILS_CACHE,
                        3600L, // cache for one hour
                        CachedAccountDetails(accountId, it.response)
                    )
                }
            }
    }

    suspend fun postMyAdvance(myAdvanceRequest: MyAdvanceRequestBody): NetworkResult<PostMyAdvanceResponse> {
        val request: ApiRequest<MyAdvanceRequestBody> = PostMyAdvanceRequest(myAdvanceRequest)
        // Set the body class before submitting, because the type argument of ApiRequest is erased
        // at runtime.
        request.updateRequestType(MyAdvanceRequestBody::class)
        return request.submitRequest<PostMyAdvanceResponse>()
    }

    /**
     * Retrieves the list of activities.
     *
     * @return A [NetworkResult] containing either the list of activities on success
     *         or an error on failure.
     */
    suspend fun getActivities(): NetworkResult<GetActivitiesResponse> {
        // The request is built before the cache check. On a cache hit it is never submitted.
        val request = GetActivitiesRequest()

        // There is one cache key for all activities, so every caller shares the same cached list
        // until it expires or clearActivities runs.
        return checkCacheOrCallNewNetwork(
            ACTIVITIES_CACHE,
            3600L // cache for one hour
        ) {
            request.submitRequest<GetActivitiesResponse>()
        }
    }

    suspend fun deleteActivity(activityId: String, activityType: ActivityType): NetworkResult<SimpleResponse> {
        // The endpoint takes the enum's key, not the enum itself.
        val request = DeleteActivityRequest(activityId, activityType.key)
        return request.submitRequest<SimpleResponse>()
    }

    suspend fun putActivity(activity: ActivityRequestBody): NetworkResult<PostActivityResponse> {
        val request: ApiRequest<ActivityRequestBody> = PutActivityRequest(activity)
        request.updateRequestType(ActivityRequestBody::class)
        return request.submitRequest<PostActivityResponse>()
    }

    /**
     * Posts a new activity.
     *
     * @param activity The activity details wrapped in a [ActivityRequestBody].
     * @return A [NetworkResult] wrapping the [PostActivityResponse]
     */
    suspend fun postActivity(activity: ActivityRequestBody): NetworkResult<PostActivityResponse> {
        val request: ApiRequest<ActivityRequestBody> = PostActivityRequest(activity)
        request.updateRequestType(ActivityRequestBody::class)

        return request.submitRequest<PostActivityResponse>()
    }

    // get the transfer limits for a given pair of accounts
    suspend fun getTransferLimits(fromAccountId: String, toAccountId: String): NetworkResult<GetTransferLimitsResponse> {
        val request = GetTransferLimitsRequest(fromAccountId, toAccountId)
        return request.submitRequest<GetTransferLimitsResponse>()
    }

    /**
     * Clears the cached [CachedAccountDetails] data.
     */
    fun clearAccountDetails(): CachedData<Parcelable>? {
        return clearData(ACCOUNT_DETAILS_CACHE)
    }

    /**
     * Clears the cached accounts data.
     */
    fun clearAccounts(): CachedData<Parcelable>? {
        // Nothing in this class writes ACCOUNTS_CACHE, so this clears only entries stored under
        // that key elsewhere.
        return clearData(ACCOUNTS_CACHE)
    }

    /**
     * Clears the cached [GetActivitiesResponse] data.
     */
    fun clearActivities(): CachedData<Parcelable>? {
        return clearData(ACTIVITIES_CACHE)
    }

    companion object {
        // cache data and tags
        const val ACCOUNTS_CACHE = "accounts_network_data"
        /**
         * Each key names its own cache slot, so these strings must stay distinct.
         */
        const val ACCOUNT_DETAILS_CACHE = "account_details_network_data"
        const val ACTIVITIES_CACHE = "activities_network_data"
    }
}
