package com.brarario.feature.movemoney.viewmodel.manage.payees

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.dalvenia.mobilebanking.ftbcore.extensions.safeExceptionHandler
import com.brarario.core.contract.dto.CuratedActivityListDTO
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.NavigationDestination
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.generic.TransactionDataHolder
import com.brarario.feature.movemoney.model.payee.isGlobal
import com.brarario.feature.movemoney.repository.DeletePayeeInteractor
import com.brarario.feature.movemoney.repository.PayeeDetailsState
import com.brarario.feature.movemoney.repository.PayeeState
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData
import kotlinx.coroutines.launch

/** ViewModel for the payee details screen, including deleting and editing the selected payee. */

class PayeeDetailsViewModel(
    private val interactor: DeletePayeeInteractor,
    private val payeeDetailsState: PayeeDetailsState = PayeeDetailsState,
    private val payeeState: PayeeState = PayeeState,
) : ViewModel() {

    /** AppBar object to populate the toolbar. */
    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()
    val appBarInfo: LiveData<MMAppBarInfo> = _appBarInfo

    /**
     * The destination to navigate to.
     * If the destination is null, there is no navigation necessary.
     */
    private val _navigationDestination = MutableLiveData<NavigationDestination>()
    val navigationDestination: LiveData<NavigationDestination> = _navigationDestination

    /** A list of transaction data holders. */
    private val _paymentDataHolders = MutableLiveData<List<TransactionDataHolder>>()
    val paymentDataHolders: LiveData<List<TransactionDataHolder>> = _paymentDataHolders

    /** Info for the payee name. */
    private val _accountNameViewData = MutableLiveData<FTDSListItemDetails>()
    val accountNameViewData: LiveData<FTDSListItemDetails> = _accountNameViewData

    /** Info for the account number. */
    private val _accountNumberViewData = MutableLiveData<FTDSListItemDetails>()
    val accountNumberViewData: LiveData<FTDSListItemDetails> = _accountNumberViewData

    /** Info for the account nickname. */
    private val _accountNicknameViewData = MutableLiveData<FTDSListItemDetails>()
    val accountNicknameViewData: LiveData<FTDSListItemDetails> = _accountNicknameViewData

    /** Info for the payee address. */
    private val _addressViewData = MutableLiveData<FTDSListItemDetails>()
    val addressViewData: LiveData<FTDSListItemDetails> = _addressViewData

    /** ViewData to confirm deleting a payee. */
    private val _deleteConfirmationViewData = MutableLiveData<DialogViewData>()
    val deleteConfirmationViewData: LiveData<DialogViewData> = _deleteConfirmationViewData

    /** ViewData to show errors from a delete payee API. */
    private val _deleteErrorViewData = MutableLiveData<BottomDrawerViewData>()
    val deleteErrorViewData: LiveData<BottomDrawerViewData> = _deleteErrorViewData

    /** ViewData to present once payee deletion has completed. */
    private val _deleteCompletedViewData = MutableLiveData<BottomDrawerViewData>()
    val deleteCompletedViewData: LiveData<BottomDrawerViewData> = _deleteCompletedViewData

    /** Info indicating the curated activity list should be presented. */
    private val _curatedActivityInfo = MutableLiveData<CuratedActivityListDTO>()
    val curatedActivityInfo: LiveData<CuratedActivityListDTO> = _curatedActivityInfo

    /** Info indicating that we should move into the payment input for this payee. */
    private val _makePaymentInfo = MutableLiveData<String>()
    val makePaymentInfo: LiveData<String> = _makePaymentInfo

    /** Boolean value to indicate if the interactor is busy. */
    private val _loading = MediatorLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Loading mirrors the interactor's flag. MediatorLiveData only forwards it while the loading
     * LiveData has an active observer.
     */
    init {
        /**
         * Propagate loading updates from the interactor through the view model's loading flag.
         * */
        _loading.addSource(interactor.loading) { newStatus ->
            _loading.apply { value = newStatus }
        }
    }

    /**  Helper method to invalidate caches that contain payee data. */
    private fun invalidatePayeeCaches() {
        interactor.invalidateBillpayProfileCache()
        interactor.invalidateAccountCache()
    }

    /**  Helper method to add the account details to LiveData that the views observe. */
    private fun prepareAccountViewData() {
        val selectedPayee = payeeDetailsState.selectedPayee
        _accountNameViewData.value = FTDSListItemDetails(StringResource(R.string.title_payee_name),
            StringResource(selectedPayee?.name), null, false)

        // only add a value if there is an account number
        _accountNumberViewData.value = FTDSListItemDetails(StringResource(R.string.title_account_number),
            selectedPayee?.accountNumber?.let { listOf(StringResource(TransferAccounts.toAccountNumAbbreviation(it))) } ?: emptyList(), null, false)

        // A missing nickname gives an empty list rather than a null entry. This row also carries a
        // help icon.
        _accountNicknameViewData.value = FTDSListItemDetails(StringResource(R.string.payee_nickname),
            selectedPayee?.nickname?.let { listOf(StringResource(it)) } ?: emptyList(), R.drawable.ic_baseline_help_24)

        // A null payee takes the else branch and gets a null display address, because isGlobal is
        // only called on a non-null payee.
        _addressViewData.value = FTDSListItemDetails(StringResource(R.string.title_address),
            // Global payees show an "address on file" text instead of the address
            if (selectedPayee != null && selectedPayee.isGlobal) StringResource(R.string.text_address_on_file)
            else StringResource(selectedPayee?.getDisplayAddress()),
            null, false
        )
    }

    /** Helper method to show name in toolbar. */
    private fun prepareAppBarInfo() {
        // The generic page title is used when no payee is selected; otherwise the payee's display
        // name replaces it.
        var appBarTitle: StringResource = StringResource(R.string.page_title_payee_details)
        payeeDetailsState.selectedPayee?.let {
            appBarTitle = StringResource(it.getDisplayName())
        }
        _appBarInfo.value = MMAppBarInfo(appBarTitle, hasBackButton = true, hasExitButton = true)
    }

    /** Helper method to clear current observations. */
    private fun reset() {
        _navigationDestination.value = null
        // Payment holders are cleared to an empty list rather than null.
        _paymentDataHolders.value = emptyList()
        _accountNameViewData.value = null
        _accountNumberViewData.value = null
        _accountNicknameViewData.value = null
        _addressViewData.value = null
        _deleteConfirmationViewData.value = null
        _deleteErrorViewData.value = null
        _deleteCompletedViewData.value = null
        _curatedActivityInfo.value = null
        _makePaymentInfo.value = null
    }

    /** If we have the selected payee, we will present a confirmation before calling the API. */
    fun confirmDeletePayee() {
        // Nothing to confirm without a selected payee.
        payeeDetailsState.selectedPayee ?: run { return }

        // This only asks for confirmation. The delete itself happens in deletePayee once the user
        // confirms.
        _deleteConfirmationViewData.value = DialogViewData(
            title = StringResource(R.string.are_you_sure),
            message = StringResource(R.string.confirm_delete_payee),
            destructiveButtonTitle = StringResource(R.string.confirm_delete_payee_button),
            closeButtonTitle = StringResource(R.string.mm_nevermind_text)
        )
    }

    /**
     * Delete the selected payee.
     * If successful, we present a completed UI and clear any related caches.
     * If unsuccessful, we present an error UI.
     */
    fun deletePayee() {
        val selectedPayee = payeeDetailsState.selectedPayee
            // Nothing to delete without a selected payee.
            ?: run { return }
        selectedPayee.id ?: run {
            // A payee with no id can't be deleted, so the user sees the generic delete error
            // instead of the silent return used when no payee is selected.
            _deleteErrorViewData.value = BottomDrawerViewData(StringResource(R.string.error_generic_title),
                StringResource(R.string.generic_error_delete_payee)
            )
            return
        }

        // The launch is tied to viewModelScope, so it is cancelled when the ViewModel is cleared
        // and no result is posted after that.
        viewModelScope.launch(safeExceptionHandler) {
            // The payee and its id are read once, before launching, so the delete targets the
            // payee selected at call time even if the state changes while the call is suspended.
            when (val deleteResult = interactor.deletePayee(selectedPayee.id)) {
                is Resource.Success -> {
                    _deleteCompletedViewData.value = BottomDrawerViewData(
                        title = StringResource(R.string.title_payee_removed),
                        body = StringResource(
                            R.string.message_payee_removed,
                            selectedPayee.getDisplayName()
                        )
                    )
                    // Caches are dropped only after a successful delete; on error the cached payee
                    // data is left as is.
                    invalidatePayeeCaches()
                }
                is Resource.Error -> {
                    // The interactor's error message is shown when present; a null message falls
                    // back to the generic delete-payee text.
                    _deleteErrorViewData.value = BottomDrawerViewData(
                        StringResource(R.string.error_generic_title),
                        deleteResult.errorHandlerMessage?.let { StringResource(it) } ?: StringResource(R.string.generic_error_delete_payee)
                    )
                }
            }
        }
    }

    /** Call the reset, prepare app bar, and prepare other data observers following page load. */
    fun prepare() {
        // Reset runs first because LiveData replays its last value to new observers. Without it, a
        // navigation, dialog or drawer left from an earlier visit would fire again.
        reset()

        prepareAppBarInfo()
        prepareAccountViewData()
    }

    /** Builds the values that are required to present the Curated Activity List for the selected payee. */
    fun prepareCuratedActivityList() {
        // Without a payee or a payee id, nothing is posted and any earlier value is kept.
        val selectedPayee = payeeDetailsState.selectedPayee ?: run { return }
        selectedPayee.id ?: run { return }

        _curatedActivityInfo.value = CuratedActivityListDTO(
            id = selectedPayee.id,
            displayName = selectedPayee.getDisplayName(),
        )
    }

    /** Sets up the Make Payment flow for the selected payee. */
    fun prepareMakePayment() {
        // Posts null when there is no selected payee or it has no id.
        _makePaymentInfo.value = payeeDetailsState.selectedPayee?.id
    }

    /** Sets up and navigates to the Edit Payee flow for the selected payee. */
    fun pressedEditPayee() {
        // Edit state is cleared before it is filled, so no values from an earlier edit carry over.
        // Navigation still happens when no payee is selected, with the state left reset.
        payeeState.reset()
        payeeDetailsState.selectedPayee?.let { payee ->
            payeeState.isEditing = true
            // The global flag is copied here so the edit flow has it alongside the payee.
            payeeState.isGlobalPayee = payee.isGlobal
            payeeState.setPayeeForEdit(payee)
        }

        _navigationDestination.value = NavigationDestination(
            id = R.id.mm_payee_modify_navigation,
            newFlow = true
        )
    }
}
