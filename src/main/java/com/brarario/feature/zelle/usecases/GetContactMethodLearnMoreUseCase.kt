/*
 * Loads the contact-method "learn more" content as text. Any failure ends in null, with a user
 * message on the error flow. Failures can come from the repository call, an error result, or
 * reading the body, and each is handled in its own try.
 */
package com.brarario.feature.zelle.usecases

import event.Event
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.extensions.processZelleBFFError
import com.brarario.feature.zelle.network.ContactMethodRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.ResponseBody

class GetContactMethodLearnMoreUseCase(val repository: ContactMethodRepository) {
    private val _error = MutableSharedFlow<Event<String>>()
    val error: SharedFlow<Event<String>>
        get() = _error
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean>
        get() = _loading

    suspend fun execute(): String? {
        try {
            _loading.value = true
            // A thrown exception gets the fixed reconnect message, while an Error result is
            // handled below with ERROR_DEFAULT.
            val response = try {
                repository.getContactMethodLearnMore()
            } catch (exception: Exception) {
                _error.emit(Event("Please reconnect to a network and try again."))
                // Returning from inside the try still runs the finally block, so loading is reset.
                return null
            }

            // A failed cast to ResponseBody or a failed body read is caught here and reported as
            // the reconnect message. OkHttp's string() reads the whole body.
            return try {
                when (response) {
                    is NetworkResult.Error -> {
                        _error.emit(Event(response.processZelleBFFError(ERROR_DEFAULT)))
                        null
                    }
                    is NetworkResult.Success -> {
                        (response.response as ResponseBody).string()
                    }
                }
            } catch (exception: Exception) {
                _error.emit(Event("Please reconnect to a network and try again."))
                return null
            }
        } finally {
            _loading.value = false
        }
    }

    companion object {
        const val ERROR_DEFAULT = "We were unable to retrieve content at this time."
    }
}
