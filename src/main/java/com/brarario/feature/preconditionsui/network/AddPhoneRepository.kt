/*
 * Wraps two network calls, adding a phone number and fetching the customer, as suspend functions
 * that run on the IO dispatcher and return a NetworkResult. Each call turns any Exception thrown
 * while building or sending its request into an Error result, so callers check the result instead
 * of catching.
 */
package com.brarario.feature.preconditionsui.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.submitJsonRequest
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.preconditionsui.model.addphone.Customer
import com.brarario.feature.preconditionsui.model.addphone.PhoneNumberDTO
import com.brarario.feature.preconditionsui.network.request.AddPhoneNumberRequest
import com.brarario.feature.preconditionsui.network.request.GetCustomerRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddPhoneRepository {
    suspend fun addPhoneNumber(request: PhoneNumberDTO?): NetworkResult<PhoneNumberDTO> = withContext(Dispatchers.IO) {
        try {
            // A null request makes requireNotNull throw, and the catch below turns that into an
            // Error result before anything is sent.
            AddPhoneNumberRequest(requireNotNull(request)).run {
                disableAutoErrorHandling()
                updateRequestType(PhoneNumberDTO::class)
                submitJsonRequest<PhoneNumberDTO>(buildClient(), this)
            }
        } catch (e: Exception) {
            // The 0 is passed as the code for every failure caught here, whatever its cause.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    suspend fun getCustomer(): NetworkResult<Customer> = withContext(Dispatchers.IO) {
        try {
            GetCustomerRequest().run {
                buildClient().submitRequest<Customer>(this, includeRawResponse = false)
            }
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
