package com.brarario.feature.zelle.viewmodel

import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.dalvenia.mobilebanking.ftbcore.extensions.safeExceptionHandler
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.enums.transaction.DisplayStatus
import com.brarario.feature.zelle.extensions.effectiveToken
import com.brarario.feature.zelle.model.AcceptRequest
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.PaymentProfile
import com.brarario.feature.zelle.model.RequestAmount
import com.brarario.feature.zelle.model.TransactionAction
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.usecases.GetActivitiesUseCase
import com.brarario.feature.zelle.usecases.PaymentUseCases
import com.brarario.feature.zelle.utils.ContactUtils
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.utils.normalizedToken
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Backs the all-activity screen: loads the customer's whole Zelle activity, optionally only the
 * activity with filterRecipient, and runs the actions taken on its rows.
 */
class AllTransactionViewModel(
    private val filterRecipient: ManagedRecipient?,
    private val getActivities: GetActivitiesUseCase,
    private val paymentUseCases: PaymentUseCases,
    private val uiStateFlow: ZelleStateData,
    private val zelleGlobalStateLiveData: ZelleGlobalState?,
    val featureFlagProvider: ZelleFeatureFlagProvider,
) : TransactionBaseViewModel(
    paymentUseCases.paymentRequestUseCase,
    paymentUseCases.paymentUseCase,
    paymentUseCases.pendedPaymentUseCase,
    zelleGlobalStateLiveData,
    featureFlagProvider
) {

    /** Replays the last list only, so nothing is shown before the first load ends. */
    private val _activities = MutableSharedFlow<List<ZelleTransaction>>(replay = 1)
    val activities: SharedFlow<List<ZelleTransaction>> = _activities

    val activityLoading: StateFlow<Boolean> = getActivities.loading

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    init {
        viewModelScope.launch {
            merge(
                paymentUseCases.paymentRequestUseCase.loading,
                paymentUseCases.pendedPaymentUseCase.loading,
                paymentUseCases.paymentUseCase.loading
            ).collect {
                // Loading while any of the payment use cases is busy
                _loading.value = paymentUseCases.paymentRequestUseCase.loading.value != null ||
                    paymentUseCases.pendedPaymentUseCase.loading.value ||
                    paymentUseCases.paymentUseCase.loading.value
            }
        }
    }

    override fun getPaymentProfile(): PaymentProfile? = zelleGlobalStateLiveData?.profile?.paymentProfile

    /**
     * Loads the activity, links it to the device contacts and managed recipients, keeps only the
     * filter recipient's rows when there is one, and publishes it. A failed load publishes nothing.
     */
    fun fetchActivities() {
        viewModelScope.launchWithHandler(safeExceptionHandler) {
            val response = getActivities.execute() ?: return@launchWithHandler
            val transactions = response.allActivity
            if (uiStateFlow.contacts.isNotEmpty()) {
                ContactUtils.linkContactToTransaction(uiStateFlow.contacts, transactions)
            }
            if (uiStateFlow.manageRecipientsList.isNotEmpty()) {
                ContactUtils.linkManagedRecipientsToTrans(transactions, uiStateFlow)
            }
            val recipientToken = filterRecipient?.token?.normalizedToken
            _activities.emit(
                if (recipientToken == null) transactions
                else transactions.filter { it.effectiveToken?.normalizedToken == recipientToken }
            )
        }
    }

    /** Rows that still wait for the customer or the bank: open requests and payments on hold. */
    fun getPendingActivities(transactions: List<ZelleTransaction>): List<ZelleTransaction> =
        transactions.filter(::isPending)

    fun getRecentActivities(transactions: List<ZelleTransaction>): List<ZelleTransaction> =
        transactions.filterNot(::isPending)

    private fun isPending(transaction: ZelleTransaction): Boolean =
        transaction.isOnHold() ||
            (!transaction.isPendedPayment() && transaction.displayStatus == DisplayStatus.PENDING)

    fun cancelSelectedPayment() {
        cancelPayment { fetchActivities() }
    }

    fun cancelSelectedPendedPayment() {
        cancelPendedPayment { fetchActivities() }
    }

    /**
     * Cancels, declines or accepts the request paymentRequestId; the list is reloaded afterwards.
     * A null id or another action does nothing. Accepting needs the payment account and an amount.
     */
    fun handlePaymentRequest(
        transaction: ZelleTransaction?,
        paymentRequestId: String?,
        action: TransactionAction,
        amount: BigDecimal?
    ) {
        paymentRequestId ?: return
        val requestAmount = RequestAmount(amount)
        when (action) {
            TransactionAction.CANCEL_REQUEST -> cancelRequest(requestAmount, paymentRequestId) { fetchActivities() }
            TransactionAction.DECLINE_REQUEST -> declineRequest(requestAmount, paymentRequestId) { fetchActivities() }
            TransactionAction.ACCEPT_REQUEST -> {
                val accountId = getPaymentProfile()?.paymentAccount?.accountId
                if (transaction != null && accountId != null && amount != null) {
                    setAction(TransactionAction.ACCEPT_REQUEST)
                    acceptRequest(transaction, AcceptRequest(accountId, paymentRequestId, amount)) {
                        fetchActivities()
                    }
                }
            }
            else -> Unit
        }
    }
}
