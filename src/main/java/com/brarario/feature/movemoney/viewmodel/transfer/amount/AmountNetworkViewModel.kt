package com.brarario.feature.movemoney.viewmodel.transfer.amount

import androidx.lifecycle.viewModelScope
import cache.ActorCache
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
import com.google.android.gms.internal.mlkit_common.t_2
import com.google.android.gms.internal.mlkit_vision_barcode.H7_2
import dates.formatLongDate
import kotlinx.coroutines.CoroutineExceptionHandler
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
   * Uses the ledger balance when either t_2 check matches the source, otherwise the available
   * balance. Returns null when there is no source.
   */
  private fun getAccountBal() = when {
    (getDataProvider().getSourceAccount()?.let { t_2.q(it) } == true) ||
      (getDataProvider().getSourceAccount()?.let { t_2.p(it) } == true) ->
      getDataProvider().getSourceAccount()?.ledgerBalance

    else -> getDataProvider().getSourceAccount()?.availableBalance
  }

  private fun getAccountDetailsForAccount(
    account: TransferAccount,
    additionalActionAfterSuccessfulFetch: (() -> Unit)? = null,
  ) {
    // A thrown exception still runs the callback, so the caller can clear its fetching flag and
    // loader.
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
      showGenericNetworkFetchError()
      additionalActionAfterSuccessfulFetch?.invoke()
    }
    viewModelScope.launch(dispatcherIO + exceptionHandler) {
      when (val result = repo.getAccountDetails(account.id)) {
        is NetworkResult.Error -> {
          val errorMessage = getErrorMessageFromStringMap(result.originalException.errorBody)
          showGenericNetworkFetchError(errorMessage)
        }

        is NetworkResult.Success -> {
          val response = result.response as GetAccountDetailsResponse
          val detailsDisplay = response.accountDetail?.displayAccountNumber
          val sourceDisplay = getDataProvider().getSourceAccount()?.displayAccountNumber

          // Details are routed by display number. A match with the source is stored as source
          // details, anything else as destination details. Two null numbers count as a match.
          if (detailsDisplay == sourceDisplay) {
            getDataTransformer().setSourceAccountDetails(response.accountDetail)
          } else {
            getDataTransformer().setDestinationAccountDetails(response.accountDetail)
          }

          additionalActionAfterSuccessfulFetch?.invoke()
        }
      }
    }
  }

  private fun getAmountValidation(): AmountValidator.ValidationResult {
    val sourceAccount = getDataProvider().getSourceAccount()

    val minAmount: BigDecimal?
    var maxAmount: BigDecimal? = getDataProvider().getAccountDetails()?.availableBalance
    var amount = BigDecimal.ZERO
    val currentBalance = getAccountBal()
    val loanPayOff = getDataProvider().getAmtDetailsPrincipalAmt() ?: BigDecimal.ZERO
    val relatedAccountInfo = getDataProvider().getRelatedAccountInfo()
    var isValidDate = false
    val isLoanPayoffAndExternalAcc = getDataProvider().getSourceAccount()?.accountInternal == false

    // The principal amount is added to the entered amount before validation. For example, 100
    // entered plus a principal of 50 is checked as 150.
    amount = getDataProvider().getAmount().add(loanPayOff)
    // The date counts as valid when there is no start date, or when it formats to the same text as
    // today under the US "MMMM dd, yyyy" pattern. Any future date disables the balance checks
    // below.
    getDataProvider().getStartDate()?.let {
      val selected = formatLongDate(it)
      val today = Date()
      val current = (SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(today))
      val isDateTo = (selected == current)
      if (isDateTo) {
        isValidDate = true
      }
    } ?: also { isValidDate = true }

    when {
      getDataProvider().getTransferType() == TransferType.CASH_ADVANCE -> {
        minAmount = CASH_ADVANCE_MINIMUM_INITIATE_AMOUNT
        maxAmount = getDataProvider().getAccountDetails()?.cashLimitAmount ?: BigDecimal.ZERO
      }

      relatedAccountInfo != null -> {
        minAmount = relatedAccountInfo.minimumAmount
        // The account-details available balance is kept as the maximum only when the source passes
        // t_2.q and that balance exists. Otherwise the maximum comes from the limits.
        if (sourceAccount == null || !t_2.q(sourceAccount) || maxAmount == null) {
          maxAmount = getMaxAmount(relatedAccountInfo.maximumAmount, currentBalance, isValidDate)
        }
      }

      else -> {
        minAmount = BigDecimal.ZERO
        maxAmount = currentBalance ?: BigDecimal.ZERO
      }
    }

    // Balance checks are skipped for an external source, for a dated transfer that is not today,
    // and for a source matching t_2.q. A null source counts as not external.
    if (!isLoanPayoffAndExternalAcc && isValidDate && (sourceAccount == null || !t_2.q(sourceAccount))) {
      // The minimum-balance check runs before the amount-versus-balance check, and the first
      // failure is returned.
      AmountValidator.validateBalanceIsGreaterThanMinAmount(minAmount, currentBalance)?.let {
        return it
      }

      AmountValidator.validateAmountIsLessThanBalance(amount, currentBalance)?.let {
        return it
      }
    }

    return AmountValidator.validateAmountMinMax(
      amount,
      minAmount,
      maxAmount,
      getDataProvider().getTransactionType(),
    )
  }
  private fun getAmountValidationForOneTimeTransactis(): AmountValidator.ValidationResult {
    var transferAmount: BigDecimal = BigDecimal.ZERO

    // The entered amount is read only when an amount-details option is selected or the payment is
    // being edited. Otherwise zero is validated.
    if (getDataProvider().getAmountDetailsType() != AmountDetailsType.NOT_SELECTED || getDataProvider().isEdit()) {
      transferAmount = getDataProvider().getAmount()
      if (getDataProvider().getAmtDetailsPrincipalAmt() != null) {
        // With a principal amount present, a zero or negative entry resets both amount fields to
        // zero and validates the principal instead.
        if (transferAmount <= BigDecimal.ZERO) {
          getDataTransformer().setAmount(BigDecimal.ZERO)
          getDataTransformer().setAmountDetailsAmount(BigDecimal.ZERO)
          transferAmount = getDataProvider().getAmtDetailsPrincipalAmt() ?: BigDecimal.ZERO
        }
      }
    }
    return AmountValidator.validateAmountRecurringTransactis(
      transferAmount,
      StringResource(R.string.amount_invalid_amount_title),
    )
  }

  private fun getLowestValueInLimits(limit: Limit): BigDecimal? {
    val amounts = listOfNotNull(
      limit.transactionLimit,
      limit.dailyLimit,
      limit.remainingToday,
      limit.monthlyLimit,
      limit.remainingThisMonth,
      limit.outstandingLimit,
    )
    // Null limit fields are dropped first. If every field is null this returns null, and the
    // caller then uses its fallback maximum.
    return amounts.minOrNull()
  }

  private fun getMaxAmount(
    internalTransferMaxAmount: BigDecimal?,
    availableBalance: BigDecimal?,
    sameDay: Boolean,
  ): BigDecimal? {
    val isDestinationInternal = getDataProvider().getDestinationAccount()?.accountInternal == true
    val isSourceInternal = getDataProvider().getSourceAccount()?.accountInternal == true

    // When both accounts are internal this returns the related-account maximum straight away and
    // ignores delivery limits. Otherwise the flag is true only for an internal source paying an
    // external destination.
    val isAccountProgressActivityApplied: Boolean = if (isDestinationInternal && isSourceInternal) {
      return internalTransferMaxAmount
    } else !isDestinationInternal && isSourceInternal

    val deliveryMethod = getDataProvider().getDeliveryMethod()

    // Express delivery uses the "NEXTDAY" limit row. A false or missing delivery method uses
    // "STANDARD". If no row matches, limit stays null and the result falls back to
    // internalTransferMaxAmount.
    val limits: Limit? = when (deliveryMethod?.express) {
      true -> getDataProvider().getLimits().find { it.speed == "NEXTDAY" }
      else -> getDataProvider().getLimits().find { it.speed == "STANDARD" }
    }

    var limit = limits?.let { getLowestValueInLimits(it) }
    if (isAccountProgressActivityApplied == true && sameDay) {
      // Same-day outgoing transfers are capped by the balance too. For example, a lowest limit of
      // 2500 with a balance of 1800 gives a maximum of 1800.
      limit = limit?.min(availableBalance)
    }

    return limit ?: internalTransferMaxAmount
  }
  private fun getMyAdvanceAmountValidation(): AmountValidator.ValidationResult {
    val transactionType = getDataProvider().getTransactionType()
    var sourceAccount = getDataProvider().getSourceAccount()
    val destinationAccount = getDataProvider().getDestinationAccount()

    val isAdvanceInitiateScreen = transactionType is TransactionType.MyAdvance.Initiate

    // Initiate uses the destination balance as the minimum and the source balance as the maximum.
    val minAmount = if (isAdvanceInitiateScreen) {
      destinationAccount?.availableBalance ?: BigDecimal.ZERO
    } else {
      val balance = sourceAccount?.availableBalance ?: BigDecimal.ZERO

      // A payment from a source with no positive balance fails before any min/max check.
      if (balance <= BigDecimal.ZERO) {
        return AmountValidator.getMyAdvancePaymentErrorNoFundsInSourceAccount()
      }

      // For a payment the maximum is taken from the destination account's balance, not the
      // source's.
      sourceAccount = destinationAccount
      MY_ADVANCE_MINIMUM_PAYMENT_AMOUNT
    }
    val maxAmount = sourceAccount?.let { getBalanceForAccount(it) }
      ?: BigDecimal.ZERO

    // Only the initiate flow requires whole dollars, and this is checked before min/max.
    if (isAdvanceInitiateScreen) {
      AmountValidator.validateAmountIsWholeDollars(getDataProvider().getAmount())?.let {
        return it
      }
    }

    val amount = getDataProvider().getAmount()
    return AmountValidator.validateAmountMinMax(
      amount,
      minAmount,
      maxAmount,
      getDataProvider().getTransactionType(),
    )
  }

  private fun validateRecurringTransactis(): AmountValidator.ValidationResult {        // No min or max is checked for the Transactis recurring flow.
    return AmountValidator.validateAmountRecurringTransactis()
  }

  fun cancelActivity() {
    // The loader stays visible until the cancel observer receives a non-null state.
    getPShowLoadingIndicator().postValue(true)
    // The observer is started before the delete so that the resulting state is collected. Cached
    // data is cleared only on SUCCESS.
    observeCancelActivity {
      repo.clearAccountDetails()
      repo.clearAccounts()
      repo.clearActivities()
      getDataTransformer().resetTransferState()
    }
    viewModelScope.launch(dispatcherIO) {
      getInvoicePaymentManager().deleteActivity()
    }
  }

  fun fetchAccountAndActivityForQuickAction(
    additionalActionAfterSuccessfulFetch: () -> Unit,
  ) {
    getPShowLoadingIndicator().postValue(true)

    // A failed accounts response shows an error but still runs the callback and hides the loader.
    // Any other state, including null, goes on to fetch activities.
    when (getDataProvider().getAccountsResponse()?.responseState?.state) {
      NetworkResponseState.FAILED -> {
        getPNetworkError().postValue(
          PopUpAlertViewData(
            title = StringResource(R.string.error_generic_title),
            message = StringResource(R.string.error_generic_message),
            positiveActionButton = StringResource(R.string.error_generic_ok),
            type = PopUpAlertType.ERROR_POP_SELF,
          ),
        )
        additionalActionAfterSuccessfulFetch.invoke()
        getPShowLoadingIndicator().postValue(false)
      }
      else -> {
        fetchActivityList(
          actionAfterSuccessfulResponse = additionalActionAfterSuccessfulFetch,
        )
      }
    }
  }

  fun fetchAccountsAndAccountDetails(additionalActionAfterSuccessfulFetch: () -> Unit) {
    setFetchingAccountsList(true)
    updateLoadingIndicatorVisibility()

    val accountsResponse = getDataProvider().getAccountsResponse()
    when {
      // A missing accounts response is treated like a failed one, and the accounts-fetching flag
      // is left set.
      accountsResponse == null || accountsResponse.responseState.state == NetworkResponseState.FAILED -> {
        showGenericNetworkFetchError()
      }
      else -> {
        setFetchingAccountsList(false)
        val account = when {
          // The destination is checked first, so its details are fetched when both accounts match
          // t_2.A.
          getDataProvider().getDestinationAccount()?.let { t_2.A(it) } == true -> getDataProvider().getDestinationAccount()
          getDataProvider().getSourceAccount()?.let { t_2.A(it) } == true -> getDataProvider().getSourceAccount()
          else -> null
        }
        // The callback runs once: after the details fetch when one is made, otherwise immediately.
        if (this.shouldFetchAccountDetails() && account != null) {
          setFetchingAccountDetails(true)
          getAccountDetailsForAccount(account) {
            additionalActionAfterSuccessfulFetch.invoke()
            setFetchingAccountDetails(false)
            updateLoadingIndicatorVisibility()
          }
        } else {
          additionalActionAfterSuccessfulFetch.invoke()
        }
        updateLoadingIndicatorVisibility()
      }
    }
  }

  // Loads the activities of the destination account and keeps their recurring activities
  fun fetchActivityList(actionAfterSuccessfulResponse: (() -> Unit)? = null) {
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
      showGenericNetworkFetchError()
      actionAfterSuccessfulResponse?.invoke()
    }
    viewModelScope.launch(dispatcherIO + exceptionHandler) {
      val activityResult = interactor.getActivities(getDataProvider().getDestinationAccount()?.id).let { result ->
        when (result) {
          is Resource.Success -> result.data
          is Resource.Error -> {
            Logger.d("Encountered issue with getActivities: ${result.message}")
            result.data
          }
        }
      }

      if (activityResult?.state == ActivityResponseState.FAILED) {
        showGenericNetworkFetchError()
        return@launch
      }

      activityResult?.let {
        getDataTransformer().setRecurringActivities(it.recurringActivities)
      }

      setFetchingActivityList(false)
      actionAfterSuccessfulResponse?.invoke()
    }
  }

  internal fun loadTransferLimits() {
    setFetchingTransferLimits(true)
    updateLoadingIndicatorVisibility()

    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
      Logger.e(exception.message.toString())
      updateLoadingIndicatorVisibility()
      showGenericNetworkFetchError()
    }
    viewModelScope.launch(dispatcherIO + exceptionHandler) {
      val fromId = getDataProvider().getSourceAccount()?.id ?: ""
      val toId = getDataProvider().getDestinationAccount()?.id ?: ""
      when (val result = repo.getTransferLimits(transferFromId = fromId, transferToId = toId)) {
        is NetworkResult.Success -> {
          // Limits must be stored before the limits information and amount field are rebuilt,
          // since both read them. Passing false keeps this rebuild from showing a validation
          // error.
          getDataTransformer().setLimits((result.response as GetTransferLimitsResponse).limits)

          updateLimitsInformation()
          prepareAmountFieldViewData(false)

          setFetchingTransferLimits(false)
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
    viewModelScope.launch(dispatcherIO) {
      // Collection lasts until viewModelScope is cancelled. States other than SUCCESS and FAIL
      // only hide the loader.
      getInvoicePaymentManager().responseState.collect { state ->
        state?.let {
          getPShowLoadingIndicator().postValue(false)
          when (it) {
            "SUCCESS" -> {
              getPCancelSuccessAutomaticPaymentViewData().postValue(
                getInvoicePaymentManager().cancelSuccessDialog(),
              )
              additionalAction()
            }

            "FAIL" -> {
              getPNetworkError().postValue(getInvoicePaymentManager().cancelPaymentErrorMessage())
            }
          }
        }
      }
    }
  }
  internal fun prepareAmountFieldViewData(validate: Boolean = true): AmountFieldViewData {
    setDefaultAmountDetailSelection()
    val showKeyboard = getDataProvider().getTransactionType() !is TransactionType.MyAdvance.Initiate

    val errorViewData: AmountValidator.ValidationResult

    // The Transactis flow is checked before MyAdvance, so it takes precedence when both apply.
    if (getDataProvider().isTransactisPaymentFlow()) {
      errorViewData = if (getDataProvider().isTransactisRecurring()) {
        validateRecurringTransactis()
      } else {
        getAmountValidationForOneTimeTransactis()
      }
    } else if (getDataProvider().getTransactionType().isMyAdvance()) {
      errorViewData = getMyAdvanceAmountValidation()
    } else {
      errorViewData = getAmountValidation()
    }

    val amountFieldDescription =
      when (getDataProvider().getTransferType()) {
        TransferType.CASH_ADVANCE -> StringResource(R.string.cash_advance)
        TransferType.EQUITY_LINE_DRAW -> StringResource(R.string.equity_line_draw)
        else -> StringResource(R.string.mm_amount_text)
      }

    // Without validation the error is hidden, except for ERROR_POP_SELF alerts and in the
    // Transactis flow.
    if (!validate && errorViewData.alertDialog.type != PopUpAlertType.ERROR_POP_SELF && !getDataProvider().isTransactisPaymentFlow()) {
      errorViewData.isError = false
    }

    val amountFieldViewData = AmountFieldViewData(
      amountViewVisibility = getAmountFieldVisibility(),
      amountEditText = H7_2.o(2, getDataProvider().getAmount()),
      errorViewData = errorViewData,
      amountFieldDescription = amountFieldDescription,
      showKeyboard = showKeyboard,
    )

    getPAmountFieldViewData().postValue(amountFieldViewData)
    return amountFieldViewData
  }

  fun shouldFetchAccountDetails(): Boolean {
    // Account details are fetched only for these credit and loan types.
    return when (getDataProvider().getTransferType()) {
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
   * True when no destination is set or its id differs from the given id.
   */
  fun quickAPInitRequired(destinationAccountID: String?) = getDataProvider().getDestinationAccount()?.let {
    (it.id != destinationAccountID)
  } ?: true

}
