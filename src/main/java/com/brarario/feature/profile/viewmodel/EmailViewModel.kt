/*
 * Backs the add and edit email screens and builds the sectioned email list. Assigning value seeds
 * the view state, editing flag and starting error; setAddress then stores the typed text and
 * reruns validation against the existing emails and the injected pattern. setExistingEmails should
 * be called before typing starts, because duplicate checks read that list. Reading value rebuilds
 * an Email from the current text, keeping the id and primary flag of original.
 */
package com.brarario.feature.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarario.feature.common.adapters.ListDataItem
import com.brarario.feature.common.viewmodel.EditViewModelBase
import com.brarario.feature.profile.ProfileResources
import com.brarario.feature.profile.network.model.Email
import com.brarario.feature.profile.viewstate.EmailErrorState
import com.brarario.feature.profile.viewstate.EmailViewState
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The email list has at most two sections: the primary email and the additional emails (only if present).
 */
class EmailViewModel(private val emailPattern: Pattern) : EditViewModelBase<Email, EmailViewState, EmailErrorState>() {
    /**
     * Starts with the edit title and empty text until value is assigned.
     */
    private val _viewState = MutableLiveData(
        EmailViewState(
            emailAddress = "",
            showDeleteButton = false,
            showErrorState = false,
            viewTitle = ProfileResources.string.edit_email_title
        )
    )
    override val viewState: LiveData<EmailViewState> get() = _viewState

    private val _isEditing = MutableLiveData<Boolean>(false)
    override val isEditing: LiveData<Boolean> get() = _isEditing

    private val _emailErrorState = MutableLiveData<EmailErrorState>(EmailErrorState.NONE)
    override val errorState: LiveData<EmailErrorState> get() = _emailErrorState

    private val _errors = MutableStateFlow<Set<EmailErrorState>?>(null)
    override val errors: StateFlow<Set<EmailErrorState>?> get() = _errors

    /**
     * Only these three errors have an HTML body; any other state makes getErrorStateHtmlString
     * return null.
     */
    private val errorStateToHtmlString: Map<EmailErrorState, Int> = mapOf(
        EmailErrorState.NO_DOMAIN to ProfileResources.string.email_error_html_body_domain,
        EmailErrorState.MULTIPLE to ProfileResources.string.email_error_html_body_multiple,
        EmailErrorState.NO_LOCAL_PART to ProfileResources.string.email_error_html_body_username,
    )

    /**
     * Stays null until setExistingEmails is called, and while null no address counts as a
     * duplicate.
     */
    private val _existingEmails = MutableLiveData<List<Email>>()

    // True when the nav args ask for the edit-email deep link
    private val _isDeepLink = MutableLiveData<Boolean>(false)
    val isDeepLink: LiveData<Boolean> get() = _isDeepLink

    override var value: Email?
        get() = Email(
            id = original?.id,
            address = _viewState.value?.emailAddress ?: "",
            isPrimary = original?.isPrimary ?: false
        )
        set(value) {
        super.value = value
        if (value == null) {
            _isEditing.value = false
            _viewState.value = EmailViewState(
                emailAddress = "",
                showDeleteButton = false,
                showErrorState = false,
                viewTitle = ProfileResources.string.add_email_title
            )
            // A new email starts in EMPTY, so hasError is true until valid text is entered.
            _emailErrorState.value = EmailErrorState.EMPTY
        } else {
            _isEditing.value = true
            _viewState.value = EmailViewState(
                value.address ?: "",
                showDeleteButton = !value.isPrimary,
                showErrorState = false,
                viewTitle = ProfileResources.string.edit_email_title
            )
            // An existing email starts in DUPLICATE, so hasError stays true until setAddress
            // changes the text and revalidates.
            _emailErrorState.value = EmailErrorState.DUPLICATE
        }
        }

    private fun getAdditionalEmailHeader(additionalEmails: List<Email>): ListDataItem<Email> {
        return ListDataItem<Email>(
            type = 0,
            titleRes = if (additionalEmails.size > 1) {
                ProfileResources.string.view_email_additional_header_plural
            } else {
                ProfileResources.string.view_email_additional_header_singular
            }
        )
    }

    private fun getListItem(email: Email): ListDataItem<Email> {
        return ListDataItem<Email>(
            type = 1,
            title = email.address,
            leftIcon = 2131231134,
            rightIcon = 2131231011,
            data = email
        )
    }

    private fun getPrimaryEmailHeader(): ListDataItem<Email> {
        return ListDataItem<Email>(
            type = 0,
            titleRes = ProfileResources.string.view_email_primary_header)
    }

    private fun isDuplicate(emailAddress: String): Boolean {
        // Matching is exact and case-sensitive.
        _existingEmails.value?.forEach { if (it.address == emailAddress) return true }
        return false
    }

    private fun validate() {
        val emailAddress: String = _viewState.value?.emailAddress ?: ""
        // The first matching case wins, so order matters: "@x.com" gives NO_LOCAL_PART, "a@b"
        // gives NO_DOMAIN and "abc" gives MULTIPLE, since substringBefore returns the whole string
        // when there is no '@'.
        val error: EmailErrorState = when {
            emailAddress.isBlank() -> EmailErrorState.EMPTY
            isDuplicate(emailAddress) -> EmailErrorState.DUPLICATE
            emailAddress.substringBefore('@').isBlank() -> EmailErrorState.NO_LOCAL_PART
            emailAddress.length > MAX_CHARACTER -> EmailErrorState.CHAR_LENGTH_EXCEEDED
            !emailAddress.contains('@') && emailAddress.contains('.') -> EmailErrorState.NO_AT_SIGN
            emailAddress.contains('@') && !emailAddress.contains('.') -> EmailErrorState.NO_DOMAIN
            !emailAddress.contains('@') && !emailAddress.contains('.') -> EmailErrorState.MULTIPLE
            !emailPattern.matcher(emailAddress).matches() -> EmailErrorState.INVALID_FALL_THROUGH
            else -> EmailErrorState.NONE
        }
        // postValue applies the error later on the main thread, so errorState and hasError read
        // right after setAddress may still hold the previous result.
        _emailErrorState.postValue(error)
    }

    fun getErrorStateHtmlString(errorState: EmailErrorState): Int? {
        return errorStateToHtmlString[errorState]
    }

    fun getListItems(emails: List<Email>): List<ListDataItem<Email>> {
        val result = mutableListOf<ListDataItem<Email>>()
        // Without a primary email the list is empty, even if other emails exist.
        val primaryEmail = emails.find { it.isPrimary }

        if (primaryEmail != null) {
            // Every entry equal to the primary is left out of the additional section.
            val additionalEmails = emails.filter { email -> email != primaryEmail }

            result.add(getPrimaryEmailHeader())
            result.add(getListItem(primaryEmail))

            if (additionalEmails.isNotEmpty()) {
                result.add(getAdditionalEmailHeader(additionalEmails))

                for (email in additionalEmails) {
                    result.add(getListItem(email))
                }
            }
        }

        return result
    }

    fun hasError(): Boolean {
        // A null error state also counts as an error.
        return errorState.value != EmailErrorState.NONE
    }

    override val isModified: Boolean
        get() {
            // When adding, any non-empty text counts as a change; when editing, the text must
            // differ from the original address.
            return if (original != null) {
                _viewState.value?.emailAddress != original?.address
            } else {
                _viewState.value?.emailAddress != ""
            }
        }

    fun setAddress(address: String) {
        // Unchanged text returns early and skips validation.
        if (address == _viewState.value?.emailAddress) return
        _viewState.value = _viewState.value?.copy(emailAddress = address)
        validate()
    }

    fun setExistingEmails(emails: List<Email>?) {
        _existingEmails.value = emails
    }

    fun setNavArgs(args: String) {
        // Only the exact argument "editemail" turns on the deep-link flag.
        _isDeepLink.value = args == "editemail"
    }

    fun showErrors() {
        // Once errors are shown the flag stays set, and later calls do nothing.
        if (_viewState.value?.showErrorState == true) return
        _viewState.postValue(_viewState.value?.copy(showErrorState = true))
    }

}
