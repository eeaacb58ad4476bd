/*
 * Drives a sign-documents screen by fetching an SSO cookie for a web view. onSignDocs marks the
 * state as loading and calls the repository inside viewModelScope. On success it emits the cookie
 * through ssoTokenReceived and clears loading; on error it clears loading and sets the error flag.
 * The view observes viewState for the spinner and error flags.
 */
package com.brarario.feature.preconditionui.signdocs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import event.Event
import java.net.HttpCookie
import kotlinx.coroutines.launch

class SignatureRequiredViewModel(
    private val repo: AlertsRepositoryImp
) : ViewModel() {

    data class SignDocsViewState(val loading: Boolean = false, val error: Boolean = false)

    private val _viewState: MutableLiveData<SignDocsViewState> =
        MutableLiveData(SignDocsViewState())
    val viewState: LiveData<SignDocsViewState> get() = _viewState
    private fun currentViewState() = _viewState.value

    private val _ssoTokenReceived: MutableLiveData<Event<HttpCookie>> = MutableLiveData()
    val ssoTokenReceived: LiveData<Event<HttpCookie>> get() = _ssoTokenReceived

    fun onSignDocs() {
        // This is assigned directly, so loading shows before the request starts, and any earlier
        // error is cleared when the user retries.
        _viewState.value = currentViewState()?.copy(loading = true, error = false)
        viewModelScope.launch {
            when (val result = repo.callSSOCookieForWebView()) {
                is NetworkResult.Success -> {
                    _ssoTokenReceived.postValue(Event(result.response))
                    _viewState.postValue(currentViewState()?.copy(loading = false, error = false))
                }

                is NetworkResult.Error -> _viewState.postValue(
                    currentViewState()?.copy(loading = false, error = true)
                )
            }
        }
    }
}
