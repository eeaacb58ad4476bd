/*
 * Holds the state for a screen that edits or deletes one saved recipient, identified by a
 * phone-or-email token. The init block relays the use case's loading, error and success flows to
 * the screen. onViewCreated fills the name and token fields, and validateEmailPhoneChange keeps
 * updatedToken only for valid, non-duplicate input. saveChanges turns the typed values into a
 * request body. It then either calls the use case or navigates straight away when nothing changed.
 * updateManageRecipientsList depends on the pending recipient that saveChanges stores, so it does
 * nothing until saveChanges has run.
 */
package com.brarario.feature.zelle.viewmodel

import event.Event
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.ftbcore.extensions.isPhoneOrEmail
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.model.EditRecipientBody
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.model.getFullName
import com.brarario.feature.zelle.usecases.ManageRecipientUseCase
import com.brarario.feature.zelle.utils.ContactUtils
import com.brarario.feature.zelle.utils.normalizedToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * dispatcher is used only by onViewCreated; deletedRecipient always runs on Dispatchers.IO.
 */
class EditRecipientViewModel(
    val manageRecipient: ManagedRecipient,
    private val manageRecipientUseCase: ManageRecipientUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val zelleState: ZelleStateData
) : ViewModel() {

    val recipient: Recipient
    val recipientInitials: String?

    private val _recipientNameFlow = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * With replay = 1 and DROP_OLDEST, emit never suspends and a collector that arrives late still
     * gets the latest value.
     */
    val recipientNameFlow get() = _recipientNameFlow

    private val _recipientEmailPhoneFlow = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val recipientEmailPhoneFlow get() = _recipientEmailPhoneFlow

    private val _enableSaveChangesButton = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val enableSaveChangesBtnFlow = _enableSaveChangesButton

    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects it is dropped.
     */
    private val _error = MutableSharedFlow<Event<String>>()
    val error: SharedFlow<Event<String>> get() = _error

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> get() = _loading

    private val _loadingEditRequest = MutableStateFlow(false)
    val loadingEditRequest: StateFlow<Boolean> get() = _loadingEditRequest

    private val _editSuccess = MutableSharedFlow<Event<Boolean>>()
    val editSuccess: SharedFlow<Event<Boolean>> get() = _editSuccess

    private val _deleteSuccess = MutableSharedFlow<Event<Boolean>>()
    val deleteSuccess: SharedFlow<Event<Boolean>> get() = _deleteSuccess

    private val _duplicateUser = MutableSharedFlow<Event<Boolean>>()
    val duplicateUser: SharedFlow<Event<Boolean>> get() = _duplicateUser

    private val _navigateToViewRecipient = MutableSharedFlow<Event<ManagedRecipient>>()
    val navigateToViewRecipient: SharedFlow<Event<ManagedRecipient>> get() = _navigateToViewRecipient

    private val _textInputLayoutFeedback = MutableSharedFlow<ManagedRecipientFeedbackStatus>()
    val textInputLayoutFeedback: SharedFlow<ManagedRecipientFeedbackStatus> get() = _textInputLayoutFeedback

    var name = ""
    /**
     * Empty means the user has not entered an accepted new token; only validateEmailPhoneChange
     * sets it to a non-empty value.
     */
    var updatedToken = ""
    /**
     * Written by saveChanges and consumed by updateManageRecipientsList.
     */
    private var updatedManageRecipient: ManagedRecipient? = null

    init {

        recipient = ContactUtils.recipientFromManageRecipient(manageRecipient, zelleState.contacts)
        recipientInitials = recipient.initials

        // Each collector lives as long as viewModelScope and re-emits the use case's values
        // unchanged.
        viewModelScope.launch {
            manageRecipientUseCase.loading.collect {
                _loading.emit(it)
            }
        }

        viewModelScope.launch {
            manageRecipientUseCase.loadingEditRequest.collect {
                _loadingEditRequest.emit(it)
            }
        }

        viewModelScope.launch {
            manageRecipientUseCase.error.collect {
                _error.emit(it)
            }
        }

        viewModelScope.launch {
            manageRecipientUseCase.editSuccessFlow.collect {
                _editSuccess.emit(it)
            }
        }

        viewModelScope.launch {
            manageRecipientUseCase.deleteSuccessFlow.collect {
                _deleteSuccess.emit(it)
            }
        }
    }

    private fun getBusinessRequestBody(name: String, token: String): EditRecipientBody? {
        //Validate business name for changes and returns a businessRequestBody if changes are present
        return when {
            // Returns null only when a business name is stored, it equals the typed name once both
            // are trimmed, and the token is the same. For example, a stored "Shop One" and a typed
            // " Shop One " with an unchanged token gives null.
            manageRecipient.businessName.isNullOrEmpty().not() && manageRecipient.businessName?.trim() == name.trim() && manageRecipient.token == token -> null
            else -> EditRecipientBody(
                businessName = name.trim(),
                token = token
               )
        }
    }

    private fun getRequestBody(name: String, isBusiness: Boolean): EditRecipientBody? {
        val firstName = manageRecipient.firstName.orEmpty()
        val lastName = manageRecipient.lastName.orEmpty()

        // This splits on each single whitespace character. "Ana Maria Lopez" gives three parts, so
        // the last name is "Lopez". A one-word name leaves the last name null.
        val parts = name.trim().split("\\s".toRegex()).toTypedArray()
        val newFirstName =  ContactUtils.getFirstNameFromList(parts)
        val newLastName = when {
            parts.size > 1 -> parts[parts.size - 1].trim()
            else -> null
        }

        val newToken = getToken().trim()

        // The cases are checked in order. A business edit wins, then a name change, then a
        // token-only change that keeps the old names. A stored business name with a personal edit
        // yields a personal body. null means there is nothing to send.
        return when {
            isBusiness -> getBusinessRequestBody(name, newToken)
            firstName != newFirstName || lastName != newLastName.orEmpty() -> EditRecipientBody(firstName = newFirstName, lastName = newLastName, token = newToken)
            newToken != manageRecipient.token.orEmpty() -> EditRecipientBody(firstName = firstName, lastName = lastName, token = newToken)
            manageRecipient.businessName != null -> EditRecipientBody(firstName = newFirstName, lastName = newLastName, token = newToken)
            else -> null
        }
    }

    private fun getToken(): String {
        return updatedToken.normalizedToken
    }

    fun deleteLocalRecipient(){
        // Removes the original object from the shared list; a matching entry must be present for
        // anything to be removed.
        zelleState.manageRecipientsList.remove(manageRecipient)
    }

    fun deletedRecipient(){
        viewModelScope.launch(Dispatchers.IO) {
            // Results come back through deleteSuccessFlow, which the init block forwards.
            manageRecipientUseCase.deleteRecipient(
                manageRecipient.token.orEmpty()
            )
        }
    }

    /**
     * Validates if the given token is duplicate or not
     * @param token String, the phone or email to validate
     * @return Boolean, true if the token is duplicate, false otherwise
     * */
    fun isDuplicateToken(token: String) : Boolean {
        // The recipient's own token, compared after normalization, never counts as a duplicate.
        return if (token.normalizedToken == manageRecipient.token?.normalizedToken)
            false else{
            zelleState.tokenInManageRecipients(token.normalizedToken)
        }
    }

    fun onViewCreated() {
        // Clears any token accepted earlier, so a stale edit is not sent.
        updatedToken = ""
        viewModelScope.launch(dispatcher) {
            val name = manageRecipient.getFullName()
            val emailPhone = manageRecipient.token

            // A name that equals the token is shown as a blank field.
            _recipientNameFlow.emit(if (name == manageRecipient.token) "" else name)
            _recipientEmailPhoneFlow.emit(emailPhone.orEmpty())
        }
    }

    fun saveChanges(newName: String, isBusiness: Boolean) {
        viewModelScope.launch {
            val editRequestBody = getRequestBody(newName, isBusiness)
            // If no body was built, the pending recipient keeps the old token, and its name fields
            // are null.
            val newToken = editRequestBody?.token ?: manageRecipient.token

            updatedManageRecipient = ManagedRecipient(
                token = newToken,
                firstName = editRequestBody?.firstName,
                lastName = editRequestBody?.lastName,
                businessName = editRequestBody?.businessName
            )

            // A null body skips the network call and goes straight to the view screen with the
            // unchanged recipient.
            if (editRequestBody != null)
                manageRecipientUseCase.editToken(
                    editRequestBody, manageRecipient.token.orEmpty()
                )
            else _navigateToViewRecipient.emit(Event(manageRecipient))
        }
    }

    fun updateManageRecipientsList() {
        // The updated entry is added before the original is removed, so the list never lacks this
        // recipient.
        updatedManageRecipient?.let{
            zelleState.manageRecipientsList.add(it)
            viewModelScope.launch {
                _navigateToViewRecipient.emit(Event(it))
            }
            deleteLocalRecipient()
        }
    }

    fun validateEmailPhoneChange(numberEmail: String){
        viewModelScope.launch {
            // The format check runs first, so invalid input is never tested for duplicates. Either
            // failure clears updatedToken, which makes getToken return an empty string.
            when {
                !isPhoneOrEmail(numberEmail) -> {
                    _textInputLayoutFeedback.emit(ManagedRecipientFeedbackStatus.INVALID)
                    updatedToken = ""
                }
                isDuplicateToken(numberEmail) -> {
                    _textInputLayoutFeedback.emit(ManagedRecipientFeedbackStatus.DUPLICATE)
                    updatedToken = ""
                }
                else -> {
                    _textInputLayoutFeedback.emit(ManagedRecipientFeedbackStatus.VALID)
                    updatedToken = numberEmail
                }
            }
        }
    }
}
