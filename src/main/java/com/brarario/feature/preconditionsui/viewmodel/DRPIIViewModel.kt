/*
 * Drives the PII questions step of device registration by loading the registration attributes and
 * submitting the user's answers for validation. Each operation sets loading to true, runs its
 * repository call in viewModelScope, clears loading and then publishes the outcome. A failed
 * attribute load appears as an error code in the view state. A validation outcome appears as one
 * of three strings on its own flow.
 */
package com.brarario.feature.preconditionsui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.preconditionsui.model.DRAttributesResponse
import com.brarario.feature.preconditionsui.model.ValidatePIIQuestionsRequestBody
import com.brarario.feature.preconditionsui.network.DeviceRegistrationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DRPIIViewModel(
    private val repo: DeviceRegistrationRepository
) : ViewModel() {
    data class DRPIIViewState(
        val loading: Boolean = false,
        val attributesError: String? = null
    )

    private val _viewState: MutableStateFlow<DRPIIViewState> = MutableStateFlow(DRPIIViewState())
    val viewState: Flow<DRPIIViewState> = _viewState

    /**
     * A StateFlow emits only distinct values, so each post clears it first: a second result equal
     * to the last one (e.g. two "invalid_attempts" in a row) is delivered again.
     */
    private val _validatePiiQuestionsResponse: MutableStateFlow<String?> = MutableStateFlow(null)
    val validatePiiQuestionsResponse: Flow<String?> = _validatePiiQuestionsResponse

    /**
     * Stays null until the first successful attribute fetch that returns a body.
     */
    private val _getDRAttributesResponse: MutableStateFlow<DRAttributesResponse?> = MutableStateFlow(null)
    val getDRAttributesResponse: Flow<DRAttributesResponse?> = _getDRAttributesResponse


    /**
     * Make Device Registration attributes API call here for PIIQuestions
     */
    fun getDRPIIData() {
        // Loading is set before the coroutine starts, so it is already true when this method
        // returns.
        _viewState.value = _viewState.value.copy(loading = true)
        viewModelScope.launch {
            val response = repo.getDRAttributes()

            // Loading is cleared before the outcome is published, on both the success path and the
            // error path.
            _viewState.value = _viewState.value.copy(loading = false)

            when (response) {
                is NetworkResult.Success -> {
                    // A Success with a null body falls through to the error assignment below, the
                    // same as any non-Success result.
                    response.response?.let {
                        _getDRAttributesResponse.value = it
                        // Returning here skips the error assignment. An attributesError set by an
                        // earlier failure is left as it is.
                        return@launch
                    }
                }
                else -> {}
            }
            // Reached for any non-Success result, or for a Success whose response is null.
            _viewState.value = _viewState.value.copy(attributesError = "DR_ATTRIBUTES_ERROR")
        }
    }

    /**
     * Post questions for validation
     */
    fun postPIIQuestions(validatePIIQuestionsRequestBody: ValidatePIIQuestionsRequestBody) {
        _viewState.value = _viewState.value.copy(loading = true)
        _validatePiiQuestionsResponse.value = null
        viewModelScope.launch {
            val response = repo.validatePIIQuestions(validatePIIQuestionsRequestBody)
            _viewState.value = _viewState.value.copy(loading = false)

            when (response) {
                is NetworkResult.Success -> {
                    _validatePiiQuestionsResponse.value = "success"
                }
                else -> {
                    // HTTP 400 maps to "invalid_attempts". Any other failure, for example a 500,
                    // maps to "network_error".
                    if (response.httpCode == 400) {
                        _validatePiiQuestionsResponse.value = "invalid_attempts"
                    } else {
                        _validatePiiQuestionsResponse.value = "network_error"
                    }
                }
            }
        }
    }

}
