/*
 * Drives a transaction details screen. prepare() clears every LiveData, starts collecting actor
 * updates, then builds the detail view data for the currently selected activity. An activity
 * without a recurringId is built at once. One with a recurringId first re-fetches activities so
 * its series template and next scheduled occurrence can be attached. The navigation methods keep
 * viewedTransDetailsList as a back stack, and each step either pops to the previous entry or
 * pushes the current one and opens a new details page. cancelActivity deletes through
 * deleteActivity, then clears repository caches and transformer state, and errors reach the screen
 * through networkError.
 */
package com.brarario.feature.movemoney.viewmodel.activity

import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.feature.movemoney.cache.ActorCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.NavigationDestination
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState
import com.brarario.feature.movemoney.model.paymentAmountTypeValue
import com.brarario.feature.movemoney.model.isPayment
import com.brarario.feature.movemoney.model.isTransactisRecurring
import com.brarario.feature.movemoney.model.network.response.GetActivitiesResponse
import com.brarario.feature.movemoney.model.scheduled
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.repository.ActivitiesInteractor
import com.brarario.feature.movemoney.repository.GlobalErrorResponder
import com.brarario.feature.movemoney.viewmodel.activity.viewdata.TransactionActivityDetails
import com.brarario.feature.movemoney.viewmodel.activity.viewdata.TransactionDetailProperty
import com.brarario.feature.movemoney.viewmodel.activity.viewdata.TransactionDetailsViewData
import com.brarario.feature.movemoney.viewmodel.transfer.data.NetworkResponseState
import com.brarario.feature.movemoney.viewmodel.transfer.getToAccFromSelectedActivity
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.TransactionDetailsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransferOrPayDetailsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger
import java.math.BigDecimal
import java.util.Locale

/**
 * The coordinators and interactor go to the parent class. repo serves both the activities fetch
 * and the cache clearing after a cancel, and actorCache supplies the actor state stream collected
 * in observeActors.
 */
class TransactionDetailsViewModel(
    transactionDetailsStateCoordinator: TransactionDetailsUIStateCoordinator,
    transferOrPayDetailsStateCoordinator: TransferOrPayDetailsUIStateCoordinator,
    private val interactor: ActivitiesInteractor,
    private val repo : MoveMoneyRepository,
    override val errorHandler: ErrorMessageResolver,
    private val actorCache: ActorCache) : TransDetailAutoPayViewModel(
    transactionDetailsStateCoordinator,
    transferOrPayDetailsStateCoordinator,
    interactor), GlobalErrorResponder {

    private val _appBarInfo = MutableLiveData<MMAppBarInfo?>()
    val appBarInfo: LiveData<MMAppBarInfo?> = _appBarInfo

    /**
     * Reset to null in prepare, then filled with postValue, because the recurring path builds it
     * inside a dispatcherIO coroutine.
     */
    private val _transactionDetailsViewData = MutableLiveData<TransactionDetailsViewData?>()
    val transactionDetailsViewData: LiveData<TransactionDetailsViewData?> = _transactionDetailsViewData

    /**
     * Three paths feed this: a failed activities fetch, an uncaught exception in that fetch (both
     * using ERROR_POP_SELF), and a FAILED actor update, which sets no type.
     */
    private val _networkError = MutableLiveData<PopUpAlertViewData?>()
    val networkError : LiveData<PopUpAlertViewData?> = _networkError

    /**
     * Kept so observeActors can cancel the previous collector; without it each prepare call would
     * add another collector and post duplicate spinner states and errors.
     */
    private var actorsObserverJob: Job? = null

    /**
     * Passed to deleteActivity as its callback. The confirmation drawer is built while the
     * postValue argument is evaluated, before the caches and transformers are reset, so it reads
     * the selected activity as it stood before the reset.
     */
    private fun runCancelActivity() {
        Logger.log("Activity deleted Successfully...")
        pShowLoadingIndicator.postValue(LoadingSpinnerState.Inactive())
        pCancelTransactionViewData.postValue(cancelConfirmDialog())

        repo.clearAccountDetails()
        repo.clearAccounts()
        repo.clearActivities()
        transferOrPayDataTransformer.resetTransferState()
        transactionDetailsDataTransformer.reset()

    }

    /**
     * Only hands runCancelActivity to deleteActivity; the clean-up runs only if deleteActivity
     * invokes it.
     */
    fun cancelActivity() {
        deleteActivity(this::runCancelActivity)
    }

    /**
     * With no selected activity every flag falls back to false and both amounts to zero. A
     * one-time payment of 50 with no extra principal yields getCancelTitle(false, true) and a body
     * built from 50 and 0.
     */
    private fun cancelConfirmDialog(): BottomDrawerViewData {

        val currentActivity = transactionDetailsDataProvider.currentlySelectedActivity

        val isSeries = currentActivity?.seriesTemplate ?: false
        val isPayment = currentActivity?.isPayment ?: false

        val additionalPrincipleAmount = currentActivity?.additionalPrincipleAmount ?: BigDecimal.ZERO
        val amount = currentActivity?.amount ?: BigDecimal.ZERO

        val title: StringResource = getCancelTitle(isSeries, isPayment)
        val body: List<StringResource> = getCancelBody(isSeries, isPayment, amount, additionalPrincipleAmount)
        return BottomDrawerViewData(title, body)

    }

    /**
     * The auto-pay title wins whenever the selected activity has isTransactisRecurring set,
     * whatever the arguments. A null activity falls through to the flags: for example, isSeries
     * true with isPayment false gives getSeriesTitle(false).
     */
    fun getCancelTitle(isSeries: Boolean, isPayment: Boolean): StringResource {
        val currentActivity = transactionDetailsDataProvider.currentlySelectedActivity
        val isTransactis = currentActivity?.isTransactisRecurring

        if( isTransactis == true){
            return getAutoPayTitle()
        }

        return if (isSeries) {
            getSeriesTitle(isPayment)
        } else {
            getOneTimeTitle(isPayment)
        }
    }

    /**
     * Title-cases only the first character, using the default locale. An empty string comes back
     * unchanged, and "transfer" becomes "Transfer".
     */
    private fun capitalizeFirstLetter(text: String) = text.replaceFirstChar { it.titlecase(java.util.Locale.getDefault()) }

    /**
     * Returns the first upcoming activity, in list order, that is scheduled and shares the
     * recurringId. It returns null when no activities response is held or nothing matches.
     */
    private fun getNextRecurringTransferForActivity(currentTransfer: TransactionActivity): TransactionActivity?{
        val activities = transactionDetailsDataProvider.activitiesResponse?.upcomingActivities
        return activities?.find{it.scheduled() && it.recurringId == currentTransfer.recurringId}
    }

    /**
     * The LiveData is cleared with value, so this must run on the main thread. The clearing
     * happens before setUpTransactionDetails so a stale alert, navigation or pop from an earlier
     * visit is not replayed, and the later step can still set pShouldPopSelf to true.
     */
    fun prepare() {
        prepareAppBarInfo()
        _networkError.value = null
        pCancelModal.value = null
        pCancelError.value = null
        _transactionDetailsViewData.value = null
        pNavigationDestination.value = null
        pShouldPopSelf.value = false
        pShowLoadingIndicator.value = LoadingSpinnerState.Inactive()
        pAlertRecurringPayment.value = false
        pCancelSetupAutPayViewData.value = null
        pAutoPayDetailDisclaimer.value = null

        observeActors()

        setUpTransactionDetails()
    }

    /**
     * Empties the back stack and the cancel drawer. The shared transaction details state is reset
     * only when asked; it is kept by default.
     */
    fun reset(resetTransactionDetailsState: Boolean = false) {
        viewedTransDetailsList.clear()
        pCancelTransactionViewData.value = null
        if (resetTransactionDetailsState) {
            transactionDetailsDataTransformer.reset()
        }
    }

    /**
     * A null selection is treated as not a series and gets the plain details title.
     */
    private fun getPageTitle(): StringResource {
        val viewingSeries = transactionDetailsDataProvider.currentlySelectedActivity?.seriesTemplate ?: false
        return if (viewingSeries) {
            StringResource(R.string.page_title_transaction_details_series)
        } else {
            StringResource(R.string.page_title_transaction_details)
        }
    }

    /**
     * Matches only on recurringId equality and takes the first recurring activity found. It
     * returns null when no response is held.
     */
    private fun getRecurringSeries(transactionActivity: TransactionActivity): TransactionActivity?{
        val activityRecurringId = transactionActivity.recurringId

        val activitiesList = transactionDetailsDataProvider.activitiesResponse?.recurringActivities
        return activitiesList?.find{it.recurringId == activityRecurringId}
    }

    fun selectNextTransfer() {
        // Going on to the transfer that was viewed before this one pops back to it instead of opening a new page.
        val lastViewedDetails = getPreviouslyViewedTransactionDetails()
        val lastViewedId = lastViewedDetails?.id
        val nextActivityId = transactionDetailsDataProvider.activityDetails?.nextActivityInSeries?.id
        // A non-null next id equal to lastViewedId means the stack is non-empty, so the removeLast
        // below cannot hit an empty list.
        val selectedPopStackLogic = lastViewedId == nextActivityId && nextActivityId != null
        if (selectedPopStackLogic) {
            transactionDetailsDataTransformer.setCurrentlySelectedActivity(getPreviouslyViewedTransactionDetails())
            popSelf()
            viewedTransDetailsList.removeLast()
        } else {
            clearStackForInvoicePayment()
            viewedTransDetailsList.add(transactionDetailsDataProvider.currentlySelectedActivity)
            transactionDetailsDataTransformer.setCurrentlySelectedActivity(transactionDetailsDataProvider.activityDetails?.nextActivityInSeries)
            loadNewDetailsPage()
        }
    }


    /**
     * Mirrors selectNextTransfer. If the top of the stack is a series template, the user came from
     * it, so the screen pops back instead of stacking another copy. A seriesTemplate of true
     * implies a non-null entry, so removeLast is safe.
     */
    fun selectViewSeries() {
        val viewSeriesTransfer = getPreviouslyViewedTransactionDetails()
        if (viewSeriesTransfer?.seriesTemplate == true) {
            transactionDetailsDataTransformer.setCurrentlySelectedActivity(getPreviouslyViewedTransactionDetails())
            popSelf()
            viewedTransDetailsList.removeLast()
        } else {
            clearStackForInvoicePayment()
            viewedTransDetailsList.add(transactionDetailsDataProvider.currentlySelectedActivity)
            transactionDetailsDataTransformer.setCurrentlySelectedActivity(transactionDetailsDataProvider.activityDetails?.activitySeries)
            loadNewDetailsPage()
        }
    }

    /**
     * Reads the top of the back stack, or null when it is empty.
     */
    private fun getPreviouslyViewedTransactionDetails(): TransactionActivity? = when {
        viewedTransDetailsList.isEmpty() -> null
        else -> viewedTransDetailsList.last()
    }

    /**
     * Restores the selection from the top of the stack and drops that entry; it does nothing on an
     * empty stack.
     */
    fun revertToPreviousTransaction() {
        if (viewedTransDetailsList.isNotEmpty()) {
            transactionDetailsDataTransformer.setCurrentlySelectedActivity(viewedTransDetailsList.last())
            viewedTransDetailsList.removeLast()
        }
    }

    /**
     * When getErrorMessageFromStringMap finds no key in the error body, the generic message is
     * used. ERROR_POP_SELF marks the alert as one that closes the screen.
     */
    private fun handleGetActivityError(errorResponse: NetworkResult.Error<GetActivitiesResponse>){
        val errorKey = getErrorMessageFromStringMap(errorResponse.originalException.errorBody)

        _networkError.postValue(PopUpAlertViewData(
            title = StringResource(R.string.error_generic_title),
            message = if(errorKey == null) StringResource(R.string.error_generic_message) else StringResource(errorKey),
            type = PopUpAlertType.ERROR_POP_SELF,
            positiveButtonText = StringResource(R.string.error_generic_ok)))
    }

    /**
     * Callers set the new currentlySelectedActivity just before this, and the destination reads
     * it.
     */
    private fun loadNewDetailsPage() {
        pNavigationDestination.postValue(
            NavigationDestination(R.id.mmTransactionDetailsFragment))
    }

    private fun observeActors(){
        actorsObserverJob?.cancel()
        // Collects on dispatcherIO, so every update uses postValue. Each emission mirrors its
        // loading flag on the spinner and is handed to the transformer, and only a FAILED result
        // raises the alert.
        actorsObserverJob = viewModelScope.launch(dispatcherIO) {
            actorCache.actorResponseState.collect {
                pShowLoadingIndicator.postValue(LoadingSpinnerState(it.isLoading))

                if (transferOrPayDataTransformer.updateActors(it).responseState.state == NetworkResponseState.FAILED) {
                    _networkError.postValue(PopUpAlertViewData(
                        title = StringResource(R.string.error_generic_title),
                        message = StringResource(R.string.error_generic_message),
                        positiveButtonText = StringResource(R.string.error_generic_ok)))
                }
            }
        }
    }

    /**
     * The title depends on whether the selected activity is a series template, so this must run
     * after the selection is set.
     */
    private fun prepareAppBarInfo() {
        _appBarInfo.value = MMAppBarInfo(
            title = getPageTitle(),
            hasBackButton = true,
            hasExitButton = true,
            isDeepLinked = transferOrPayDataProvider.isFeatureLinked)

    }

    /**
     * The flag is set to false before the check, so a screen that is not eligible never keeps a
     * true value from before. The classification must equal "PAYMENT" exactly.
     */
    private fun prepareToFetchAccountInfoIfRequired() {
        val currentActivity = transactionDetailsDataProvider.currentlySelectedActivity ?: return

        cancelSetupAutoPayVisible = false
        val toAccount = getToAccFromSelectedActivity(currentActivity.toAccountId, transferOrPayDataProvider.accountsResponse)
        val eligible = toAccount?.invoiceEnabled ?: false
        val isPayment = currentActivity.activityClassification == "PAYMENT"
        val lastViewedId = getPreviouslyViewedTransactionDetails()?.id
        val nextInSeriesId = transactionDetailsDataProvider.activityDetails?.nextActivityInSeries?.id

        // Requiring an empty stack makes lastViewedId null, so the last test reduces to "a next
        // occurrence exists". With next id 12, null != 12 passes; with no next occurrence, null !=
        // null fails.
        val checkingEligibility = eligible && isPayment && !currentActivity.isTransactisRecurring &&
            getPreviouslyViewedTransactionDetails() == null && lastViewedId != nextInSeriesId

        // Both branches build the view data. The eligible branch runs eligibleForAutomaticPayment
        // first, so whatever it changes is in place before the snapshot is built.
        if (checkingEligibility) {
            eligibleForAutomaticPayment(currentActivity)
            prepareTransactionDetailsViewData()
        } else {
            prepareTransactionDetailsViewData()
        }
    }

    /**
     * The visibility flags default to false when editable or cancelable is null. viewSeriesVisible
     * is set to false here, before the configurers below run.
     */
    private fun prepareTransactionDetailsViewData() {
        val currentActivity = transactionDetailsDataProvider.currentlySelectedActivity ?: return

        editTransferVisible = currentActivity.editable ?: false
        cancelTransferVisible = currentActivity.cancelable ?: false
        viewSeriesVisible = false

        // Lower-cases the classification and capitalises each space-separated word, so "RECURRING
        // TRANSFER" becomes "Recurring Transfer".
        transactionTypeString = currentActivity.activityClassification?.let {
            it.lowercase().split(" ").joinToString(" ") { capitalizeFirstLetter(it) }
        }
        transactionTypeDetailProperty = TransactionDetailProperty(
            titleText = StringResource(R.string.transaction_details_property_transaction_type),
            messageText = StringResource(transactionTypeString))

        // The account number, when present, is abbreviated and appended to the name; otherwise the
        // name is shown alone. The to-account below follows the same rule.
        val fromAccount = currentActivity.fromAccountNumber?.let {
            "${currentActivity.fromAccountName} ${TransferAccounts.toAccountNumAbbreviation(it)}"
        } ?: currentActivity.fromAccountName

        val toAccount = currentActivity.toAccountNumber?.let {
            "${currentActivity.toAccountName} ${TransferAccounts.toAccountNumAbbreviation(it)}"
        }
            ?: currentActivity.toAccountName

        // The check number row exists only when the activity has a check number.
        val checkNumber = currentActivity.checkNumber?.let {
            TransactionDetailProperty(
                titleText = StringResource(R.string.transaction_details_property_check_number),
                messageText = StringResource(it))
        }

        val fromAccountProperty = TransactionDetailProperty(
            titleText = StringResource(R.string.transaction_details_property_from_account),
            messageText = StringResource(fromAccount))

        val toAccountProperty = TransactionDetailProperty(
            titleText = StringResource(R.string.transaction_details_property_to_account),
            messageText = StringResource(toAccount))

        val statusProperty = TransactionDetailProperty(
            titleText = StringResource(R.string.transaction_details_property_status),
            messageText = StringResource(currentActivity.displayStatus))

        // A confirmation number is shown only for payments that carry a displayId; all other
        // activities get no row.
        val confirmationNumberProperty = when (currentActivity.isPayment) {
            true -> currentActivity.displayId?.let { displayId ->
                TransactionDetailProperty(
                    titleText = StringResource(R.string.transaction_details_property_confirmation_number),
                    messageText = StringResource(displayId))
            }

            false -> null
        }


        // The first matching case wins. A Transactis recurring view takes precedence over series
        // templates, and a series template that is an invoice payment falls through to the
        // one-time configuration.
        if (isTransactisRecurringView(currentActivity)) {
            configureTransactisData(currentActivity)
        }else if(currentActivity.seriesTemplate && !isInvoicePayment(currentActivity)) {
            configureRecurringData(currentActivity)
        } else {
            configOneTimeData(currentActivity)
        }

        val amountProperty = TransactionDetailProperty(
            titleText = StringResource(R.string.mm_amount_text),
            messageText = currentActivity.paymentAmountTypeValue)

        // A null or empty memo leaves memoDetailProperty as it already was.
        currentActivity.memo?.let { memo ->
            if (memo.isNotEmpty()) {
                memoDetailProperty = TransactionDetailProperty(
                    titleText = StringResource(R.string.transaction_details_property_memo),
                    messageText = StringResource(currentActivity.memo)
                )
            }
        }

        // Runs after all the flags above are set and before the snapshot, so anything it changes
        // is included in the posted view data.
        showButtonsDataForTransactis(currentActivity)

        _transactionDetailsViewData.postValue(TransactionDetailsViewData(
            editTransferVisible = editTransferVisible,
            cancelTransferVisible = cancelTransferVisible,
            viewSeriesVisible = viewSeriesVisible,
            cancelAndSetupAutomaticPaymentsVisible = cancelSetupAutoPayVisible,
            editTransferText = editTransferText,
            deleteTransferText = deleteTransferText,
            transactionAmountDetailProperty = amountProperty,
            transactionTypeDetailProperty = transactionTypeDetailProperty,
            fromAccountDetailProperty = fromAccountProperty,
            toAccountDetailProperty = toAccountProperty,
            paymentDateProperty = paymentDateProperty,
            frequencyDetailProperty = frequencyDetailProperty,
            durationDetailProperty = durationDetailProperty,
            dateDetailProperty = dateDetailProperty,
            transferStatusDetailProperty = statusProperty,
            nextTransferDetailProperty = nextTransferDetailProperty,
            memoDetailProperty = memoDetailProperty,
            checkNumberDetailProperty = checkNumber,
            confirmationNumberDetailProperty = confirmationNumberProperty
        ))
    }


    /**
     * With nothing selected the screen pops itself. An activity with no recurringId gets its
     * details built at once from the activity alone. A recurring one starts an asynchronous fetch,
     * so prepareCancelModal runs before that fetch completes in both branches.
     */
    private fun setUpTransactionDetails(){
        if (transactionDetailsDataProvider.currentlySelectedActivity == null) {
            pShouldPopSelf.value = true
            return
        }
        if (transactionDetailsDataProvider.currentlySelectedActivity?.recurringId == null) {
            transactionDetailsDataTransformer.setActivityDetails(transactionDetailsDataProvider.currentlySelectedActivity?.let {
                TransactionActivityDetails(it)
            })
            prepareTransactionDetailsViewData()

            prepareCancelModal(transactionDetailsDataProvider.currentlySelectedActivity)
        }else{
            syncTransactionDateForSeries()
            prepareCancelModal(transactionDetailsDataProvider.currentlySelectedActivity)
        }
    }

    /**
     * The spinner is raised with value, so this must start on the main thread. Any earlier fetch
     * job is cancelled so an older response cannot overwrite newer details. Exceptions thrown in
     * the coroutine are logged and shown as an alert that closes the screen.
     */
    private fun syncTransactionDateForSeries(){

        pShowLoadingIndicator.value = LoadingSpinnerState.Active()
        transactionDetailsFetchJob?.cancel("Started fetching new transaction details, cancelling previous fetch")
        transactionDetailsFetchJob = viewModelScope.launch(
            dispatcherIO +  CoroutineExceptionHandler { _ , ex ->
                Logger.log(ex.message.toString())
                _networkError.postValue(PopUpAlertViewData(
                    title = StringResource(R.string.error_generic_title),
                    message = StringResource(R.string.error_generic_message),
                    positiveButtonText = StringResource(R.string.error_generic_ok),
                    type = PopUpAlertType.ERROR_POP_SELF
                ))
            }
        ) {
            when (val response = repo.getActivities()) {
                is NetworkResult.Success -> {
                    // The fresh response is stored first, because getRecurringSeries and
                    // getNextRecurringTransferForActivity both read it.
                    transactionDetailsDataTransformer.setActivitiesResponse(response.response)
                    // Keep transferDate in sync with updated data.
                    val currentActivity = transactionDetailsDataProvider.originallySelectedActivity

                    // Series activity model
                    val activitySeries = currentActivity?.let { getRecurringSeries(it) }

                    // Next recurring transfer from recurring details
                    val nextRecurringActivity = activitySeries?.let { getNextRecurringTransferForActivity(it) }

                    // When there is no originallySelectedActivity, the activity details keep their
                    // previous value.
                    currentActivity?.let {
                        transactionDetailsDataTransformer.setActivityDetails(TransactionActivityDetails(it, activitySeries, nextRecurringActivity))
                    }

                    // Runs after the details are replaced, so its next-in-series comparison and
                    // the view data both use the fetched series. The spinner comes down only on
                    // this success path.
                    prepareToFetchAccountInfoIfRequired()
                    pShowLoadingIndicator.postValue(LoadingSpinnerState.Inactive())
                }
                is NetworkResult.Error -> handleGetActivityError(response)
            }
        }
    }

}
