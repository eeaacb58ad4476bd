/*
 * Turns repository results for transfer activities into Resource values and keeps a shared loading
 * flag. Each suspend call posts true, calls the repository, and maps the NetworkResult to
 * Resource.Success or Resource.Error. It then posts false in a finally block, so the flag clears
 * on every exit, early returns included. Error bodies go through getErrorMessageFromStringMap for
 * a display message, and cache clearing is passed straight to the repository.
 */
package com.brarario.feature.movemoney.repository

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.enums.ActivityResponseState
import com.brarario.feature.movemoney.enums.ActivityType
import com.brarario.feature.movemoney.model.CachedData
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.activity.ActivityList
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.network.response.GetActivitiesResponse
import com.brarario.feature.movemoney.model.network.response.SimpleResponse
import com.brarario.feature.movemoney.network.MoveMoneyRepository

/**
 * Responsible for encapsulating business logic associated with the domain repositories.
 */
class ActivitiesInteractor(
    private val _errorHandler: ErrorMessageResolver,
    private val repository: MoveMoneyRepository
) : GlobalErrorResponder {

    /**
     * It uses postValue, so it can be written from whatever thread runs the coroutine. Overlapping
     * calls share this one flag, so the first call to finish clears it while another may still be
     * running.
     */
    private val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    override val errorHandler: ErrorMessageResolver
        get() = _errorHandler

    /**
     * A Success is judged by its statusCode string. TRANSFER_ACTIVITY_ERROR counts as FAILED even
     * though the HTTP call succeeded, TRANSFER_ACTIVITY_PARTIAL_LIST counts as partial, and any
     * other value counts as full success. Every Error is FAILED.
     */
    private fun evaluateResult(result: NetworkResult<GetActivitiesResponse>): ActivityResponseState {
        if (result is NetworkResult.Success) {
            val statusCode = result.response.statusCode
            return when (statusCode) {
                "TRANSFER_ACTIVITY_ERROR" -> ActivityResponseState.FAILED
                "TRANSFER_ACTIVITY_PARTIAL_LIST" -> ActivityResponseState.SUCCEEDED_PARTIALLY
                else -> ActivityResponseState.SUCCEEDED_FULLY
            }
        } else return ActivityResponseState.FAILED
    }

    suspend fun deleteActivity(
        accountId: String? = null,
        activityType: ActivityType? = null
    ): Resource<SimpleResponse> {
        return try {
            _loading.postValue(true)
            // These checks sit inside try, so their early returns still pass through finally and
            // reset loading.
            if (accountId == null)
                return Resource.Error(message = "Account ID was null.")

            if (activityType == null)
                return Resource.Error(message = "Activity Type was null.")

            val result = repository.deleteActivity(accountId, activityType)

            // An Error uses its errorBody as the message, or "Unknown Error" when that body is
            // null, and the same body is handed to the resolver.
            return when (result) {
                is NetworkResult.Success -> Resource.Success(result.response)
                is NetworkResult.Error -> Resource.Error(
                    message = result.originalException.errorBody
                        ?: "Unknown Error",
                    errorHandlerMessage = getErrorMessageFromStringMap(result.originalException.errorBody)
                )
            }
        } finally {
            _loading.postValue(false)
        }
    }

    /**
     * With no account id, all three lists are returned as received. With an id, each list keeps
     * only activities whose to or from account matches: for filter "A", a transfer A→B and a
     * transfer C→A stay, while B→C is dropped.
     */
    suspend fun getActivities(filterAccountId: String? = null): Resource<ActivityList> {
        return try {
            _loading.postValue(true)

            val result = repository.getActivities()

            // The state is computed before branching, so both the success data and the error
            // placeholder carry it.
            val state = evaluateResult(result)

            // On error, the message is only the HTTP code as text, and the data is an ActivityList
            // holding just the FAILED state.
            when (result) {
                is NetworkResult.Success -> {
                    val upcoming = result.response.upcomingActivities
                    val recurring = result.response.recurringActivities
                    val recent = result.response.recentActivities

                    fun condition(activity: TransactionActivity) =
                        activity.toAccountId == filterAccountId || activity.fromAccountId == filterAccountId

                    // The flag is true when no account id is given, and in that case the
                    // unfiltered lists are used.
                    val filtered = filterAccountId == null
                    val data = ActivityList(
                        state = state,
                        // with an account id, keep only activities to or from that account
                        scheduledActivities = if (filtered) upcoming else upcoming.filter { condition(it) },
                        recurringActivities = if (filtered) recurring else recurring.filter { condition(it) },
                        historicalActivities = if (filtered) recent else recent.filter { condition((it)) }
                    )

                    return Resource.Success(
                        data
                    )
                }
                is NetworkResult.Error -> Resource.Error(
                    message = result.httpCode.toString(),
                    data = ActivityList(state),
                    errorHandlerMessage = getErrorMessageFromStringMap(result.originalException.errorBody)
                )
            }
        } finally {
            _loading.postValue(false)
        }
    }

    /**
     * Clears cached activities and returns whatever repository.clearActivities gives back,
     * possibly null.
     */
    fun invalidateActivityCache(): CachedData<Parcelable>? = repository.clearActivities()

    fun invalidateAll() = repository.clearAll()
}
