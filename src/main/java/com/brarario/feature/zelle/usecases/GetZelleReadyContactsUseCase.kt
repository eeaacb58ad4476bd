/*
 * Fetches the Zelle ready contact list through the repository and reports failure through an
 * observable error stream instead of an exception. Callers run execute from a coroutine and
 * observe error, which receives the default message whenever the result is an Error.
 */
package com.brarario.feature.zelle.usecases

import event.Event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.model.ZelleReadyContactsRequest
import com.brarario.feature.zelle.model.ZelleReadyContactsResponse
import com.brarario.feature.zelle.model.network.ZRCNetworkRequest
import com.brarario.feature.zelle.network.ZelleReadyContactsRepository

class GetZelleReadyContactsUseCase(
    val zelleReadyContactsRepository: ZelleReadyContactsRepository
) {
    companion object {
        const val ERROR_DEFAULT = "We were unable to retrieve zelle ready contact list at this time."
    }
    private val _error: MutableLiveData<Event<String>> = MutableLiveData()
    val error: LiveData<Event<String>> = _error

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    suspend fun execute(
        zelleReadyContactsRequest: ZelleReadyContactsRequest
    ): ZelleReadyContactsResponse? {
        val request = ZRCNetworkRequest(zelleReadyContactsRequest)
        return when (val zelleReadyContactsResult =
            zelleReadyContactsRepository.getZelleReadyContacts(request)) {

            is NetworkResult.Success -> {
                zelleReadyContactsResult.response
            }

            is NetworkResult.Error -> {
                // Setting value on LiveData must happen on the main thread, so execute needs a
                // main-thread coroutine; the network error details are replaced by ERROR_DEFAULT.
                _error.value = Event(ERROR_DEFAULT)
                null
            }
        }
    }
}
