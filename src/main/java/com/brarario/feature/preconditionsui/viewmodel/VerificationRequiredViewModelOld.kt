/*
 * Tracks multi-factor verification state for a screen. It decides which factors are enabled from
 * an option list that is either passed in or fetched through the repository, and it loads OTP or
 * OOB contacts on request. Results and errors go out as Event-wrapped StateFlows, and a shared
 * networkActivity flag is raised around each request. Fetched options are cached in mfaOptions,
 * which isOOBEnabled and isOTPEnabled read, so both return false until options exist.
 */
package com.brarario.feature.preconditionsui.viewmodel

import event.Event
import androidx.lifecycle.viewModelScope
import logging.Logger
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.preconditionsui.model.BaseResponse
import com.brarario.feature.preconditionsui.model.GetContactsResponse
import com.brarario.feature.preconditionsui.model.GetMFAOptionsResponse
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.utils.BaseErrorResponseUtil
import com.brarario.feature.preconditionsui.viewstate.ContactsErrorStates
import com.brarario.feature.preconditionsui.viewstate.MFAOptionsErrorStates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VerificationRequiredViewModelOld(
    private var mfaOptions: List<String>?,
    private val repo: MFAPreconditionRepository
) : VerificationRequiredViewModel() {

    /**
     * Null options count as disabled. For example, listOf("OTP") gives false here and true in
     * isOTPEnabled.
     */
    override fun isOOBEnabled(): Boolean = mfaOptions?.contains("OOB") == true

    override fun isOTPEnabled(): Boolean = mfaOptions?.contains("OTP") == true

    private val _getMFAOptionsResponse =
        MutableStateFlow<Event<GetMFAOptionsResponse?>?>(null)
    override val getMFAOptionsResponse: StateFlow<Event<GetMFAOptionsResponse?>?> =
        _getMFAOptionsResponse

    private val _getContactsResponse =
        MutableStateFlow<Event<GetContactsResponse?>?>(null)
    override val getContactsResponse: StateFlow<Event<GetContactsResponse?>?> =
        _getContactsResponse

    /**
     * Starts as a NONE event so collectors always see a non-null value, and each failure replaces
     * it with a fresh Event.
     */
    private val _mfaOptionsErrorState = MutableStateFlow(Event(MFAOptionsErrorStates.NONE))
    override val mfaOptionsErrorState: StateFlow<Event<MFAOptionsErrorStates>> = _mfaOptionsErrorState

    private val _contactsErrorState = MutableStateFlow(Event(ContactsErrorStates.NONE))
    override val contactsErrorState: StateFlow<Event<ContactsErrorStates>> = _contactsErrorState

    /**
     * Shared by both contact loaders and the options fetch. If two requests overlap, the first to
     * finish clears the flag while the other is still running.
     */
    private val _networkActivity = MutableStateFlow(false)
    override val networkActivity: StateFlow<Boolean>
        get() = _networkActivity

    /**
     * Any non-Success result maps to NETWORK_ERROR plus a response built from null, so the caller
     * always has something to emit.
     */
    private suspend fun getOOBContacts(riskToken: String?): GetContactsResponse? {
        var oobContactsResponse: GetContactsResponse? = null
        _networkActivity.value = true
        when (val oobResult = repo.getOOBContactOptions(riskToken)) {
            is NetworkResult.Success -> oobContactsResponse = oobResult.response
            else -> {
                _contactsErrorState.value = Event(ContactsErrorStates.NETWORK_ERROR)
                Logger.error("Failed to get oob contacts.")
                // The error state is set before the caller publishes this response, so an observer
                // that receives it can already read the error.
                oobContactsResponse = GetContactsResponse(null)
            }
        }
        _networkActivity.value = false
        return oobContactsResponse
    }

    private suspend fun getOTPContacts(riskToken: String?): GetContactsResponse? {
        var otpContactsResponse: GetContactsResponse? = null
        _networkActivity.value = true
        val otpResult = repo.getOTPContactOptions(riskToken)
        // A Success whose HTTP code is 400 or above is also treated as a failure.
        if (otpResult is NetworkResult.Success && otpResult.httpCode < 400) {
            otpContactsResponse = otpResult.response
        } else {
            // Only codes of 400 or more set an error state. A failure with a lower code is logged
            // and returns a null-content response, leaving the error state unchanged.
            if (otpResult.httpCode >= 400) {
                val parsedErrorBody: BaseResponse? =
                    (otpResult as? NetworkResult.Error)?.let { BaseErrorResponseUtil.parserErrorBody(it) }
                // The parsed statusCode selects the state. For example, "MFA_NO_VALID_OPTIONS"
                // maps to MFA_NO_VALID_OPTIONS, while an unparsable body or an unknown code falls
                // through to NETWORK_ERROR.
                when (parsedErrorBody?.statusCode) {
                    "OTP_REACHED_MAX_ALLOWED_RESENDS" -> {
                        _contactsErrorState.value = Event(ContactsErrorStates.OTP_REACHED_MAX_ALLOWED_RESENDS)
                    }
                    "MFA_NO_VALID_OPTIONS" -> {
                        _contactsErrorState.value = Event(ContactsErrorStates.MFA_NO_VALID_OPTIONS)
                    }
                    else -> {
                        _contactsErrorState.value = Event(ContactsErrorStates.NETWORK_ERROR)
                    }
                }
            }
            Logger.error("Failed to get otp contacts.")
            otpContactsResponse = GetContactsResponse(null)
        }
        _networkActivity.value = false
        return otpContactsResponse
    }

    override fun getContacts(type: String, riskToken: String?) {
        // Handles exceptions escaping the repository calls. It resets the activity flag, which
        // would otherwise stay true, and reports NETWORK_ERROR without emitting any contacts
        // response.
        val handler = CoroutineExceptionHandler { _, exception ->
            Logger.error("Failed to get $type contacts: $exception")
            _networkActivity.value = false
            _contactsErrorState.value = Event(ContactsErrorStates.NETWORK_ERROR)
        }
        viewModelScope.launch(handler) {
            var contactsResponse: GetContactsResponse? = null
            // A type other than "OTP" or "OOB" makes no request and emits an Event holding null.
            when (type) {
                "OTP" -> contactsResponse = getOTPContacts(riskToken)
                "OOB" -> contactsResponse = getOOBContacts(riskToken)
            }
            _getContactsResponse.value = Event(contactsResponse)
        }
    }

    override fun getMFAOptions(riskToken: String?) {
        // if there are mfa options, send response and return
        if (mfaOptions != null) {
            _getMFAOptionsResponse.value = Event(
                GetMFAOptionsResponse(
                    mfaOptions = mfaOptions,
                    riskToken = riskToken
                )
            )
            return
        }
        // else fetch mfa options from server
        val handler = CoroutineExceptionHandler { _, exception ->
            Logger.error("Failed to get mfa options: $exception")
            _networkActivity.value = false
            _mfaOptionsErrorState.value = Event(MFAOptionsErrorStates.NETWORK_ERROR)
        }
        viewModelScope.launch(handler) {
            var mfaOptionsResponse: GetMFAOptionsResponse? = null
            _networkActivity.value = true
            when (val mfaOptionsResult = repo.getMFAOptions(riskToken = riskToken)) {
                is NetworkResult.Success -> mfaOptionsResponse = mfaOptionsResult.response
                else -> {
                    _mfaOptionsErrorState.value = Event(MFAOptionsErrorStates.NETWORK_ERROR)
                    Logger.error("Failed to get mfa options.")
                }
            }
            _networkActivity.value = false
            // A failed fetch stores null here, so the next call asks the server again. The null
            // response is still emitted after the error state is set.
            mfaOptions = mfaOptionsResponse?.mfaOptions
            _getMFAOptionsResponse.value = Event(mfaOptionsResponse)
        }
    }
}
