/*
 * Drives the confirmation screen for deleting the account held as selectedTransferAccount on the
 * shared data provider. prepare() clears earlier results and, when an account is selected,
 * publishes its display string and the app bar. confirmDeleteAccount() reads the selection again,
 * calls the interactor's delete and publishes either a success message or an error dialog.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.externalaccounts.displayName
import com.brarario.feature.movemoney.model.externalaccounts.toAccountDisplayString
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.repository.ModifyExternalAccountInteractor
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ManageExternalAccountDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ExternalAccountDeleteViewModel(
    private val interactor: ModifyExternalAccountInteractor,
    private val dataProvider: ManageExternalAccountDataProvider
) : ViewModel() {

    // DATA GETTERS

    private val _appBarInfo = MutableLiveData<MMAppBarInfo?>()

    val appBarInfo: LiveData<MMAppBarInfo?> = _appBarInfo

    private val _accountToDelete = MutableLiveData<String?>()

    val accountToDelete: LiveData<String?> = _accountToDelete

    private val _errorDialogViewData = MutableLiveData<PopUpAlertViewData?>()

    val errorDialogViewData: LiveData<PopUpAlertViewData?> = _errorDialogViewData

    private val _successMessage = MutableLiveData<StringResource?>()

    val successMessage: LiveData<StringResource?> = _successMessage

    /**
     * The interactor's own LiveData is exposed directly, so this follows its loading state without
     * a copy.
     */
    val loading: LiveData<Boolean> = interactor.loading

    // DATA SETTERS/HANDLERS

    private fun handleErrorResponse(errorMessage: String? = null) {
        // Title and button are fixed. A null message falls back to the generic
        // something-went-wrong text, and a non-null message is shown as given.
        val dialogData = PopUpAlertViewData(
            StringResource(R.string.error_generic_title),
            errorMessage?.let { StringResource(it) } ?: StringResource(
                R.string.error_generic_something_went_wrong
            ),
            StringResource(R.string.error_generic_ok)
        )
        _errorDialogViewData.value = dialogData
    }

    private fun prepareAppBarInfo() {
        val appBarInfo = MMAppBarInfo(
            StringResource(R.string.page_title_delete_account),
            true,
            true,
            false
        )
        _appBarInfo.value = appBarInfo
    }

    private fun reset() {
        // Clearing these stops a success message or dialog from an earlier attempt from being
        // replayed to new observers; the app bar is not touched.
        _accountToDelete.value = null
        _errorDialogViewData.value = null
        _successMessage.value = null
    }

    // EXTERNAL INTERFACE

    fun confirmDeleteAccount() {
        // Any exception thrown in the block, including from the delete call, ends in the generic
        // error dialog.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            handleErrorResponse()
        }) {
            // With no selected account the coroutine ends quietly: no delete call, no message and
            // no dialog.
            val selectedAccount = dataProvider.selectedTransferAccount ?: return@launch
            val accountId = selectedAccount.id
            val accountDisplayString = selectedAccount.displayName()

            when (val response = interactor.deleteExternalAccount(accountId)) {
                is Resource.Success -> {
                    // After a successful delete the message uses the deleted-account text, with
                    // the display name read before the call as its argument.
                    _successMessage.value = 
                        StringResource(
                            R.string.text_external_account_deleted,
                            accountDisplayString
                        )
                    
                }

                is Resource.Error -> {
                    handleErrorResponse(response.errorHandlerMessage)
                }
            }
        }
    }

    fun prepare() {
        reset()
        val selectedAccount = dataProvider.selectedTransferAccount
        // Returning here leaves accountToDelete null and skips prepareAppBarInfo(), so any app bar
        // set earlier stays as it was.
        if (selectedAccount == null) {
            return
        }
        _accountToDelete.value = selectedAccount.toAccountDisplayString()
        prepareAppBarInfo()
    }
}
