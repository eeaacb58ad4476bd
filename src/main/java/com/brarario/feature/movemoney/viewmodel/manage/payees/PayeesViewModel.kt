/*
 * Drives a payee list screen by fetching a bill-pay profile through the interactor and publishing
 * the app bar, list rows, a summary line, an error alert and navigation targets as LiveData.
 * Nothing is fetched until prepare is called. prepare clears earlier state, sets the app bar, then
 * starts the fetch in viewModelScope. Loan-only customers skip all of that and only flip
 * showPayees to false. The spinner state mirrors interactor.loading, and tapping a payee stores it
 * in PayeeDetailsState before navigating, so the details screen reads it from there.
 */
package com.brarario.feature.movemoney.viewmodel.manage.payees

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.dto.CustomerType
import com.brarario.feature.movemoney.R as MoveMoneyResources
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.NavigationDestination
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolder
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderNoAccounts
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.payee.Payee
import com.brarario.feature.movemoney.repository.GlobalPayeeInteractor
import com.brarario.feature.movemoney.repository.PayeeDetailsState
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewAlertViewData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * By default payeeDetailsState is the PayeeDetailsState object itself, so the selection written in
 * pressedPayee is shared with whatever else reads that object.
 */
class PayeesViewModel(
    private val interactor: GlobalPayeeInteractor,
    private val payeeDetailsState: PayeeDetailsState = PayeeDetailsState
) : ViewModel() {

    val appBarInfo: LiveData<MMAppBarInfo> get() = _appBarInfo
    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()

    val payeeDataHolders: LiveData<List<MoveMoneyDataHolder>> get() = _payeeDataHolders
    private val _payeeDataHolders = MutableLiveData<List<MoveMoneyDataHolder>>(listOf())

    val navigationDestination: LiveData<NavigationDestination> get() = _navigationDestination
    private val _navigationDestination = MutableLiveData<NavigationDestination>()

    val payeeProfileErrorViewData: LiveData<ReviewAlertViewData> get() = _payeeProfileErrorViewData
    private val _payeeProfileErrorViewData = MutableLiveData<ReviewAlertViewData>()

    // Evaluated on each read, from the current alert value
    val isPayeeErrorVisible: Boolean get() = payeeProfileErrorViewData.value != null

    val payeeDescriptionViewData: LiveData<PayeeViewData> get() = _payeeDescriptionViewData
    private val _payeeDescriptionViewData = MutableLiveData<PayeeViewData>()

    /**
     * Starts true and is only ever set to false, in the loan-only branch of prepare; no code here
     * sets it back to true.
     */
    private val _showPayees = MutableStateFlow(true)
    val showPayees = _showPayees.asStateFlow()

    /**
     * Each value emitted by interactor.loading becomes a new LoadingSpinnerState with that value
     * and fixed content descriptions. Like any MediatorLiveData, it only follows its source while
     * loading has an active observer.
     */
    private var _loading = MediatorLiveData<LoadingSpinnerState>().also { liveData ->
        val liveSource = interactor.loading
        liveData.addSource(liveSource) {
            val liveResource = StringResource(stringID = MoveMoneyResources.string.cd_loading_payees)
            val completedResource = StringResource(stringID = MoveMoneyResources.string.cd_finish_loading_payees)
            liveData.value = LoadingSpinnerState(it, contentDescription = liveResource, completedContentDescription = completedResource)
        }
    }

    val loading: LiveData<LoadingSpinnerState> get() = _loading

    private fun prepareAppBarInfo() {
        _appBarInfo.value = MMAppBarInfo(
            title = StringResource(stringID = MoveMoneyResources.string.page_title_payees),
            hasBackButton = true,
            hasExitButton = true
        )
    }

    private fun preparePayeeDataHolders() {
        // This placeholder stays in place until a Success or Error result replaces it. If an
        // exception is thrown, it also stays beside the alert.
        _payeeDescriptionViewData.value = PayeeViewData(
            payeeText = StringResource(stringID = MoveMoneyResources.string.loading_generic)
        )
        // Catches exceptions thrown during the fetch, apart from cancellation, and shows the
        // generic full-failure alert. A returned Resource.Error is handled by the when below
        // instead.
        viewModelScope.launch(
            CoroutineExceptionHandler { _, _ ->
                _payeeProfileErrorViewData.value = ReviewAlertViewData(
                    topAlertTitle = StringResource(stringID = MoveMoneyResources.string.payee_fetch_fail_alert_header),
                    topAlertMessage = StringResource(stringID = MoveMoneyResources.string.payee_fetch_full_fail)
                )
            }
        ) {
            when (val response = interactor.getBillpayProfile()) {
                is Resource.Success -> {
                    // Sorting ignores case, and sortedBy puts null nicknames first. For example,
                    // "bob", null, "Alice" becomes null, "Alice", "bob".
                    val sortedPayees = response.data.payees.sortedBy { it.nickname?.lowercase() }
                    // An empty profile gets a single no-payees row rather than an empty list, plus
                    // a zero-total summary.
                    if (sortedPayees.isEmpty()) {
                        _payeeDataHolders.value = listOf(
                            MoveMoneyDataHolderNoAccounts(MoveMoneyResources.string.payees_count_zero)
                        )

                        _payeeDescriptionViewData.value = PayeeViewData(
                            payeeText = StringResource(stringID = MoveMoneyResources.string.manage_payees_total_is_zero)
                        )
                    } else {
                        _payeeDataHolders.value = sortedPayees.map {
                            PayeeDataHolder(it)
                        }

                        // The count is passed as a format argument to both texts. For three
                        // payees, both receive "3". Only this branch sets a content description.
                        _payeeDescriptionViewData.value = PayeeViewData(
                            payeeText = StringResource(
                                stringID = MoveMoneyResources.string.payees_count,
                                sortedPayees.count().toString()
                            ),
                            payeeContentDescription = StringResource(
                                stringID = MoveMoneyResources.string.cd_you_have_payees,
                                sortedPayees.count().toString()
                            )
                        )
                    }
                }
                is Resource.Error -> {
                    _payeeDescriptionViewData.value = PayeeViewData(
                        payeeText = StringResource(stringID = MoveMoneyResources.string.manage_external_accounts_fetch_failed)
                    )
                    // Uses the message from the error result when there is one, otherwise the
                    // generic full-failure text.
                    _payeeProfileErrorViewData.value = ReviewAlertViewData(
                        topAlertTitle = StringResource(stringID = MoveMoneyResources.string.payee_fetch_fail_alert_header),
                        topAlertMessage = response.errorHandlerMessage?.let {
                            StringResource(it)
                        } ?: StringResource(stringID = MoveMoneyResources.string.payee_fetch_full_fail)
                    )
                }
            }
        }
    }

    /**
     * Clears the navigation target so an old destination is not delivered again. Clearing the
     * alert makes isPayeeErrorVisible false until a new failure.
     */
    private fun reset() {
        _navigationDestination.value = null
        _payeeDataHolders.value = listOf()
        _payeeProfileErrorViewData.value = null
        _payeeDescriptionViewData.value = null
    }

    fun prepare(customerType: CustomerType? = null) {

        // Returns before reset, so any LiveData values from earlier calls stay as they were and no
        // fetch starts.
        if (customerType == CustomerType.LOAN_ONLY) {
            viewModelScope.launch {
                _showPayees.emit(false)
            }
            return
        }

        reset()
        prepareAppBarInfo()
        preparePayeeDataHolders()
    }

    fun pressedAddPayee() {
        _navigationDestination.value = NavigationDestination(
            id = MoveMoneyResources.id.mm_add_payee_search_navigation,
            newFlow = true
        )
    }

    fun pressedPayee(payee: Payee) {
        // Reset runs before the assignment so that resetting cannot clear the payee just selected.
        payeeDetailsState.reset()
        payeeDetailsState.selectedPayee = payee
        _navigationDestination.value = NavigationDestination(id = MoveMoneyResources.id.mmAction_payeesFragment_to_payeeDetailsFragment)
    }

    /**
     * The interactor's profile is invalidated before prepare runs. prepare is called with no
     * customer type, so the loan-only branch never applies and a full reset and fetch always
     * follow.
     */
    fun refreshPayees() {
        interactor.invalidateBillpayProfile()
        prepare()
    }

    data class PayeeViewData(
        val payeeText: StringResource,
        val payeeContentDescription: StringResource? = null
    )
}
