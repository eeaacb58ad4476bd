/*
 * Shows a list of Zelle transactions, split into pending and recent sections with header rows, and
 * lets the user search it and act on single entries. The view model is built lazily from the
 * navigation argument, the repositories and the shared state view models. onViewCreated requests
 * the fetch, then attaches three collectors that run only while the view is resumed. Each emitted
 * transaction list rebuilds the adapter and reapplies any search text already typed. Row buttons
 * either pass through a confirmation dialog into payment-request handling or go straight to the
 * view model's cancel and review actions.
 */
package com.brarario.feature.zelle.fragments

import viewbinding.viewBinding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs

import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.TransactionsRecyclerViewAdapter
import com.brarario.feature.zelle.databinding.FragmentAllZelleTransactionsBinding
import com.brarario.feature.zelle.model.TransactionAction
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.network.ActivityRepository
import com.brarario.feature.zelle.network.PaymentRepository
import com.brarario.feature.zelle.network.PendedPaymentRepository
import com.brarario.feature.zelle.usecases.GetActivitiesUseCase
import com.brarario.feature.zelle.usecases.PaymentRequestUseCase
import com.brarario.feature.zelle.usecases.PaymentUseCase
import com.brarario.feature.zelle.usecases.PaymentUseCases
import com.brarario.feature.zelle.usecases.PendedPaymentUseCase
import com.brarario.feature.zelle.utils.TransactionListUtils
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.viewmodel.AllTransactionViewModel

import kotlinx.coroutines.launch

import java.math.BigDecimal

class AllTransactionsFragment : TransactionBaseFragment(
    contentLayout = R.layout.fragment_all_zelle_transactions
) {
    override var titleResource: Int? = R.string.title_all_transactions
    override var menuResource: Int? = R.menu.mmz_profile_icon_menu
    private val args: AllTransactionsFragmentArgs by navArgs()

    /**
     * Built lazily, so navArgs and the shared state view models are read on first access and not
     * at construction. The factory ignores modelClass and always returns AllTransactionViewModel,
     * relying on the unchecked cast to T.
     */
    override val viewModel: AllTransactionViewModel by lazy {
        ViewModelProvider(
            this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val repository = PaymentRepository()
                    // Read once into a local, so the nullable global state view model is captured
                    // a single time for the whole construction.
                    val globalStateViewModel = globalStateViewModel

                    return AllTransactionViewModel(
                        args.filterRecipient,
                        getActivities = GetActivitiesUseCase(ActivityRepository()),
                        paymentUseCases = PaymentUseCases(
                            paymentRequestUseCase = PaymentRequestUseCase(repository),
                            paymentUseCase = PaymentUseCase(repository),
                            pendedPaymentUseCase = PendedPaymentUseCase(PendedPaymentRepository())
                        ),
                        uiStateFlow = zelleStateViewModel.zelleStateData,
                        zelleGlobalStateLiveData = globalStateViewModel?.zelleGlobalState,
                        featureFlagProvider = ZelleFeatureFlagProvider(zelleStateViewModel.viewModelScope)
                    ) as T
                }
            })[AllTransactionViewModel::class.java]
    }

    private val binding by viewBinding(FragmentAllZelleTransactionsBinding::bind)
    /**
     * Replaced on every activities emission. It stays null until the first list arrives, and the
     * search listener and item-click handler reach it only through safe calls.
     */
    private var adapter: TransactionsRecyclerViewAdapter? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the profile item is consumed here, by navigating to preferences. Any other item
        // falls through to the base handling.
        if (item.itemId == R.id.mmz_profile) {

            this.navigateToDestination(R.id.action_allTransactionsFragment_to_preferencesFragment
            )

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When a recipient filter was passed, the profile menu resource is cleared, after the base
        // setup has already run.
        if (args.filterRecipient != null) {
            menuResource = null
        }
        // The fetch is requested before the collectors attach. Each collector is tied to the view
        // lifecycle and collects only while the view is at least RESUMED.
        viewModel.fetchActivities()
        handleLoading()
        handleActivitiesLoading()
        handleActivitiesLoaded()
        handleOnFilterTextChanged()
    }

    /**
     * Each emission builds a fresh adapter. An empty result shows the no-past-activity view
     * instead of the list, and in that branch the new adapter is stored but not attached. For a
     * non-empty result, text already in the search box is applied to the new adapter, so a reload
     * does not drop the user's filter.
     */
    private fun handleActivitiesLoaded() {
        lifecycleScope.launch {
            viewModel.activities.flowWithLifecycle(
                viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED
            ).collect { transactions: List<ZelleTransaction> ->
                adapter = createTransactionsListAdapter(transactions)
                if (adapter?.itemCount == 0) {
                    binding.transactionsRecyclerView.visibility = View.GONE
                    binding.noPastActivity.visibility = View.VISIBLE
                } else {
                    binding.transactionsRecyclerView.visibility = View.VISIBLE
                    binding.noPastActivity.visibility = View.GONE
                    binding.transactionsRecyclerView.adapter = adapter
                    if (!binding.searchInputText.text.isNullOrEmpty()) {
                        adapter?.filter?.filter(binding.searchInputText.text)
                    }
                }
            }
        }
    }

    /**
     * Switches between the partial spinner and the activity content, so exactly one of the two is
     * visible after each emission.
     */
    private fun handleActivitiesLoading() {
        lifecycleScope.launch {
            viewModel.activityLoading.flowWithLifecycle(
                viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED
            ).collect { loading ->
                if (loading) {
                    binding.partialSpinner.visibility = View.VISIBLE
                    binding.activityContent.visibility = View.GONE
                } else {
                    binding.partialSpinner.visibility = View.GONE
                    binding.activityContent.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Forwards the overall loading state to isLoadingDidChange, separately from the activity-list
     * spinner.
     */
    private fun handleLoading() {
        lifecycleScope.launch {
            viewModel.loading.flowWithLifecycle(
                viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED
            ).collect { loading ->
                isLoadingDidChange(loading)
            }
        }
    }

    /**
     * Filtering runs on every text change, against whichever adapter is current. Before the first
     * list arrives, the adapter is null and the change is skipped, but handleActivitiesLoaded
     * reapplies the typed text once data comes in.
     */
    private fun handleOnFilterTextChanged() {
        binding.searchInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                adapter?.filter?.filter(s)
                // Jumps back to the top so the first filtered results are visible.
                binding.transactionsRecyclerView.scrollToPosition(0)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * The view model splits the transactions into pending and recent activities, and
     * TransactionListUtils merges them with header rows. The adapter's list therefore mixes header
     * entries and ZelleTransaction items, which is why the item-click handler checks for String
     * rows.
     */
    private fun createTransactionsListAdapter(transactions: List<ZelleTransaction>): TransactionsRecyclerViewAdapter {
        val pendingTransactions = viewModel.getPendingActivities(transactions)
        val recentActivities = viewModel.getRecentActivities(transactions)

        val transactionList = TransactionListUtils.getTransactionListWithHeaders(
            pendingTransactions, recentActivities
        )

        return TransactionsRecyclerViewAdapter(
            transactionList,
            featureFlagProvider = viewModel.featureFlagProvider,
            onButtonClicked = { transaction, action, amount, body ->

                if (action.showsDialog) {
                    // Actions flagged showsDialog are confirmed first, and the request handler
                    // runs only from the dialog's callback.
                    showDialogForAction(action, amount, body) {
                        didClickRequestButton(transaction, action, amount)
                    }
                } else {
                    didClickActionButton(transaction, action)
                }
            }, onItemClicked = {
                @Suppress("unchecked_cast") val mutList = (adapter?.currentTransactions ?: transactionList) as List<Any?>

                // A header row sits at this index; use the row after it so the index points at a transaction
                val selected = if (mutList[it] is String) mutList[it + 1] else mutList[it]

                didSelectTransaction(selected as ZelleTransaction)
            })
    }

    /**
     * Stores the transaction and action on the view model before dispatching, because the cancel
     * and review calls below take no arguments. Actions not listed do nothing beyond this storing.
     */
    private fun didClickActionButton(
        transaction: ZelleTransaction, action: TransactionAction
    ) {
        viewModel.setSelectedTransaction(transaction)
        viewModel.setAction(action)

        when (action) {
            TransactionAction.REVIEW_PENDED_PAYMENT -> {
                didSelectTransactionToReview()
            }

            TransactionAction.CANCEL_PENDED_PAYMENT -> {
                viewModel.cancelSelectedPendedPayment()
            }

            TransactionAction.CANCEL_PAYMENT -> {
                viewModel.cancelSelectedPayment()
            }

            else -> {}
        }
    }

    private fun didClickRequestButton(
        transaction: ZelleTransaction?, action: TransactionAction, amount: String?
    ) {
        // The action is recorded even when the restricted-token check below stops the flow.
        viewModel.setAction(action)

        if (globalStateViewModel?.zelleGlobalState?.profile?.anyTokenRestricted == true) {
            // If the user has restricted tokens, we can't proceed with the payment request
            showRestrictedTokenDialog()
            return
        }

        // Only accepting a request goes through the limit and balance check, and if that check
        // navigated away, the request is not submitted. A null transaction amount becomes zero;
        // for example, a transaction with no amount is checked and submitted as 0.
        if (action == TransactionAction.ACCEPT_REQUEST) {
            val paymentRequestId = transaction?.paymentRequestId

            val amountFormatted = transaction?.amount ?: BigDecimal.ZERO

            val didNavigateToLimits = handleLimitOrBalanceExceeded(
                transaction, paymentRequestId, action, amountFormatted
            )

            if (!didNavigateToLimits) {
                viewModel.handlePaymentRequest(
                    transaction, transaction?.paymentRequestId, action, transaction?.amount
                        ?: BigDecimal(0.0)
                )
            }
        } else {
            // Other request actions skip the limit check and go straight to the view model, with
            // the same null-to-zero amount fallback.
            viewModel.handlePaymentRequest(
                transaction, transaction?.paymentRequestId, action, transaction?.amount ?: BigDecimal.ZERO
            )
        }
    }
}
