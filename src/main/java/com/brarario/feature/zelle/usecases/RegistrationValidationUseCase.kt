/*
 * Runs one account-validation call through the registration repository and returns the response on
 * success, or null otherwise. Failures never reach the caller as exceptions; they appear as a
 * message on the error flow instead. The loading flag is raised before the call and cleared in
 * finally, so it reads true only while execute is running.
 */
package com.brarario.feature.zelle.usecases

import event.Event
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.extensions.processZelleBFFError
import com.brarario.feature.zelle.model.RegistrationValidation
import com.brarario.feature.zelle.model.RegistrationValidationResponse
import com.brarario.feature.zelle.model.network.RegistrationValidationNetworkRequest
import com.brarario.feature.zelle.network.RegistrationRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class RegistrationValidationUseCase(
    private val registrationRepository: RegistrationRepository
) {
    companion object {
        const val ERROR_DEFAULT: String = "Please reconnect to a network and try again."
    }

    /**
     * This flow has no replay or buffer, so an emit reaches only collectors that are active at
     * that moment. If no collector is active, the message is dropped.
     */
    private val _error = MutableSharedFlow<Event<String>>()
    private val _loading = MutableStateFlow(false)

    val loading: StateFlow<Boolean> = _loading
    val error: SharedFlow<Event<String>> get() = _error

    suspend fun execute(validateAccount: RegistrationValidation): RegistrationValidationResponse? {
        var response: RegistrationValidationResponse? = null
        try {
            _loading.value = true
            when (val networkResult = registrationRepository.validateAccount(RegistrationValidationNetworkRequest(validateAccount))) {
                is NetworkResult.Success<RegistrationValidationResponse> -> {
                    response = networkResult.response
                }
                is NetworkResult.Error -> _error.emit(Event(networkResult.processZelleBFFError(ERROR_DEFAULT)))
            }
        } catch (e: Exception) {
            // Any exception from the repository call or from the error mapping lands here and
            // always produces the fixed default text.
            _error.emit(Event(ERROR_DEFAULT))
        } finally {
            _loading.value = false
        }
        return response
    }
}
