/*
 * Validates and edits a balance transfer mailing address and issuer name that live in a shared
 * BTAddressFragmentDataInterface, and publishes per-field error flags and UI state as flows. Each
 * setter writes to that interface and clears only its own field's error flags. Full validation
 * runs when continue is clicked and once after view setup, where it also picks a prefilled-data
 * toast result.
 */
package com.brarario.feature.balancetransfer.viewmodels

import androidx.lifecycle.ViewModel
import com.brarario.feature.balancetransfer.model.BTAddressUIState
import com.brarario.feature.balancetransfer.model.network.BTAddress
import com.brarario.feature.balancetransfer.utils.IssuerErrorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class BTAddressViewModel(private val addressFragmentInterface: BTAddressFragmentDataInterface) :
    ViewModel() {

    private val validPostalLength5 = 5
    private val validPostalLength9 = 9

    private val _uiErrorState = MutableStateFlow(IssuerErrorState())
    val uiErrorState: StateFlow<IssuerErrorState> = _uiErrorState.asStateFlow()

    private val _uiState = MutableStateFlow(BTAddressUIState())
    /**
     * Backed by a StateFlow but exposed as a SharedFlow, so collectors still receive the latest
     * value.
     */
    val uiState: SharedFlow<BTAddressUIState> = _uiState.asSharedFlow()

    //we can have 6 errors so we show the error banner if errorCount > 2
    val displayErrorBanner: Flow<Boolean> = uiErrorState.map { it.errorCount > 2 }

    /**
     * Must stay below _uiState, because Kotlin runs property initializers and init blocks in
     * declaration order; a locked issuer field makes issuerFieldEditable false.
     */
    init {
        _uiState.update { it.copy(issuerFieldEditable = !addressFragmentInterface.issuerNameFieldLocked() )}
    }

    private val _displayPrefilledResultToast = MutableStateFlow(BTIssuerPreFilledResult.NO_RESULT)
    val displayPrefilledToast: StateFlow<BTIssuerPreFilledResult> =
        _displayPrefilledResultToast.asStateFlow()

    /**
     * isBlank already covers empty text, so null and whitespace-only values such as "  " both
     * count as missing.
     */
    private fun fieldNullOrEmpty(value: String?) = value.isNullOrEmpty() || value.isBlank()

    private fun updateAddress(address: BTAddress) {
        addressFragmentInterface.address = address
    }

    // A postal code is valid when it holds exactly 5 or 9 digits
    private fun validZip(value: String?): Boolean{
        // Non-digits are ignored, so "12345-6789" passes with 9 digits and "1234" fails; a null
        // value gives a null count and fails.
        val digitCount = value?.count { it.isDigit() }
        return digitCount == validPostalLength5 || digitCount == validPostalLength9
    }

    private fun validateInputFields(): IssuerErrorState {
        val address = addressFragmentInterface.address
        val issuerName = addressFragmentInterface.issuerName
        // Argument order must match the IssuerErrorState constructor; an empty postal code sets
        // both the missing-postal and the invalid-zip flag, since it has zero digits.
        val validationObject = IssuerErrorState(
            fieldNullOrEmpty(issuerName),
            fieldNullOrEmpty(address.addressLine1),
            fieldNullOrEmpty(address.city),
            fieldNullOrEmpty(address.stateOrProvince),
            fieldNullOrEmpty(address.postalCode),
            !validZip(address.postalCode)
        )

        return validationObject
    }

    fun onContinueClicked(fieldsValidated: (Boolean) -> Unit) {
        //update error state
        val state = validateInputFields()
        // The whole error state is replaced, so flags cleared by the setters come back if those
        // fields still fail.
        _uiErrorState.update { state }

        //if UI error state count is zero, true
        if (_uiErrorState.value.errorCount == 0) {
            // The callback is invoked only on success; when errors remain, it is not called and
            // the error flow carries the failures.
            fieldsValidated(true)
        }
    }

    fun onViewSetupComplete() {
        //runs after fragment view created, runs after constructor is called
        evaluatePrefilledData()
    }

    fun setAddressLine1(newLine1: String) {
        val address = addressFragmentInterface.address
        // The address is changed in place and then assigned back; only addressLineError is
        // cleared, so other fields' errors stay visible until the next validation.
        address.addressLine1 = newLine1
        updateAddress(address)
        _uiErrorState.update { currentState ->
            currentState.copy(
                addressLineError = false
            )
        }
    }

    fun setAddressLine2(newLine2: String) {
        val address = addressFragmentInterface.address
        address.addressLine2 = newLine2
        updateAddress(address)
    }

    fun setCity(newCity: String) {
        val address = addressFragmentInterface.address
        address.city = newCity
        updateAddress(address)
        _uiErrorState.update { currentState ->
            currentState.copy(
                cityError = false
            )
        }
    }

    fun setState(newState: String) {
        val address = addressFragmentInterface.address
        address.stateOrProvince = newState
        updateAddress(address)
        _uiErrorState.update { currentState ->
            currentState.copy(
                stateError = false
            )
        }
    }

    fun setPostal(newPostalCode: String) {
        val address = addressFragmentInterface.address
        address.postalCode = newPostalCode
        updateAddress(address)
        // Both postal flags are cleared even if the new value still has the wrong digit count;
        // onContinueClicked sets them again.
        _uiErrorState.update { currentState ->
            currentState.copy(
                postalError = false,
                invalidZipError = false
            )
        }
    }

    fun setIssuerName(name: String){
        addressFragmentInterface.issuerName = name
        _uiErrorState.update { currentState ->
            currentState.copy(
                issuerNameError = false
            )
        }
    }

    private fun evaluatePrefilledData() {
        val state = validateInputFields()
        // With no errors the result is NAME_AND_MAILING_FOUND; a count from 1 up to but not
        // including maxNumOfErrors gives PARTIAL_MAILING_FOUND; at maxNumOfErrors or more the
        // result stays NO_RESULT.
        if (state.errorCount == 0) {
            _displayPrefilledResultToast.update { BTIssuerPreFilledResult.NAME_AND_MAILING_FOUND }
        } else if (state.errorCount in (1 until state.maxNumOfErrors)){
            _displayPrefilledResultToast.update { BTIssuerPreFilledResult.PARTIAL_MAILING_FOUND }
        }
    }
}
