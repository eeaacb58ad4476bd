/*
 * Backs a screen that edits the nickname of the external account the data provider has selected.
 * prepare() clears earlier messages and flags, then seeds the nickname, its field title and the
 * app bar. setNickname() follows typing, and updateNickname() trims, validates and sends the
 * change through the interactor in a coroutine. Results reach the view only through LiveData: a
 * success message, an error dialog, validation text with a flag that shows it, and a spinner state
 * fed by the interactor's loading source.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.network.response.SimpleResponse
import com.brarario.feature.movemoney.repository.ModifyExternalAccountInteractor
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ManageExternalAccountDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ExternalAccountEditViewModel(
    val interactor: ModifyExternalAccountInteractor,
    private val dataProvider: ManageExternalAccountDataProvider,
) : ViewModel() {
    private val _appBarInfo: MutableLiveData<MMAppBarInfo> = MutableLiveData()
    val appBarInfo: LiveData<MMAppBarInfo> get() = _appBarInfo

    private val _nickname: MutableLiveData<String?> = MutableLiveData()
    val nickname: LiveData<String?> get() = _nickname

    private val _nicknameTitle: MutableLiveData<StringResource> = MutableLiveData()
    val nicknameTitle: LiveData<StringResource> get() = _nicknameTitle

    private val _errorDialogViewData: MutableLiveData<PopUpAlertViewData?> = MutableLiveData()
    val errorDialogViewData: LiveData<PopUpAlertViewData?> get() = _errorDialogViewData

    private val _successMessage: MutableLiveData<StringResource?> = MutableLiveData()
    val successMessage: LiveData<StringResource?> get() = _successMessage

    private val _validationText: MutableLiveData<StringResource?> = MutableLiveData()
    val validationText: LiveData<StringResource?> get() = _validationText

    /**
     * Starts false and is set true only when updateNickname finds a validation message; it returns
     * to false whenever a check leaves validationText null.
     */
    private val _showValidationAlert: MutableLiveData<Boolean> = MutableLiveData(false)
    val showValidationAlert: LiveData<Boolean> get() = _showValidationAlert

    /**
     * Tracks only whether the typed text has non-whitespace content, so "  " keeps saving
     * disabled.
     */
    private val _saveButtonActive: MutableLiveData<Boolean> = MutableLiveData(false)
    val saveButtonActive: LiveData<Boolean> get() = _saveButtonActive

    // Maps the interactor's loading flag to the spinner state shown while the account is updated
    val loading: MediatorLiveData<LoadingSpinnerState> = MediatorLiveData<LoadingSpinnerState>().apply {
        addSource(interactor.loading) {
            value = LoadingSpinnerState(
                it,
                StringResource(R.string.updating_external_account),
                StringResource(R.string.updating_external_account),
                StringResource(R.string.cd_finish_updating_external_account),
            )
        }
    }

    /**
     * A null message falls back to the generic "something went wrong" body; otherwise the given
     * text is wrapped as the dialog body.
     */
    private fun handleErrorResponse(errorMessage: String? = null) {
        _errorDialogViewData.value = PopUpAlertViewData(
            StringResource(R.string.error_generic_title),
            errorMessage?.let { StringResource(it) } ?: StringResource(R.string.error_generic_something_went_wrong),
            StringResource(R.string.error_generic_ok)
        )
    }

    /**
     * Leaves nickname, title and app bar alone, because prepare() sets those right after calling
     * this.
     */
    private fun reset() {
        _errorDialogViewData.value = null
        _successMessage.value = null
        _validationText.value = null
        _showValidationAlert.value = false
        _saveButtonActive.value = false
    }

    private fun prepareAppBarInfo() {
        _appBarInfo.value = MMAppBarInfo(
            StringResource(R.string.page_title_edit_account),
            true,
            true,
        )
    }

    /**
     * Both checks run in order, so if both fail the uniqueness message overwrites the
     * empty-nickname one.
     */
    private fun validateNickname(nickname: String) {
        validateNicknameIsNotEmpty(nickname)?.let { _validationText.value = it }
        validateNicknameIsUnique(nickname)?.let { _validationText.value = it }
        if (validationText.value == null) {
            _showValidationAlert.value = false
        }
    }

    private fun validateNicknameIsNotEmpty(nickname: String): StringResource? {
        return if (nickname.isBlank()) {
            StringResource(R.string.hint_account_nickname_empty)
        } else null
    }

    private fun validateNicknameIsUnique(nickname: String): StringResource? {
        // Uses string equality, so "Home" and "home" count as different nicknames.
        return if (dataProvider.currentAccountNicknames.contains(nickname)) {
            StringResource(R.string.hint_account_nickname_exists)
        } else null
    }

    fun prepare() {
        reset()
        _nickname.value = dataProvider.selectedTransferAccount?.accountNickName
        // Uses the "required" title only when the account already has a non-blank nickname; a
        // missing account or a null or blank nickname gets the "optional" title.
        _nicknameTitle.value = if (dataProvider.selectedTransferAccount?.accountNickName?.isNotBlank() == true) {
            StringResource(R.string.external_account_modify_account_nickname_text_input_title_required)
        } else {
            StringResource(R.string.external_account_modify_account_nickname_text_input_title_optional)
        }
        prepareAppBarInfo()
    }

    fun setNickname(updatedNickname: String) {
        val oldNickname = _nickname.value
        // Set before the change check, so it follows every call even when the text is unchanged.
        _saveButtonActive.value = updatedNickname.isNotBlank()
        if (updatedNickname != oldNickname) {
            _nickname.value = updatedNickname
            // Only uniqueness is checked while typing; emptiness is checked only when saving.
            _validationText.value = validateNicknameIsUnique(updatedNickname)
            if (validationText.value == null) {
                _showValidationAlert.value = false
            }
        }
    }

    fun updateNickname() {
        // Trimming means " Home " is validated and sent as "Home".
        val newNickname = nickname.value.toString().trim()
        validateNickname(newNickname)
        if (validationText.value != null) {
            _showValidationAlert.value = true
            return
        }

        // Any exception thrown inside the launched coroutine, for example from the interactor
        // call, ends in the generic error dialog.
        val errorHandler = CoroutineExceptionHandler{ _, _ ->
            handleErrorResponse()
        }

        viewModelScope.launch(errorHandler) {
            // With no selected account the coroutine just ends, and no message or dialog is shown.
            val selectedFundingSource = dataProvider.selectedTransferAccount ?: return@launch
            val id = selectedFundingSource.id
            val response = interactor.updateNickname(id, newNickname)

            if (response is Resource.Success) {
                if (newNickname.isBlank()) {
                    _successMessage.postValue(StringResource(R.string.text_external_account_nickname_removed))
                } else {
                    _successMessage.postValue(
                        StringResource(
                            R.string.text_external_account_nickname_changed,
                            newNickname
                        )
                    )
                }
                // Runs only after a successful update; an error response leaves the interactor's
                // external accounts untouched.
                interactor.clearExternalAccounts()
            } else if (response is Resource.Error) {
                // The error payload is read as a SimpleResponse. A "DUPLICATE_NICKNAME" status
                // gets a dedicated dialog that uses the same title and body text.
                val serverResponse = (response.data as SimpleResponse?)
                if (serverResponse?.statusCode == "DUPLICATE_NICKNAME") {
                    _errorDialogViewData.value = PopUpAlertViewData(
                        StringResource(R.string.error_title_nickname_already_exists),
                        StringResource(R.string.error_title_nickname_already_exists),
                        StringResource(R.string.error_generic_ok)
                    )
                } else {
                    // Any other error shows the response's own errorHandlerMessage, or the generic
                    // body when that message is null.
                    handleErrorResponse(response.errorHandlerMessage)
                }
            }
        }
    }
}
