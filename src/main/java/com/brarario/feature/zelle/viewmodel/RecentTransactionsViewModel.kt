/*
 * Backs a screen of recent and pending payment transactions. It folds three payment use cases'
 * loading flows into one flag, keeps loaded contacts in shared state, and sends cancel, decline
 * and accept actions to the inherited base methods. Each action's completion callback calls
 * refreshProfile. That fetches the profile, stores it in globalState, then runs setupProfile,
 * which links contacts and managed recipients to the transactions before publishing. Accepting
 * reads the account id from the published profile, so fetchProfile or setupProfile must have run
 * first.
 */
package com.brarario.feature.zelle.viewmodel

import android.database.Cursor
import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.dalvenia.mobilebanking.ftbcore.extensions.safeExceptionHandler
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.model.AcceptRequest
import com.brarario.feature.zelle.model.Contact
import com.brarario.feature.zelle.model.PaymentProfile
import com.brarario.feature.zelle.model.Profile
import com.brarario.feature.zelle.model.RequestAmount
import com.brarario.feature.zelle.model.TransactionAction
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.usecases.PaymentUseCases
import com.brarario.feature.zelle.utils.ContactUtils
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Passes three of the payment use cases, the optional global state and the flag provider to
 * TransactionBaseViewModel, which owns the cancel, decline and accept calls used here.
 */
class RecentTransactionsViewModel:
    TransactionBaseViewModel {

    val featureFlagProvider: ZelleFeatureFlagProvider
    private val zelleState: ZelleStateData
    private val getProfileUseCase: GetProfileUseCase
    private val globalState: ZelleGlobalState?

    internal val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * Holds the contacts most recently read by setContacts, also copied into zelleState for
     * setupProfile.
     */
    var contacts: List<Contact> = emptyList()

    private val _profile = MutableStateFlow<Profile?>(null)
    val profile: StateFlow<Profile?> = _profile

    constructor(
        paymentUseCases: PaymentUseCases,
        getProfileUseCase: GetProfileUseCase,
        zelleState: ZelleStateData,
        globalState: ZelleGlobalState?,
        featureFlagProvider: ZelleFeatureFlagProvider,
    ) : super(
        paymentUseCases.paymentRequestUseCase,
        paymentUseCases.paymentUseCase,
        paymentUseCases.pendedPaymentUseCase,
        globalState,
        featureFlagProvider
    ) {
        this.paymentUseCases = paymentUseCases
        this.zelleState = zelleState
        this.getProfileUseCase = getProfileUseCase
        this.featureFlagProvider = featureFlagProvider
        this.globalState = globalState

        // The collector lives as long as viewModelScope; on any emission it recomputes from the
        // current values of all three flows, not just the emitted one.
        viewModelScope.launch {

            merge(paymentUseCases.paymentRequestUseCase.loading,
                paymentUseCases.pendedPaymentUseCase.loading,
                paymentUseCases.paymentUseCase.loading)
                .collect{
                    // The screen is loading while any of the payment use cases is loading
                    _loading.value = paymentUseCases.paymentRequestUseCase.loading.value != null || paymentUseCases.pendedPaymentUseCase.loading.value != false ||paymentUseCases.paymentUseCase.loading.value  != false
                }
        }
    }

    /**
     * New contacts reach the transactions only on the next setupProfile call.
     */
    fun setContacts(phoneCursor: Cursor?) {
        contacts = ContactUtils.loadContactsFromCursor(phoneCursor)
        zelleState.contacts = contacts
    }

    internal val paymentUseCases: PaymentUseCases

    /**
     * A null transaction does nothing; otherwise the action is recorded as ACCEPT_REQUEST before
     * the base acceptRequest runs.
     */
    internal fun handleAccept(transaction: ZelleTransaction?, paymentRequest: AcceptRequest?) {
        transaction?.let {
            setAction(TransactionAction.ACCEPT_REQUEST)
            acceptRequest(it, paymentRequest) { refreshProfile() }
        }
    }

    /**
     * If globalState is null the fetched profile is not kept and setupProfile does nothing, so the
     * published profile stays as it was.
     */
    internal fun refreshProfile() {
        viewModelScope.launch {
            val updatedProfile = getProfileUseCase.execute()
            zelleState.shouldRefreshProfile = false
            globalState?.profile = updatedProfile
            setupProfile()
        }
    }

    fun cancelSelectedPayment() {
        cancelPayment { refreshProfile() }
    }

    fun cancelSelectedPendedPayment() {
        cancelPendedPayment { refreshProfile() }
    }

    /**
     * Publishes the stored profile as is, without linking contacts or managed recipients.
     */
    fun fetchProfile() {
        _profile.value = globalState?.profile
    }

    /**
     * Returns null when there is no global state, no profile or no payment profile.
     */
    override fun getPaymentProfile(): PaymentProfile? {
        val profile = globalState?.profile
        return profile?.paymentProfile
    }

    /**
     * A null paymentRequestId skips every action; actions other than the three handled fall
     * through to Unit.
     */
    fun handlePaymentRequest(
        transaction: ZelleTransaction?,
        paymentRequestId: String?,
        action: TransactionAction,
        amount: BigDecimal?
    ) {
        viewModelScope.launchWithHandler(safeExceptionHandler) {
            paymentRequestId?.let {
                // Cancel and decline use this wrapper even when amount is null.
                val requestAmount = RequestAmount(amount)
                when (action) {
                    TransactionAction.CANCEL_REQUEST -> cancelRequest(requestAmount, paymentRequestId) {
                        refreshProfile()
                    }

                    TransactionAction.DECLINE_REQUEST -> declineRequest(
                        requestAmount,
                        paymentRequestId
                    ) { refreshProfile() }

                    // Accepting needs both an account id in the published profile and a non-null
                    // amount; if either is null, nothing happens and no error is raised.
                    TransactionAction.ACCEPT_REQUEST -> {
                        val account = profile.value?.paymentProfile?.paymentAccount?.accountId
                        account?.let { accountId ->
                            val request = amount?.let { AcceptRequest(accountId, paymentRequestId, it) }
                            request?.let { acceptRequest ->
                                handleAccept(
                                    transaction,
                                    acceptRequest
                                )
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Both transaction lists get contacts only when shared contacts exist and are non-empty, and
     * managed recipients only when that list is non-empty; the profile is published either way.
     */
    fun setupProfile() {
        globalState?.profile?.let { profile ->
            zelleState.contacts?.let {
                if(it.isNotEmpty()) {
                    ContactUtils.linkContactToTransaction(it, profile.recentTransactions)
                    ContactUtils.linkContactToTransaction(it, profile.pendingTransactions)

                }
            }
            if (zelleState.manageRecipientsList.isNotEmpty()) {
                ContactUtils.linkManagedRecipientsToTrans(profile.recentTransactions, zelleState)
                ContactUtils.linkManagedRecipientsToTrans(profile.pendingTransactions, zelleState)
            }
            _profile.value = globalState?.profile
        }
    }
}
