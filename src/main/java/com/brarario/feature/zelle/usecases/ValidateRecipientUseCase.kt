/*
 * Validates a recipient through the recipient repository, returning the response on success or
 * null on failure. Empty first, last and business names are first replaced by null on the caller's
 * own request object, so the change is still visible after the call. Loading and one-shot error
 * events are exposed as LiveData, with each error event carrying a string resource id.
 */
package com.brarario.feature.zelle.usecases

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.model.ValidateRecipientRequest
import com.brarario.feature.zelle.model.ValidateRecipientResponse
import com.brarario.feature.zelle.model.network.ValidateRecipientNetworkRequest
import com.brarario.feature.zelle.network.RecipientRepository

class ValidateRecipientUseCase(
    private val recipientRepository: RecipientRepository
) {
    private val _error = MutableLiveData<Event<Int>>()
    val error: LiveData<Event<Int>> = _error
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    suspend fun execute(request: ValidateRecipientRequest): ValidateRecipientResponse? {
        return try {
            // LiveData value assignment must happen on the main thread, so execute is expected to
            // run in a main-thread coroutine.
            _loading.value = true
            // Empty name fields are sent as null
            if (request.firstName?.isEmpty() == true)
                request.firstName = null
            if (request.lastName?.isEmpty() == true)
                request.lastName = null
            if (request.businessName?.isEmpty() == true)
                request.businessName = null

            // Wraps the same request object, so the network call sees the nulls set above, for
            // example a firstName of "" goes out as null.
            val validateRecipientRequest =
                ValidateRecipientNetworkRequest(request)

            when(val validateRecipient = recipientRepository.validateRecipient(validateRecipientRequest)) {
                is NetworkResult.Success -> { validateRecipient.response }
                is NetworkResult.Error -> { _error.value = Event(R.string.send_payment_default_error_message)
                    null }
            }
        } catch (e: Exception) {
            // Thrown exceptions get the same message id as an error result, so observers cannot
            // tell the two apart.
            _error.value = Event(R.string.send_payment_default_error_message)
            null
        } finally {
            _loading.value = false
        }
    }
}
