/*
 * Implements the verification view model on top of an MFA precondition repository. getMFAOptions
 * fetches the options, stores them in mfaOptions and publishes the names of the available methods.
 * isOTPEnabled, isOOBEnabled and getContacts read that stored value, so they report nothing until
 * a fetch has succeeded. getContacts builds its response from the stored options at once, without
 * a network call.
 */
package com.brarario.feature.preconditionsui.viewmodel

import logging.Logger
import event.Event
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.preconditionsui.model.ContactMethods
import com.brarario.feature.preconditionsui.model.GetContactsResponse
import com.brarario.feature.preconditionsui.model.GetMFAOptionsResponse
import com.brarario.feature.preconditionsui.model.MFAOptions
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.viewstate.ContactsErrorStates
import com.brarario.feature.preconditionsui.viewstate.MFAOptionsErrorStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VerificationRequiredViewModelNew(
    private val repo: MFAPreconditionRepository,
) : VerificationRequiredViewModel() {

    /**
     * Null until getMFAOptions completes, and set back to null when that fetch fails.
     */
    private var mfaOptions: MFAOptions? = null

    private val _getMFAOptionsResponse: MutableStateFlow<Event<GetMFAOptionsResponse>?> =
        MutableStateFlow(null)
    override val getMFAOptionsResponse: Flow<Event<GetMFAOptionsResponse>?> get() = _getMFAOptionsResponse

    private val _getContactsResponse: MutableStateFlow<Event<GetContactsResponse?>?> =
        MutableStateFlow(null)
    override val getContactsResponse: Flow<Event<GetContactsResponse?>?> get() = _getContactsResponse

    private val _mfaOptionsErrorState = MutableStateFlow(Event(MFAOptionsErrorStates.NONE))
    override val mfaOptionsErrorState: Flow<Event<MFAOptionsErrorStates>> = _mfaOptionsErrorState

    /**
     * No field keeps this flow as mutable, so nothing in this class emits to it and it stays at
     * NONE.
     */
    override val contactsErrorState: Flow<Event<ContactsErrorStates>> = MutableStateFlow(Event(ContactsErrorStates.NONE))

    private val _networkActivity = MutableStateFlow(false)
    override val networkActivity: Flow<Boolean> get() = _networkActivity

    /**
     * True only when the stored options hold a non-empty otp list; null options or an empty list
     * give false.
     */
    override fun isOTPEnabled(): Boolean = mfaOptions?.otp.isNullOrEmpty().not()

    override fun isOOBEnabled(): Boolean = mfaOptions?.oob.isNullOrEmpty().not()

    override fun getContacts(type: String, riskToken: String?) {
        val contacts: MutableList<ContactMethods> = mutableListOf()

        _getContactsResponse.value = Event(
            when {
                // These type strings match the names published by getMFAOptions. Each entry's id
                // and value are copied with a null third field, and any other type publishes an
                // Event that wraps null.
                type == "OTP" -> {
                    mfaOptions?.otp?.let { optContacts -> for (element in optContacts) contacts.add(ContactMethods(element.id, element.value, null)) }
                    GetContactsResponse(contacts, riskToken)
                }
                type == "OOB" -> {
                    mfaOptions?.oob?.let { oobContacts -> for (element in oobContacts) contacts.add(ContactMethods(element.id, element.value, null)) }
                    GetContactsResponse(contacts, riskToken)
                }
                else -> null
            }
        )
    }

    override fun getMFAOptions(riskToken: String?) {
        viewModelScope.launch {
            // Set before the request and cleared after it, whether or not the request succeeded.
            _networkActivity.value = true
            val mfaOptionsResponse = when (val result = repo.getContactOptions(riskToken = riskToken)) {
                is NetworkResult.Success -> {
                    result.response
                }
                else -> {
                    // A failed result still falls through to the code below, which clears
                    // mfaOptions and publishes an empty options list with a null transactionId and
                    // riskToken.
                    _mfaOptionsErrorState.value = Event(MFAOptionsErrorStates.NETWORK_ERROR)
                    Logger.log("Failed to get mfa options.")
                    null
                }
            }
            _networkActivity.value = false
            mfaOptions = mfaOptionsResponse?.mfaOptions
            // This local list shadows the field and is built after the field is updated, so the
            // enabled checks see the new options. For example, a non-empty otp list and an empty
            // oob list give ["OTP"].
            val mfaOptions = mutableListOf<String>().apply {
                if (isOTPEnabled()) {
                    add("OTP")
                }
                if (isOOBEnabled()) {
                    add("OOB")
                }
            }
            _getMFAOptionsResponse.value = Event(
                GetMFAOptionsResponse(
                    mfaOptions = mfaOptions,
                    transactionId = mfaOptionsResponse?.transactionId,
                    riskToken = mfaOptionsResponse?.riskToken,
                ),
            )
        }
    }
}
