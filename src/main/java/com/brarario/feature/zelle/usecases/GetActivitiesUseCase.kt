/*
 * Fetches the activity list through the repository and hands back the response on success or null
 * on a network error. On an error, a message is pushed to the error flow instead. The loading flow
 * is true for the length of each call.
 */
package com.brarario.feature.zelle.usecases

import event.Event
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.extensions.processZelleBFFError
import com.brarario.feature.zelle.model.ActivityListResponse
import com.brarario.feature.zelle.network.ActivityRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class GetActivitiesUseCase(
    private val activityRepository: ActivityRepository
) {
    /**
     * With no replay or buffer, each emit suspends until every current collector takes it, and it
     * is lost when nobody is collecting.
     */
    private val _error = MutableSharedFlow<Event<String>>()
    val error: SharedFlow<Event<String>>
        get() = _error
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean>
        get() = _loading

    suspend fun execute(): ActivityListResponse? {
        try {
            _loading.value = true
            return when (val result = activityRepository.getActivities()) {
                is NetworkResult.Success -> result.response
                is NetworkResult.Error -> {
                    // The text shown to the user comes from the error result, given ERROR_DEFAULT.
                    _error.emit(Event(result.processZelleBFFError(ERROR_DEFAULT)))
                    null
                }
            }
        } finally {
            // Runs on success, error, thrown exception or cancellation, so loading never stays
            // stuck at true. Exceptions from getActivities are not caught and reach the caller.
            _loading.value = false
        }
    }

    companion object {
        const val ERROR_DEFAULT = "Please reconnect to a network and try again."
    }
}
