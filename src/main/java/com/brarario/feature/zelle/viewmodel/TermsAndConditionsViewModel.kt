/*
 * Loads the terms-and-conditions text from the repository and exposes it to observers as flows.
 * fetchTermsAndConditions runs in viewModelScope and raises loading first. On success it stores
 * the body text in termsAndConditions and emits it on content. A network error or thrown exception
 * clears the stored text and emits an error string resource id. Loading is lowered in finally on
 * every path.
 */
package com.brarario.feature.zelle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.network.TermsAndConditionsRepository
import event.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class TermsAndConditionsViewModel(
    private val termsAndConditionsRepository: TermsAndConditionsRepository,
) : ViewModel() {

    /**
     * A replay of 1 lets a collector that subscribes after the fetch still receive the latest
     * text.
     */
    private val _content = MutableSharedFlow<String>(replay = 1)
    val content: SharedFlow<String> get() = _content
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> get() = _loading
    /**
     * The replay keeps the last error id for late collectors.
     */
    private val _error = MutableSharedFlow<Event<Int>>(replay = 1)
    val error: SharedFlow<Event<Int>> get() = _error
    var termsAndConditions: String? = null

    fun fetchTermsAndConditions() {
        viewModelScope.launch {
            _loading.emit(true)
            try {
                when (val result = termsAndConditionsRepository.getTermsAndConditions()) {
                    is NetworkResult.Success -> {
                        // The success response is cast to an OkHttp ResponseBody, and string()
                        // reads and consumes the whole body.
                        termsAndConditions = (result.response as ResponseBody).string()
                        _content.emit(termsAndConditions.orEmpty())
                    }

                    is NetworkResult.Error -> {
                        termsAndConditions = null
                        _error.emit(Event(R.string.terms_and_conditions_loading_error))
                    }
                }

            } catch (e: Exception) {
                termsAndConditions = null
                _error.emit(Event(R.string.terms_and_conditions_loading_error))
            } finally {
                // This runs after success, an error result, an exception or cancellation, so the
                // loading flag never stays true.
                _loading.emit(false)
            }
        }
    }
}
