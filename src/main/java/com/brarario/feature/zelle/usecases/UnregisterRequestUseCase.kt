/*
 * Sends an unregister call for a token through the registration repository and returns the
 * response body on success or null on any failure. While the call runs, loading is true. Each
 * failure, whether an error result or a thrown exception, also emits a one-shot error event
 * carrying the default message.
 */
package com.brarario.feature.zelle.usecases

import event.Event
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.model.RegisterAccountResponse
import com.brarario.feature.zelle.model.UnregisterRequest
import com.brarario.feature.zelle.model.network.UnregisterNetworkRequest
import com.brarario.feature.zelle.network.RegistrationRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class UnregisterRequestUseCase(
    private val registrationRepository: RegistrationRepository
) {
    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped.
     */
    private val _error = MutableSharedFlow<Event<String>>()
    val error: SharedFlow<Event<String>> = _error
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    suspend fun execute(token: String): RegisterAccountResponse? {
        return try {
            _loading.value = true
            val unregisterRequest = UnregisterNetworkRequest(UnregisterRequest(token))

            when (val verifyTokenResult = registrationRepository.unregisterRequest(unregisterRequest)) {
                is NetworkResult.Success -> {
                    verifyTokenResult.response
                }
                is NetworkResult.Error -> {
                    _error.emit(Event(ERROR_DEFAULT))
                    null
                }
            }
        } catch (e: Exception) {
            _error.emit(Event(ERROR_DEFAULT))
            null
        } finally {
            // Runs on success, error and exception alike, so loading never stays true after
            // execute returns.
            _loading.value = false
        }
    }

    companion object {
        const val ERROR_DEFAULT = "Please reconnect to a network and try again."
    }
}
