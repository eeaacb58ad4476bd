/*
 * Drives the remember-device screen's two requests, device session and remember-me. Each request
 * sets a loading flag, calls the repository in viewModelScope, clears the flag and posts "success"
 * or "network_error". Both requests share one state and one response LiveData, so an observer
 * cannot tell which request a result came from.
 */
package com.brarario.feature.preconditionsui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.preconditionsui.network.DeviceRegistrationRepository

import kotlinx.coroutines.launch

class RememberDeviceViewModel(private val repo: DeviceRegistrationRepository) :
    ViewModel() {

    private val _rememberMeDeviceResponse = MutableLiveData<String>()

    val rememberMeDeviceResponse: LiveData<String>
        get() = _rememberMeDeviceResponse

    private val _viewState = MutableLiveData(RememberMeDeviceState())

    val viewState: LiveData<RememberMeDeviceState>
        get() = _viewState

    /**
     * LiveData.value is typed nullable, so every copy below goes through a safe call.
     */
    private val currentViewState: RememberMeDeviceState?
        get() = _viewState.value


    fun postDeviceSession() {
        _viewState.value = currentViewState?.copy(loading = true)
        viewModelScope.launch {
            val result = repo.deviceSession()
            // postValue queues the update to the main thread, and the copy reads whatever state is
            // current when the result arrives.
            _viewState.postValue(currentViewState?.copy(loading = false))
            if (result is NetworkResult.Success) {
                _rememberMeDeviceResponse.postValue("success")
            } else {
                _rememberMeDeviceResponse.postValue("network_error")
            }
        }
    }

    fun postRememberMeDevice() {
        _viewState.value = currentViewState?.copy(loading = true)
        viewModelScope.launch {
            val result = repo.rememberMeDevice()
            _viewState.postValue(currentViewState?.copy(loading = false))
            if (result is NetworkResult.Success) {
                _rememberMeDeviceResponse.postValue("success")
            } else {
                _rememberMeDeviceResponse.postValue("network_error")
            }
        }
    }
    /**
     * Wrapped in a data class so copy can change loading without touching later fields.
     */
    data class RememberMeDeviceState(val loading: Boolean = false)
}
