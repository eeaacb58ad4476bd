/*
 * Backs the add-recipient screen. It validates an email or phone token, splits a name into person
 * or business fields, and submits the result through ManageRecipientUseCase. Loading and error
 * values come from the use case flows collected in init. Duplicate and success events come from
 * sendNewRecipient. A successful add is appended to the shared ZelleStateData recipient list.
 */
package com.brarario.feature.zelle.viewmodel

import event.Event
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.ftbcore.extensions.isPhoneOrEmail
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.model.EditRecipientBody
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.usecases.ManageRecipientUseCase
import com.brarario.feature.zelle.utils.ContactUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import textinput.FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType

class AddManagedRecipientViewModel(
    private val managedRecipientUseCase: ManageRecipientUseCase,
    private val zelleState: ZelleStateData,
) : ViewModel() {

    private val _loading = MutableStateFlow(false)
    /**
     * A replay of 1 lets a collector that subscribes late still receive the latest event, and the
     * next two flows work the same way.
     */
    private val _error = MutableSharedFlow<Event<String>>(replay = 1)
    private val _duplicateError = MutableSharedFlow<Event<Boolean>>(replay = 1)
    private val _addRecipientSuccess = MutableSharedFlow<Event<Boolean>>(replay = 1)

    /**
     * Format is checked before duplication, so a malformed token that is already listed still
     * shows the invalid message. A null result means the token has no error.
     */
    private fun recipientTokenFeedbackResource(recipientInfo: String): Int? {
        return when {
            !isPhoneOrEmail(recipientInfo) -> R.string.invalid_email_phone
            zelleState.tokenInManageRecipients(recipientInfo) -> R.string.add_recipient_duplicate_contact_title
            else -> null
        }
    }

    private fun updateManagedRecipientList(model: ManagedRecipient) {
        // Changing the shared list makes tokenInManageRecipients reject this token on later adds.
        zelleState.manageRecipientsList.add(model)
    }

    init {
        viewModelScope.launch {
            managedRecipientUseCase.loadingAddRequest.collect {
                _loading.value = it
            }
        }

        viewModelScope.launch {
            managedRecipientUseCase.error.collect {
                _error.emit(it)
            }
        }
    }

    fun addRecipient(fullName: String, token: String, isBusiness: Boolean) {
        // A blank name or token sends nothing and emits no event.
        if (fullName.isBlank() || token.isBlank()) return

        // Splits on single whitespace characters. For example, "Ann Lee" gives [Ann, Lee] with
        // lastName Lee, while a one-word name such as "Cher" gets a null lastName.
        val broken = fullName.trim().split("\\s".toRegex()).toTypedArray()

        // For a business, the untrimmed fullName becomes businessName and both person names are
        // null.
        sendNewRecipient(
            firstName = if (isBusiness) null else ContactUtils.getFirstNameFromList(broken),
            lastName = if (isBusiness || broken.size <= 1) null else broken.last(),
            businessName = if (isBusiness) fullName else null,
            token = token,
        )
    }

    fun recipientTokenFeedbackType(text: String): FTDSTextInputLayoutFeedbackType =
        recipientTokenFeedbackResource(text)?.let { FTDSTextInputLayoutFeedbackType.ERROR }
            ?: FTDSTextInputLayoutFeedbackType.NORMAL

    fun recipientTokenFeedbackText(text: String, resources: Resources): String? =
        recipientTokenFeedbackResource(text)?.let { resources.getString(it) }

    fun sendNewRecipient(
        firstName: String?,
        lastName: String?,
        businessName: String?,
        token: String,
    ) {
        viewModelScope.launch {
            // The duplicate check runs again inside the coroutine. A duplicate emits
            // duplicateError and skips the use case call even when the caller never checked the
            // feedback.
            if (zelleState.tokenInManageRecipients(token)) {
                _duplicateError.emit(Event(true))
                return@launch
            }
            val recipientInfo = EditRecipientBody(firstName, lastName, businessName, token)
            val success = managedRecipientUseCase.addRecipient(recipientInfo, token)

            // A failed add emits nothing from here. If the use case reports an error, it reaches
            // the UI through the error flow collected in init.
            if (success) {
                updateManagedRecipientList(ManagedRecipient(token, firstName, lastName, businessName))
                _addRecipientSuccess.emit(Event(true))
            }
        }
    }

    val error: SharedFlow<Event<String>>
        get() = _error

    val loading: StateFlow<Boolean>
        get() = _loading

    val duplicateError: SharedFlow<Event<Boolean>>
        get() = _duplicateError

    val addRecipientSuccess: SharedFlow<Event<Boolean>>
        get() = _addRecipientSuccess
}
