/*
 * Runs the amount step of a transfer or payment. It loads account details, the destination's
 * activities and the transfer limits on dispatcherIO, stores the results through dataTransformer,
 * and validates the entered amount against one of four rule sets picked from dataProvider. The
 * fetch methods share the fetchingAccountsList, fetchingAccountDetails, fetchingActivityList and
 * fetchingTransferLimits flags. updateLoadingIndicatorVisibility reads those flags to decide on
 * the loader, so each flag is set before its request starts and cleared when it ends.
 * loadTransferLimits stores the limits before it calls prepareAmountFieldViewData, so the maximum
 * for the amount can be taken from the fetched limits.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount

import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.movemoney.cache.ActorCache
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.constants.CASH_ADVANCE_MINIMUM_INITIATE_AMOUNT
import com.brarario.feature.movemoney.constants.MY_ADVANCE_MINIMUM_PAYMENT_AMOUNT
import com.brarario.feature.movemoney.enums.ActivityResponseState
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.Limit
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.network.response.GetAccountDetailsResponse
import com.brarario.feature.movemoney.model.network.response.GetTransferLimitsResponse
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.repository.ActivitiesInteractor
import com.brarario.feature.movemoney.repository.GlobalErrorResponder
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.AmountFieldViewData
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import com.brarario.feature.movemoney.viewmodel.transfer.data.NetworkResponseState
import com.brarario.feature.movemoney.viewmodel.transfer.data.TransferType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransactionSettingsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import dateformat.formatLongDate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * ViewModel class for Amount screen using Network
 */
open class AmountNetworkViewModel(
  private val interactor: ActivitiesInteractor,
  repo: MoveMoneyRepository,
  pErrorHandler: ErrorMessageResolver,
  actorCache: ActorCache,
  stateCoordinator: TransactionSettingsUIStateCoordinator,
) : AmountBaseViewModel(interactor, repo, pErrorHandler, actorCache, stateCoordinator), GlobalErrorResponder {

  /**
   * Holds the collector started by observeCancelActivity, so that a later call can cancel the
   * earlier collector before starting its own.
   */
  private var cancelActivityJob: Job? = null

  /**
   * Uses the ledger balance when either TransferAccounts check matches the source, otherwise the available
   * balance. Returns null when there is no source.
   */
  private fun getAccountBal() = when {
    (dataProvider.sourceAccount?.let { TransferAccounts.isEquityLine(it) } == true) ||
      (dataProvider.sourceAccount?.let { TransferAccounts.isInternalCreditCard(it) } == true) ->
      dataProvider.sourceAccount?.ledgerBalance

    else -> dataProvider.sourceAccount?.availableBalance
  }

  /**
   * Fetches details for one account and files them as the source's or the destination's details.
   * The callback runs on every outcome: success, an error result, or a thrown exception. Callers
   * can therefore rely on it to clear their fetching flags.
   */
  private fun getAccountDetailsForAccount(
    account: TransferAccount,
    additionalActionAfterSuccessfulFetch: (() -> Unit)? = null,
  ) {
    // Catches anything thrown by the repository call or by the cast below, shows the generic error
    // and still runs the callback.
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
      showGenericNetworkFetchError()
      additionalActionAfterSuccessfulFetch?.invoke()
    }
    viewModelScope.launch(dispatcherIO + exceptionHandler) {
      when (val result = repo.getAccountDetails(account.id)) {
        is NetworkResult.Error -> {
          val errorMessage = getErrorMessageFromStringMap(result.originalException.errorBody)
          showGenericNetworkFetchError(errorMessage)
          additionalActionAfterSuccessfulFetch?.invoke()
        }

        is NetworkResult.Success -> {
          // A success result is assumed to carry a GetAccountDetailsResponse; any other type
          // throws here and ends up in exceptionHandler.
          val response = result.response as GetAccountDetailsResponse
          val detailsDisplay = response.accountDetail?.displayAccountNumber
          val sourceDisplay = dataProvider.sourceAccount?.displayAccountNumber

          // Ownership is decided only by display account number. When both numbers are null they
          // count as equal, so the details are stored as the source's.
          if (detailsDisplay == sourceDisplay) {
            dataTransformer.setSourceAccountDetails(response.accountDetail)
          } else {
            dataTransformer.setDestinationAccountDetails(response.accountDetail)
          }

          additionalActionAfterSuccessfulFetch?.invoke()
        }
      }
    }
  }

  /**
   * Handles the general transfer case. It first builds the amount and works out whether the date
   * counts as today. It then picks min and max by case, runs the balance checks, and finishes with
   * the min/max check. The first check that returns a result ends validation.
   */
  private fun getAmountValidation(): AmountValidator.ValidationResult {
    val sourceAccount = dataProvider.sourceAccount

    val minAmount: BigDecimal?
    var maxAmount: BigDecimal? = dataProvider.accountDetails?.availableBalance
    var amount = BigDecimal.ZERO
    val currentBalance = getAccountBal()
    val loanPayOff = dataProvider.amtDetailsPrincipalAmt ?: BigDecimal.ZERO
    val relatedAccountInfo = dataProvider.relatedAccountInfo
    var isValidDate = false
    val isLoanPayoffAndExternalAcc = dataProvider.sourceAccount?.accountInternal == false

    // The principal amount is added to what the user entered, for example 100 entered plus 20
    // principal gives 120 to validate.
    amount = dataProvider.amount.add(loanPayOff)
    // isValidDate is true when no start date is set, or when the formatted start date string
    // exactly matches today's date formatted as "MMMM dd, yyyy" in Locale.US.
    dataProvider.startDate?.let {
      val selected = formatLongDate(it)
      val today = Date()
      val current = (SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(today))
      val isDateTo = (selected == current)
      if (isDateTo) {
        isValidDate = true
      }
    } ?: also { isValidDate = true }

    when {
      // Cash advance uses a fixed minimum, and the account's cash limit as the maximum, or zero
      // when no cash limit is known.
      dataProvider.transferType == TransferType.CASH_ADVANCE -> {
        minAmount = CASH_ADVANCE_MINIMUM_INITIATE_AMOUNT
        maxAmount = dataProvider.accountDetails?.cashLimitAmount ?: BigDecimal.ZERO
      }

      relatedAccountInfo != null -> {
        minAmount = relatedAccountInfo.minimumAmount
        // The account-details available balance is kept as the maximum only when the source passes
        // TransferAccounts.isEquityLine and that balance exists. Otherwise the maximum comes from the limits.
        if (sourceAccount == null || !TransferAccounts.isEquityLine(sourceAccount) || maxAmount == null) {
          maxAmount = getMaxAmount(relatedAccountInfo.maximumAmount, currentBalance, isValidDate)
        }
      }

      else -> {
        minAmount = BigDecimal.ZERO
        // With no related account info, any amount from zero up to the source balance is allowed;
        // a missing balance makes the maximum zero.
        maxAmount = currentBalance ?: BigDecimal.ZERO
      }
    }

    // Balance checks are skipped for an external source, for a dated transfer that is not today,
    // and for a source matching TransferAccounts.isEquityLine. A null source counts as not external.
    if (!isLoanPayoffAndExternalAcc && isValidDate && (sourceAccount == null || !TransferAccounts.isEquityLine(sourceAccount))) {
      // The balance must first reach the minimum; only then is the amount compared with that
      // balance.
      AmountValidator.validateBalanceIsGreaterThanMinAmount(minAmount, currentBalance)?.let {
        return it
      }

      AmountValidator.validateAmountIsLessThanBalance(amount, currentBalance)?.let {
        return it
      }
    }

    // Reached only when the balance checks passed or were skipped; this call bounds the amount by
    // the min and max chosen above.
    return AmountValidator.validateAmountMinMax(
      amount,
      minAmount,
      maxAmount!!,
      dataProvider.transactionType,
    )
  }
  /**
   * Handles a one-time Transactis payment. The amount stays zero unless a detail type is selected
   * or the payment is being edited. If a principal amount exists and the entered amount is zero or
   * less, the stored amounts are reset to zero and the principal is validated instead, for example
   * entered 0 with principal 250 validates 250.
   */
  private fun getAmountValidationForOneTimeTransactis(): AmountValidator.ValidationResult {
    var transferAmount: BigDecimal = BigDecimal.ZERO

    if (dataProvider.amountDetailsType != AmountDetailsType.NOT_SELECTED || dataProvider.isEdit) {
      transferAmount = dataProvider.amount
      if (dataProvider.amtDetailsPrincipalAmt != null) {
        if (transferAmount <= BigDecimal.ZERO) {
          dataTransformer.setAmount(BigDecimal.ZERO)
          dataTransformer.setAmountDetailsAmount(BigDecimal.ZERO)
          transferAmount = dataProvider.amtDetailsPrincipalAmt ?: BigDecimal.ZERO
        }
      }
    }
    // Unlike the general path, this check takes no min or max, only the amount and the
    // invalid-amount title.
    return AmountValidator.validateAmountRecurringTransactis(
      transferAmount,
      StringResource(R.string.amount_invalid_amount_title),
    )
  }

  /**
   * Returns the smallest non-null limit, or null when every field is null. For example, daily
   * 5000, remaining today 1200 and monthly 20000 give 1200.
   */
  private fun getLowestValueInLimits(limit: Limit): BigDecimal? {
    val amounts = listOfNotNull(
      limit.transactionLimit,
      limit.dailyLimit,
      limit.remainingToday,
      limit.monthlyLimit,
      limit.remainingThisMonth,
      limit.outstandingLimit,
    )
    return amounts.minOrNull()
  }

  /**
   * When both accounts are internal, internalTransferMaxAmount is returned directly. Otherwise the
   * flag is true only for an internal source with a non-internal or missing destination. The
   * maximum is the lowest value in the limit for the chosen speed, falling back to
   * internalTransferMaxAmount when no limit applies.
   */
  private fun getMaxAmount(
    internalTransferMaxAmount: BigDecimal?,
    availableBalance: BigDecimal?,
    sameDay: Boolean,
  ): BigDecimal? {
    val isDestinationInternal = dataProvider.destinationAccount?.accountInternal == true
    val isSourceInternal = dataProvider.sourceAccount?.accountInternal == true

    val isAccountProgressActivityApplied: Boolean = if (isDestinationInternal && isSourceInternal) {
      return internalTransferMaxAmount
    } else !isDestinationInternal && isSourceInternal

    val deliveryMethod = dataProvider.deliveryMethod

    // An express delivery method picks the "NEXTDAY" limits; a non-express or missing delivery
    // method picks "STANDARD".
    val limits: Limit? = when (deliveryMethod?.express) {
      true -> dataProvider.limits.find { it.speed == "NEXTDAY" }
      else -> dataProvider.limits.find { it.speed == "STANDARD" }
    }

    var limit = limits?.let { getLowestValueInLimits(it) }
    // For a same-day transfer out of an internal account, the available balance also caps the
    // limit, for example limit 1200 and balance 800 give 800.
    if (isAccountProgressActivityApplied == true && sameDay) {
      limit = limit?.min(availableBalance)
    }

    return limit ?: internalTransferMaxAmount
  }
  /**
   * Handles MyAdvance. On the initiate screen the minimum is the destination's available balance,
   * the maximum comes from the source, and the amount must be whole dollars. On the payment screen
   * an empty source fails at once; otherwise the minimum is the fixed payment minimum and the
   * maximum comes from the destination.
   */
  private fun getMyAdvanceAmountValidation(): AmountValidator.ValidationResult {
    val transactionType = dataProvider.transactionType
    var sourceAccount = dataProvider.sourceAccount
    val destinationAccount = dataProvider.destinationAccount

    val isAdvanceInitiateScreen = transactionType is TransactionType.MyAdvance.Initiate

    val minAmount = if (isAdvanceInitiateScreen) {
      destinationAccount?.availableBalance ?: BigDecimal.ZERO
    } else {
      val balance = sourceAccount?.availableBalance ?: BigDecimal.ZERO

      // A source balance of zero or less returns the no-funds error before any other check runs.
      if (balance <= BigDecimal.ZERO) {
        return AmountValidator.getMyAdvancePaymentErrorNoFundsInSourceAccount()
      }

      // Reassigned so that the maximum below is read from the destination account on the payment
      // screen.
      sourceAccount = destinationAccount
      MY_ADVANCE_MINIMUM_PAYMENT_AMOUNT
    }
    val maxAmount = sourceAccount?.let { getBalanceForAccount(it) }
      ?: BigDecimal.ZERO

    if (isAdvanceInitiateScreen) {
      AmountValidator.validateAmountIsWholeDollars(dataProvider.amount)?.let {
        return it
      }
    }

    val amount = dataProvider.amount
    return AmountValidator.validateAmountMinMax(
      amount,
      minAmount,
      maxAmount,
      dataProvider.transactionType,
    )
  }

  private fun validateRecurringTransactis(): AmountValidator.ValidationResult {        // No min or max is checked for the Transactis recurring flow.
    return AmountValidator.validateAmountRecurringTransactis()
  }

  /**
   * Shows the loader and starts the state collector, then deletes the activity. On SUCCESS the
   * collector clears the repository's cached account details, accounts and activities and resets
   * the transfer state.
   */
  fun cancelActivity() {
    pShowLoadingIndicator.postValue(true)
    observeCancelActivity {
      repo.clearAccountDetails()
      repo.clearAccounts()
      repo.clearActivities()
      dataTransformer.resetTransferState()
    }
    viewModelScope.launch(dispatcherIO) {
      invoicePaymentManager.deleteActivity()
    }
  }

  /**
   * A FAILED accounts state posts the generic error, runs the callback and hides the loader here.
   * Any other state, including a missing response, goes on to load the activity list.
   */
  fun fetchAccountAndActivityForQuickAction(
    additionalActionAfterSuccessfulFetch: () -> Unit,
  ) {
    pShowLoadingIndicator.postValue(true)

    when (dataProvider.accountsResponse?.responseState?.state) {
      NetworkResponseState.FAILED -> {
        pNetworkError.postValue(
          PopUpAlertViewData(
            title = StringResource(R.string.error_generic_title),
            message = StringResource(R.string.error_generic_message),
            positiveButtonText = StringResource(R.string.error_generic_ok),
            type = PopUpAlertType.ERROR_POP_SELF,
          ),
        )
        additionalActionAfterSuccessfulFetch.invoke()
        pShowLoadingIndicator.postValue(false)
      }
      else -> {
        fetchActivityList(
          actionAfterSuccessfulResponse = additionalActionAfterSuccessfulFetch,
        )
      }
    }
  }

  /**
   * A missing or failed accounts response shows the generic error and leaves fetchingAccountsList
   * true without running the callback. Otherwise a loan or card account is picked and its details
   * are fetched when the transfer type needs them.
   */
  fun fetchAccountsAndAccountDetails(additionalActionAfterSuccessfulFetch: () -> Unit) {
    fetchingAccountsList = true
    updateLoadingIndicatorVisibility()

    val accountsResponse = dataProvider.accountsResponse
    when {
      accountsResponse == null || accountsResponse.responseState.state == NetworkResponseState.FAILED -> {
        showGenericNetworkFetchError()
      }
      else -> {
        fetchingAccountsList = false
        val account = when {
          // The destination is checked first, so its details are fetched when both accounts match
          // TransferAccounts.isLoanOrCard.
          dataProvider.destinationAccount?.let { TransferAccounts.isLoanOrCard(it) } == true -> dataProvider.destinationAccount
          dataProvider.sourceAccount?.let { TransferAccounts.isLoanOrCard(it) } == true -> dataProvider.sourceAccount
          else -> null
        }
        // fetchingAccountDetails is set before the fetch starts, so the indicator update below
        // still counts it as pending. The fetch callback later clears the flag and updates the
        // indicator again.
        if (this.shouldFetchAccountDetails() && account != null) {
          fetchingAccountDetails = true
          getAccountDetailsForAccount(account) {
            additionalActionAfterSuccessfulFetch.invoke()
            fetchingAccountDetails = false
            updateLoadingIndicatorVisibility()
          }
        } else {
          additionalActionAfterSuccessfulFetch.invoke()
        }
        // Runs straight away, before any details fetch started above has finished.
        updateLoadingIndicatorVisibility()
      }
    }
  }

  // Loads the activities of the destination account and keeps their recurring activities
  fun fetchActivityList(actionAfterSuccessfulResponse: (() -> Unit)? = null) {
    // Any exception in the coroutine shows the generic error and still runs the callback;
    // fetchingActivityList is not cleared on this path.
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
      showGenericNetworkFetchError()
      actionAfterSuccessfulResponse?.invoke()
    }
    viewModelScope.launch(dispatcherIO + exceptionHandler) {
      val activityResult = interactor.getActivities(dataProvider.destinationAccount?.id).let { result ->
        when (result) {
          is Resource.Success -> result.data
          is Resource.Error -> {
            Logger.d("Encountered issue with getActivities: ${result.message}")
            // An error resource still hands on whatever data it carries, so a cached or partial
            // result can be used.
            result.data
          }
        }
      }

      // A FAILED activity state shows the error, clears the flag and runs the callback without
      // storing recurring activities.
      if (activityResult?.state == ActivityResponseState.FAILED) {
        showGenericNetworkFetchError()
        fetchingActivityList = false
        actionAfterSuccessfulResponse?.invoke()
        return@launch
      }

      // A null result skips storing, but the flag is still cleared and the callback still runs
      // below.
      activityResult?.let {
        dataTransformer.setRecurringActivities(it.recurringActivities)
      }

      fetchingActivityList = false
      actionAfterSuccessfulResponse?.invoke()
    }
  }

  /**
   * Loads limits for the current source and destination; a missing account id is sent as an empty
   * string.
   */
  internal fun loadTransferLimits() {
    fetchingTransferLimits = true
    updateLoadingIndicatorVisibility()

    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
      Logger.e(exception.message.toString())
      updateLoadingIndicatorVisibility()
      showGenericNetworkFetchError()
    }
    viewModelScope.launch(dispatcherIO + exceptionHandler) {
      val fromId = dataProvider.sourceAccount?.id ?: ""
      val toId = dataProvider.destinationAccount?.id ?: ""
      when (val result = repo.getTransferLimits(fromAccountId = fromId, toAccountId = toId)) {
        is NetworkResult.Success -> {
          // The limits are stored before updateLimitsInformation and the field rebuild, so both
          // read the new limits.
          dataTransformer.setLimits((result.response as GetTransferLimitsResponse).limits)

          updateLimitsInformation()
          // Rebuilds the field with validate false, which hides most errors until the user edits
          // the amount.
          prepareAmountFieldViewData(false)

          fetchingTransferLimits = false
          updateLoadingIndicatorVisibility()
        }

        is NetworkResult.Error -> {
          val errorMessage = getErrorMessageFromStringMap(result.originalException.errorBody)
          showGenericNetworkFetchError(errorMessage)
        }
      }
    }
  }

  fun observeCancelActivity(additionalAction: () -> Unit) {
    // Only one collector is kept alive; without this cancel, each call would add a collector that
    // posts dialogs again.
    cancelActivityJob?.cancel()
    cancelActivityJob = viewModelScope.launch(dispatcherIO) {
      // Collection lasts until the next call or until viewModelScope is cancelled. States other than SUCCESS and FAIL
      // only hide the loader.
      invoicePaymentManager.responseState.collect { state ->
        state?.let {
          pShowLoadingIndicator.postValue(false)
          when (it) {
            "SUCCESS" -> {
              pCancelSuccessAutomaticPaymentViewData.postValue(
                invoicePaymentManager.cancelSuccessDialog(),
              )
              additionalAction()
            }

            "FAIL" -> {
              pNetworkError.postValue(invoicePaymentManager.cancelPaymentErrorMessage())
            }
          }
        }
      }
    }
  }
  /**
   * Picks a validator: Transactis recurring, Transactis one-time, MyAdvance, or the general path,
   * in that priority. It then builds the field view data, posts it to pAmountFieldViewData and
   * returns the same object.
   */
  internal fun prepareAmountFieldViewData(validate: Boolean = true): AmountFieldViewData {
    setDefaultAmountDetailSelection()
    // Decimal input is turned off only on the MyAdvance initiate screen, which matches its
    // whole-dollar check.
    val showKeyboard = dataProvider.transactionType !is TransactionType.MyAdvance.Initiate

    val errorViewData: AmountValidator.ValidationResult

    if (dataProvider.isTransactisPaymentFlow) {
      errorViewData = if (dataProvider.isTransactisRecurring) {
        validateRecurringTransactis()
      } else {
        getAmountValidationForOneTimeTransactis()
      }
    } else if (dataProvider.transactionType.isMyAdvance()) {
      errorViewData = getMyAdvanceAmountValidation()
    } else {
      errorViewData = getAmountValidation()
    }

    val amountFieldDescription =
      when (dataProvider.transferType) {
        TransferType.CASH_ADVANCE -> StringResource(R.string.cash_advance)
        TransferType.EQUITY_LINE_DRAW -> StringResource(R.string.equity_line_draw)
        else -> StringResource(R.string.mm_amount_text)
      }

    // When validate is false, the error flag is cleared, except for ERROR_POP_SELF alerts and
    // anything in the Transactis flow, which stay visible.
    if (!validate && errorViewData.alertDialog.type != PopUpAlertType.ERROR_POP_SELF && !dataProvider.isTransactisPaymentFlow) {
      errorViewData.isError = false
    }

    val amountFieldViewData = AmountFieldViewData(
      amountFieldVisibility = getAmountFieldVisibility(),
      amountValueText = AmountFormat.formatAmountOrEmpty(2, dataProvider.amount),
      amountValidationResult = errorViewData,
      amountTitleText = amountFieldDescription,
      supportDecimal = showKeyboard,
    )

    pAmountFieldViewData.postValue(amountFieldViewData)
    return amountFieldViewData
  }

  /**
   * Only these six transfer types need account details before validation;
   * fetchAccountsAndAccountDetails uses this to decide whether to fetch.
   */
  fun shouldFetchAccountDetails(): Boolean {
    return when (dataProvider.transferType) {
      TransferType.MORTGAGE,
      TransferType.EQUITY_LINE,
      TransferType.LOAN,
      TransferType.CREDIT_CARD,
      TransferType.CASH_ADVANCE,
      TransferType.EQUITY_LINE_DRAW,
      -> true
      else -> false
    }
  }
  /**
   * True when there is no destination or its id differs from the argument, for example destination
   * "A" with argument "B" gives true and argument "A" gives false.
   */
  fun quickAPInitRequired(destinationAccountID: String?) = dataProvider.destinationAccount?.let {
    (it.id != destinationAccountID)
  } ?: true

}
