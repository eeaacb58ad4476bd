/*
 * Shows the recent Zelle activity list for a profile, and feeds device contacts to the view model
 * when contact permission is granted. The view model is built by activityViewModelBuilder, with
 * payment use cases that share one payment repository. onCreate starts a contacts loader, and its
 * cursor goes to viewModel.setContacts. onViewCreated collects loading state and profile updates
 * while the view is resumed. Each profile rebuilds the adapter from pending and recent
 * transactions. Row buttons either go through a dialog to the request handler or go straight to
 * the action handler.
 */
package com.brarario.feature.zelle.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.dalvenia.mobilebanking.ftbcore.extensions.tryNavigate
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.TransactionsRecyclerViewAdapter
import com.brarario.feature.zelle.databinding.FragmentRecentActivityBinding
import com.brarario.feature.zelle.enums.Loading
import com.brarario.feature.zelle.model.Profile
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
import com.brarario.feature.zelle.utils.TransactionListUtils
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.viewmodel.RecentTransactionsViewModel
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import viewbinding.viewBinding
import app.viewmodel2.activityViewModelBuilder

class RecentTransactionsFragment : TransactionBaseFragment(
    R.layout.fragment_recent_activity,
    false
), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The builder runs only when the view model is first created. Every use case and the feature
     * flag provider are therefore created once per view model instance, not once per fragment
     * view.
     */
    override val viewModel: RecentTransactionsViewModel by activityViewModelBuilder { savedStateHandle ->
        val paymentRequestUseCase: PaymentRequestUseCase
        val pendedPaymentUseCase: PendedPaymentUseCase
        val sendMoneyUseCase: PaymentUseCase
        val paymentUseCases: PaymentUseCases
        val getProfileUseCase: GetProfileUseCase
        // The run block assigns each val declared above exactly once. This lets them be used after
        // the block as read-only values.
        run {
            // One repository instance is shared by both payment use cases
            val paymentRepository = PaymentRepository()
            paymentRequestUseCase = PaymentRequestUseCase(paymentRepository = paymentRepository)
            pendedPaymentUseCase = PendedPaymentUseCase(
                pendedPaymentRepository = PendedPaymentRepository()
            )
            sendMoneyUseCase = PaymentUseCase(paymentRepository = paymentRepository)
            paymentUseCases = PaymentUseCases(
                paymentRequestUseCase = paymentRequestUseCase,
                paymentUseCase = sendMoneyUseCase,
                pendedPaymentUseCase = pendedPaymentUseCase
            )
            getProfileUseCase = GetProfileUseCase(
                profileRepository = ZelleProfileRepository(),
                mnoRepository = MnoRepository()
            )
        }

        // The flag provider's scope lives as long as the view model, not the activity.
        val scope = MainScope()
        // addCloseable cancels the flag provider's MainScope when the view model is cleared, so
        // coroutines launched in that scope stop with it.
        RecentTransactionsViewModel(
            paymentUseCases = paymentUseCases,
            getProfileUseCase = getProfileUseCase,
            zelleState = zelleStateViewModel.zelleStateData,
            globalState = globalStateViewModel?.zelleGlobalState,
            featureFlagProvider = ZelleFeatureFlagProvider(scope)
        ).apply { addCloseable { scope.cancel() } }
    }

    private val binding by viewBinding(FragmentRecentActivityBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        val permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            // No loader is started without READ_CONTACTS. In that case setContacts is never
            // called, and the view model gets no contacts from this fragment. The id 0 and the
            // null args are not read by onCreateLoader.
            LoaderManager.getInstance(this).initLoader(0, null, this)
        }
    }

    /**
     * Builds a query over ContactsContract.Data rows that returns contact id, lookup key, MIME
     * type, email address, display name and thumbnail. The array passed last holds a "%%" pattern
     * plus the phone and email item MIME types. It throws IllegalStateException if the fragment
     * has no activity.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return activity?.run {
            val col = arrayListOf<String>().also {
                it.add("%%")
                it.add(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                it.add(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
            }.toTypedArray()
            val proj = arrayOf(
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.LOOKUP_KEY,
                ContactsContract.Contacts.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
            )
            ContactsCursorLoader(this, ContactsContract.Data.CONTENT_URI, proj, col)
        } ?: throw IllegalStateException()
    }

    /**
     * The cursor can be null and is passed on unchanged. The view model decides how to handle a
     * missing result.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        viewModel.setContacts(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        loader.reset()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleLoading()
        handleProfileUpdated()

        // When recipient ZRC data arrives, the rows of the current adapter are redrawn in place so
        // they can show it. Null values are ignored. If no adapter has been set yet, the safe call
        // skips the refresh.
        zrcViewModel.recipientsZrc.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.transactionsRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
        // Both view-all buttons go to the same destination. They pass the current profile value,
        // which may still be null at the time of the click.
        binding.viewAll.setOnClickListener {
            tryNavigate(
                R.id.action_zelleFragment_to_allTransactionsFragment,
                bundleOf("profile" to viewModel.profile.value)
            )
        }
        binding.buttonViewAllRecent.setOnClickListener {
            tryNavigate(
                R.id.action_zelleFragment_to_allTransactionsFragment,
                bundleOf("profile" to viewModel.profile.value)
            )
        }
    }

    /**
     * The items list mixes section headers with transactions. The item click casts items[pos] to
     * ZelleTransaction, so item clicks must only come from transaction rows, or the cast throws.
     */
    private fun createTransactionsListAdapter(profile: Profile): TransactionsRecyclerViewAdapter {
        val items = TransactionListUtils.getTransactionListWithHeaders(
            profile.pendingTransactions,
            profile.recentTransactions
        )
        return TransactionsRecyclerViewAdapter(
            transactions = items,
            featureFlagProvider = viewModel.featureFlagProvider,
            onButtonClicked = { transaction, action, from, to ->
                if (action.showsDialog) {
                    // For actions that show a dialog, didClickRequestButton runs only from the
                    // dialog's callback. Every other action goes straight to didClickActionButton.
                    showDialogForAction(action, from, to) { didClickRequestButton(profile, transaction, action) }
                } else {
                    didClickActionButton(transaction, action)
                }
            },
            onItemClicked = { pos ->
                val tran = (items[pos] as ZelleTransaction)
                didSelectTransaction(tran)
            }
        )
    }

    /**
     * The transaction and action are stored in the view model before dispatch, because the cancel
     * methods act on the stored selection. Any other action only records the selection and
     * returns.
     */
    private fun didClickActionButton(transaction: ZelleTransaction?, action: TransactionAction) {
        viewModel.setSelectedTransaction(transaction)
        viewModel.setAction(action)
        when (action) {
            TransactionAction.REVIEW_PENDED_PAYMENT -> didSelectTransactionToReview()
            TransactionAction.CANCEL_PENDED_PAYMENT -> viewModel.cancelSelectedPendedPayment()
            TransactionAction.CANCEL_PAYMENT -> viewModel.cancelSelectedPayment()
            else -> return
        }
    }

    /**
     * Handles the action chosen for a payment request, checking token restrictions and limits first.
     */
    private fun didClickRequestButton(
        profile: Profile,
        transaction: ZelleTransaction?,
        action: TransactionAction
    ) {
        viewModel.setAction(action)
        when {
            // The restricted-token check comes first. While any token on the profile is
            // restricted, no request action is handled and no limit check runs.
            profile.anyTokenRestricted -> showRestrictedTokenDialog()

            // Only accepting a request is checked against limit and balance. A missing amount
            // counts as zero: for a null transaction, both the id and the amount passed on are
            // null and 0.
            action == TransactionAction.ACCEPT_REQUEST -> {
                val id = transaction?.paymentRequestId
                val amount = transaction?.amount ?: BigDecimal.ZERO

                // The request is handled here only when handleLimitOrBalanceExceeded returns
                // false. Otherwise that method's own handling replaces it.
                if (!handleLimitOrBalanceExceeded(transaction, id, action, amount = amount)) {
                    viewModel.handlePaymentRequest(
                        transaction = transaction,
                        paymentRequestId = transaction?.paymentRequestId,
                        action = action,
                        amount = transaction?.amount ?: BigDecimal.ZERO
                    )
                }
            }

            else -> {
                // All other request actions skip the limit and balance check. A missing amount
                // falls back to zero here as well.
                viewModel.handlePaymentRequest(
                    transaction = transaction,
                    paymentRequestId = transaction?.paymentRequestId,
                    action = action,
                    amount = transaction?.amount ?: BigDecimal(0.0)
                )
            }
        }
    }

    private fun handleProfileUpdated() {
        lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least RESUMED and is cancelled
            // when the view drops below that state. Null profiles are skipped.
            viewModel.profile.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collect { profile ->
                profile?.let {
                    // A new adapter is built for every profile emission rather than updating the
                    // existing one.
                    val adapter = createTransactionsListAdapter(it)

                    binding.buttonViewAllRecent.visibility = View.VISIBLE

                    // When the list is empty, the new adapter is not attached. Any earlier adapter
                    // stays on the hidden RecyclerView.
                    if (adapter.itemCount == 0) {
                        binding.transactionsRecyclerView.visibility = View.GONE
                        binding.noRecentActivity.visibility = View.VISIBLE
                    } else {
                        binding.transactionsRecyclerView.adapter = adapter
                        binding.transactionsRecyclerView.visibility = View.VISIBLE
                        binding.noRecentActivity.visibility = View.GONE
                    }

                    // Starts loading the ZRC data once the profile is available, if it has not started yet
                    if (zelleStateViewModel.zrcState.profileZrcLoading == Loading.NEW) {
                        zrcViewModel.loadZRCWhenProfileReady(it)
                    }
                }
            }
        }
    }

    private fun handleLoading() {
        lifecycleScope.launch {
            // Each loading value is forwarded to isLoadingDidChange, and only while the view is
            // resumed.
            viewModel.loading.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collect {
                isLoadingDidChange(it)
            }
        }
    }
}
