package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.torrevio.TorreVio
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.FragmentZelleTransactionDetailsBinding
import com.brarario.feature.zelle.extensions.firstOrBusinessName
import com.brarario.feature.zelle.extensions.fullName
import com.brarario.feature.zelle.model.ActivityType
import com.brarario.feature.zelle.model.TransactionAction
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.network.PaymentRepository
import com.brarario.feature.zelle.network.PendedPaymentRepository
import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.usecases.PaymentRequestUseCase
import com.brarario.feature.zelle.usecases.PaymentUseCase
import com.brarario.feature.zelle.usecases.PaymentUseCases
import com.brarario.feature.zelle.usecases.PendedPaymentUseCase
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.viewmodel.RecentTransactionsViewModel
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import viewbinding.viewBinding

/**
 * One Zelle payment or request: who, how much, from which account, its dates and status, and the
 * actions still open on it (accept, decline or cancel a request; cancel a payment; confirm or cancel
 * a payment held for review). It shares the activity's RecentTransactionsViewModel with the landing
 * screen, so an action here refreshes the profile the landing screen shows.
 */
class TransactionDetailsFragment :
    TransactionBaseFragment(R.layout.fragment_zelle_transaction_details, false) {

    private val args: TransactionDetailsFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentZelleTransactionDetailsBinding::bind)

    /** The transaction shown; replaced by the server's copy after an action updates it. */
    private lateinit var transaction: ZelleTransaction

    override val viewModel: RecentTransactionsViewModel by lazy {
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val paymentRepository = PaymentRepository()
                // The flag provider's scope lives as long as the view model, not the activity.
                val scope = MainScope()
                @Suppress("UNCHECKED_CAST")
                return RecentTransactionsViewModel(
                    paymentUseCases = PaymentUseCases(
                        paymentRequestUseCase = PaymentRequestUseCase(paymentRepository),
                        paymentUseCase = PaymentUseCase(paymentRepository),
                        pendedPaymentUseCase = PendedPaymentUseCase(PendedPaymentRepository())
                    ),
                    getProfileUseCase = GetProfileUseCase(ZelleProfileRepository(), MnoRepository()),
                    zelleState = zelleStateViewModel.zelleStateData,
                    globalState = globalStateViewModel?.zelleGlobalState,
                    featureFlagProvider = ZelleFeatureFlagProvider(scope)
                ).apply { addCloseable { scope.cancel() } } as T
            }
        })[RecentTransactionsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        transaction = args.transaction
        setAppBarTitle(
            if (transaction.activityType == ActivityType.PAYMENT_REQUEST) R.string.title_request_details
            else R.string.title_payment_details
        )

        binding.sendRequestButton.setOnClickListener { onAcceptRequestClick(this, it) }
        binding.declineRequestButton.setOnClickListener { onDeclineRequestClick(this, it) }
        binding.cancelRequestButton.setOnClickListener { onCancelRequestClick(this, it) }
        binding.cancelPaymentButton.setOnClickListener { onCancelPaymentClick(this, it) }
        binding.cancelPendedPaymentButton.setOnClickListener { onCancelPendedPaymentClick(this, it) }
        binding.confirmPendedPaymentButton.setOnClickListener { onConfirmPendedPaymentClick(this, it) }

        showTransaction()
        observeViewModel()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.loading.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { isLoadingDidChange(it) }
        }
        lifecycleScope.launch {
            // The server's copy of the updated transaction replaces the one shown.
            viewModel.updatePaymentConfirmation.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { response ->
                    response?.payment?.let {
                        transaction = it
                        showTransaction()
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.error.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    event.getContentIfNotHandled()?.let { message ->
                        hideLoadingSheet()
                        TorreVio.Builder(requireContext()).apply {
                            title = getString(R.string.error_generic_title)
                            this.message = message
                            addButton(R.string.alert_ok_button) { _, _ -> }
                        }.build().show(childFragmentManager, "transaction-details-error")
                    }
                }
        }
    }

    private fun showTransaction() {
        val transaction = transaction
        val context = requireContext()

        binding.transactionCircle.initials = transaction.initials
        binding.transactionCircle.isZelleReady = zelleStateViewModel.zrcState.isZelleReady(transaction.recipientToken)
        binding.transactionAmount.text = transaction.styledAmount()
        transaction.amountTextColor()?.let { binding.transactionAmount.setTextColor(ContextCompat.getColor(context, it)) }

        val statusDetails = transaction.statusDetails
        binding.transactionStatusLabel.text = statusDetails?.statusLabel ?: transaction.detailsStatusText()

        binding.detailsContainerTitle.text = getString(R.string.transaction_details)
        binding.detailsAccountDirection.text = transaction.directionTransactionValue
        binding.detailsUserName.text = transaction.fullName ?: transaction.primaryListItemText
        binding.detailsToNumber.text = transaction.contactMethod
        binding.detailsAccount.text = getString(R.string.transaction_details_to_account)
        binding.detailsAccountName.text =
            transaction.accountNameAndLast4(globalStateViewModel?.zelleGlobalState?.lastProfile, context)
        if (transaction.readoutLastFourBuilder().isNotEmpty()) {
            binding.detailsAccountName.contentDescription = "ending in, " + transaction.readoutLastFourBuilder()
        }

        val memo = transaction.memoLine
        binding.detailsTransactionMemoType.text = getString(R.string.transaction_details_to_memo)
        binding.detailsTransactionMemo.text = memo
        binding.detailsTransactionMemoType.visibility = if (memo == null) View.GONE else View.VISIBLE
        binding.detailsTransactionMemo.visibility = if (memo == null) View.GONE else View.VISIBLE
        binding.detailsTransactionId.text = getString(R.string.transaction_details_to_transaction_id)
        binding.detailsTransactionIdNumber.text = transaction.transactionId

        binding.datesContainerTitle.text = getString(R.string.transaction_dates_title)
        binding.createdDate.text = transaction.startDate
        binding.originalSecondaryText.text = transaction.initialStatus
        val originalDescription = statusDetails?.originalDescriptiveValue
            ?: statusDetails?.originalDescriptiveValueId?.let { getString(it) }
        binding.originalDescriptiveText.text = originalDescription
        binding.originalDescriptiveText.visibility = if (originalDescription == null) View.GONE else View.VISIBLE

        val updatedStatus = statusDetails?.updatedSecondaryValue
        binding.paymentCompletedContainer.visibility = if (updatedStatus == null) View.GONE else View.VISIBLE
        binding.updatedSecondaryText.text = updatedStatus
        binding.updateDate.text = statusDetails?.updatedDate
        val updatedDescription = statusDetails?.updatedDescriptiveValue
            ?: statusDetails?.updatedDescriptiveValueId?.let { getString(it, transaction.firstOrBusinessName.orEmpty()) }
        binding.updatedDescriptiveText.text = updatedDescription
        binding.updatedDescriptiveText.visibility = if (updatedDescription == null) View.GONE else View.VISIBLE

        showActions()
    }

    /** Only the actions the transaction still allows are offered. */
    private fun showActions() {
        val transaction = transaction
        val flags = viewModel.featureFlagProvider
        val canAcceptOrDecline = transaction.canAcceptOrDeclineRequest()
        val canCancelRequest = transaction.canCancelRequest()
        val canCancelPayment = transaction.canCancelPayment(featureFlagProvider = flags)
        val pendingReview = transaction.isPendingReview()

        binding.sendRequestButton.text = getString(R.string.accept_send, transaction.formattedAmount)
        binding.sendRequestButton.visibility = if (canAcceptOrDecline) View.VISIBLE else View.GONE
        binding.declineRequestButton.visibility = if (canAcceptOrDecline) View.VISIBLE else View.GONE
        binding.cancelRequestButton.visibility = if (canCancelRequest) View.VISIBLE else View.GONE
        binding.requestButtons.visibility = if (canAcceptOrDecline || canCancelRequest) View.VISIBLE else View.GONE
        binding.paymentButtons.visibility = if (canCancelPayment) View.VISIBLE else View.GONE
        binding.pendedPaymentButtons.visibility = if (pendingReview) View.VISIBLE else View.GONE
        binding.pendedPaymentPromptTextView.visibility = if (pendingReview) View.VISIBLE else View.GONE
        binding.pendedPaymentPromptTextView.text = getString(R.string.pended_payment_prompt)
        binding.buttonsContainer.visibility =
            if (canAcceptOrDecline || canCancelRequest || canCancelPayment || pendingReview) View.VISIBLE else View.GONE
    }

    private fun recipientName(): String? = transaction.fullName ?: transaction.primaryListItemText

    private fun runRequestAction(action: TransactionAction) {
        val transaction = transaction
        viewModel.setAction(action)
        viewModel.setSelectedTransaction(transaction)
        // Accepting pays the request, so the limits and the balance are checked first.
        if (action == TransactionAction.ACCEPT_REQUEST &&
            handleLimitOrBalanceExceeded(transaction, transaction.paymentRequestId, action, transaction.amount ?: BigDecimal.ZERO)
        ) return
        showDialogForAction(action, transaction.formattedAmount, recipientName()) {
            viewModel.handlePaymentRequest(transaction, transaction.paymentRequestId, action, transaction.amount)
        }
    }

    private fun runPaymentAction(action: TransactionAction) {
        viewModel.setSelectedTransaction(transaction)
        viewModel.setAction(action)
        when (action) {
            TransactionAction.CANCEL_PAYMENT -> viewModel.cancelSelectedPayment()
            TransactionAction.CANCEL_PENDED_PAYMENT -> viewModel.cancelSelectedPendedPayment()
            TransactionAction.CONFIRM_PENDED_PAYMENT -> viewModel.confirmPendedPayment { viewModel.refreshProfile() }
            else -> Unit
        }
    }

    companion object {
        @JvmStatic
        fun onAcceptRequestClick(fragment: TransactionDetailsFragment, view: View?) {
            if (fragment.globalStateViewModel?.zelleGlobalState?.profile?.anyTokenRestricted == true) {
                fragment.showRestrictedTokenDialog()
                return
            }
            fragment.runRequestAction(TransactionAction.ACCEPT_REQUEST)
        }

        @JvmStatic
        fun onDeclineRequestClick(fragment: TransactionDetailsFragment, view: View?) {
            fragment.runRequestAction(TransactionAction.DECLINE_REQUEST)
        }

        @JvmStatic
        fun onCancelRequestClick(fragment: TransactionDetailsFragment, view: View?) {
            fragment.runRequestAction(TransactionAction.CANCEL_REQUEST)
        }

        @JvmStatic
        fun onCancelPaymentClick(fragment: TransactionDetailsFragment, view: View?) {
            fragment.runPaymentAction(TransactionAction.CANCEL_PAYMENT)
        }

        @JvmStatic
        fun onCancelPendedPaymentClick(fragment: TransactionDetailsFragment, view: View?) {
            fragment.runPaymentAction(TransactionAction.CANCEL_PENDED_PAYMENT)
        }

        @JvmStatic
        fun onConfirmPendedPaymentClick(fragment: TransactionDetailsFragment, view: View?) {
            fragment.runPaymentAction(TransactionAction.CONFIRM_PENDED_PAYMENT)
        }
    }
}
