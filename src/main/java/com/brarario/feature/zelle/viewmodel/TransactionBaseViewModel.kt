package com.brarario.feature.zelle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.extensions.firstOrBusinessName
import com.brarario.feature.zelle.model.AcceptRequest
import com.brarario.feature.zelle.model.AcceptRequestResponse
import com.brarario.feature.zelle.model.PaymentProfile
import com.brarario.feature.zelle.model.RequestAmount
import com.brarario.feature.zelle.model.TransactionAction
import com.brarario.feature.zelle.model.UpdatePaymentResponse
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.usecases.PaymentRequestUseCase
import com.brarario.feature.zelle.usecases.PaymentUseCase
import com.brarario.feature.zelle.usecases.PendedPaymentUseCase
import com.brarario.feature.zelle.utils.StringResource
import com.brarario.feature.zelle.utils.ZelleFeatureFlagKeys
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import java.math.BigDecimal
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Base of the view models behind the activity screens: it runs the actions a user takes on a
 * transaction (accept, decline or cancel a request; cancel a payment; cancel or confirm a pended
 * payment) through the payment use cases, and publishes their results for the confirmation sheets.
 * The transaction acted on is [selectedTransaction], the action [action].
 */
abstract class TransactionBaseViewModel(
    private val paymentRequestUseCase: PaymentRequestUseCase,
    private val paymentUseCase: PaymentUseCase,
    private val pendedPaymentUseCase: PendedPaymentUseCase,
    zelleGlobalState: ZelleGlobalState?,
    featureFlagProvider: ZelleFeatureFlagProvider,
) : ViewModel() {

    var selectedTransaction: ZelleTransaction? = null

    /** The transaction whose request is being accepted, kept for the confirmation sheet. */
    var acceptTransaction: ZelleTransaction? = null
        private set

    private var _action: TransactionAction? = null
    val action: TransactionAction? get() = _action

    // Not replayed: a result is shown once, by the screen that is open when it arrives.
    private val _acceptConfirmation = MutableSharedFlow<AcceptRequestResponse?>(extraBufferCapacity = 1)
    val acceptConfirmation: SharedFlow<AcceptRequestResponse?> = _acceptConfirmation

    private val _updatePaymentConfirmation = MutableSharedFlow<UpdatePaymentResponse?>(extraBufferCapacity = 1)
    val updatePaymentConfirmation: SharedFlow<UpdatePaymentResponse?> = _updatePaymentConfirmation

    private val _error = MutableSharedFlow<Event<String>>(replay = 1)

    /** The errors of all three use cases, as one flow. */
    val error: SharedFlow<Event<String>> = _error

    init {
        viewModelScope.launch {
            merge(paymentRequestUseCase.error, paymentUseCase.error, pendedPaymentUseCase.error).collect {
                _error.emit(it)
            }
        }
    }

    abstract fun getPaymentProfile(): PaymentProfile?

    val zelleLimit: BigDecimal
        get() = getPaymentProfile()?.zelleLimit ?: BigDecimal.ZERO

    val availableBalance: BigDecimal
        get() = getPaymentProfile()?.availableBalance ?: BigDecimal.ZERO

    @JvmName("selectTransaction")
    fun setSelectedTransaction(transaction: ZelleTransaction?) {
        selectedTransaction = transaction
    }

    fun setAction(action: TransactionAction?) {
        _action = action
    }

    /**
     * Accepts the request in transaction and pays it from paymentRequest's account. The recipient
     * is validated first when the ZRI flag is on. onComplete runs only after a successful accept.
     */
    fun acceptRequest(transaction: ZelleTransaction, paymentRequest: AcceptRequest?, onComplete: () -> Unit) {
        paymentRequest ?: return
        acceptTransaction = transaction
        viewModelScope.launch {
            val shouldValidate = FFLDManager.enabledFor(
                ZelleFeatureFlagKeys.ZELLE_ZRI_FLAG_NAME.flagKey,
                ZelleFeatureFlagKeys.ZELLE_ZRI_FLAG_NAME.defaultValue
            )
            paymentRequestUseCase.acceptRequest(transaction, paymentRequest, shouldValidate)?.let {
                _acceptConfirmation.emit(it)
                onComplete()
            }
        }
    }

    fun declineRequest(amount: RequestAmount, paymentRequestId: String, onComplete: () -> Unit) {
        viewModelScope.launch {
            paymentRequestUseCase.decline(amount, paymentRequestId)?.let {
                _updatePaymentConfirmation.emit(UpdatePaymentResponse(it.payment))
                onComplete()
            }
        }
    }

    fun cancelRequest(amount: RequestAmount, paymentRequestId: String, onComplete: () -> Unit) {
        viewModelScope.launch {
            paymentRequestUseCase.cancel(amount, paymentRequestId)?.let {
                _updatePaymentConfirmation.emit(UpdatePaymentResponse(it.payment))
                onComplete()
            }
        }
    }

    /** Cancels the payment in [selectedTransaction]; nothing happens without one. */
    fun cancelPayment(onComplete: () -> Unit) {
        val paymentId = selectedTransaction?.id ?: return
        viewModelScope.launch {
            paymentUseCase.cancel(paymentId)?.let {
                _updatePaymentConfirmation.emit(UpdatePaymentResponse(it))
                onComplete()
            }
        }
    }

    /** Cancels the pended payment in [selectedTransaction]; nothing happens without one. */
    fun cancelPendedPayment(onComplete: () -> Unit) {
        val paymentId = selectedTransaction?.id ?: return
        viewModelScope.launch {
            pendedPaymentUseCase.cancel(paymentId)?.let {
                _updatePaymentConfirmation.emit(UpdatePaymentResponse(it))
                onComplete()
            }
        }
    }

    /** Confirms the pended payment in [selectedTransaction]; nothing happens without one. */
    fun confirmPendedPayment(onComplete: () -> Unit) {
        val paymentId = selectedTransaction?.id ?: return
        viewModelScope.launch {
            pendedPaymentUseCase.confirm(paymentId)?.let {
                _updatePaymentConfirmation.emit(UpdatePaymentResponse(it))
                onComplete()
            }
        }
    }

    /**
     * "Enrolled as" line for the confirmation sheet: shown only when the name the recipient
     * enrolled with differs from the name the customer knows them by.
     */
    fun setEnrolledAs(enrolledName: String?, knownName: String?): StringResource? {
        if (enrolledName.isNullOrBlank() || knownName.isNullOrBlank()) return null
        if (enrolledName.equals(knownName, ignoreCase = true)) return null
        return StringResource(R.string.enrolled_as, enrolledName)
    }

    /** Message and argument for the accepted payment: sent shortly when expedited, else in 2 days. */
    fun getConfirmationText(transaction: ZelleTransaction): Pair<Int, String> {
        val key = if (transaction.expedited == true) R.string.send_shortly else R.string.send_in_2days
        return key to transaction.firstOrBusinessName.orEmpty()
    }
}
