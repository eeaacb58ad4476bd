/*
 * Asks the registration repository for a transfer token and returns it, or null on any failure.
 * Unlike the other use cases, an Error result is not inspected: both an Error and a thrown
 * exception emit the same default message. Loading is true only while execute runs and is reset in
 * finally.
 */
package com.brarario.feature.zelle.usecases

import event.Event
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.model.TransferTokenResponse
import com.brarario.feature.zelle.network.RegistrationRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class TransferTokenUseCase(
    private val registrationRepository: RegistrationRepository
) {
    companion object {
        const val ERROR_DEFAULT: String = "Please reconnect to a network and try again."
    }

    private val _error = MutableSharedFlow<Event<String>>()
    private val _loading = MutableStateFlow(false)

    val loading: StateFlow<Boolean> get() = _loading
    val error: SharedFlow<Event<String>> = _error

    suspend fun execute(): TransferTokenResponse? {
        var response: TransferTokenResponse? = null

        try {
            _loading.value = true
            // The call takes no input, so each call to execute issues a fresh request, and nothing
            // here prevents overlapping calls.
            when (val networkResult = registrationRepository.transferToken()) {
                is NetworkResult.Success -> response = networkResult.response
                is NetworkResult.Error -> _error.emit(Event(ERROR_DEFAULT))
            }
        } catch (e: Exception) {
            _error.emit(Event(ERROR_DEFAULT))
        } finally {
            _loading.value = false
        }

        return response
    }
}
