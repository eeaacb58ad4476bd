/*
 * Shows the list of destination accounts for a transfer and passes the user's choices to a
 * TDestinationAccountViewModel. That view model is built by a custom factory from three parts: a
 * coordinator view model scoped to the grandparent fragment, a new MoveMoneyRepository and the
 * application's session cache. In onViewCreated the fragment first refreshes page data and, if the
 * navigation args carry a transaction type, prepares a transfer from the feature link. Only after
 * that does it attach observers. LiveData observers drive the app bar, navigation, cancel dialog,
 * error dialog and list rows, while the shared view model's status flows are forwarded into the
 * view model.
 */
package com.brarario.feature.movemoney.fragments.transfer

import com.brarario.feature.movemoney.cache.ActorCache
import viewbinding.viewBinding

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmTransferDestinationAccountBinding
import com.brarario.feature.movemoney.fragments.ConfirmCancellable
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.viewmodel.SharedViewModel
import com.brarario.feature.movemoney.viewmodel.TransferAndPayGlobalViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.accountselect.TDestinationAccountViewModel

import kotlinx.coroutines.launch

import app.torrevio.TorreVio

class DestinationAccountSelectFragment :
    MoveMoneyBaseFragment(R.layout.fragment_mm_transfer_destination_account),
    SwipeRefreshLayout.OnRefreshListener,
    ConfirmCancellable {

    private val binding: FragmentMmTransferDestinationAccountBinding by viewBinding(
        FragmentMmTransferDestinationAccountBinding::bind
    )

    private val args: DestinationAccountSelectFragmentArgs by navArgs()

    /**
     * Owned by the grandparent fragment, so every fragment resolving it under that grandparent
     * gets the same instance; requireParentFragment throws if either parent is missing.
     */
    private val destinationAccountUIStateCoordinator: TransferAndPayGlobalViewModel by viewModels<TransferAndPayGlobalViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    private val sharedViewModel: SharedViewModel by viewModels(
        ownerProducer = {
            requireParentFragment().requireParentFragment()
        }
    )

    /**
     * Lazy, so the factory first runs on access from onViewCreated, when requireActivity can
     * succeed. The factory builds a TDestinationAccountViewModel whatever class is requested; only
     * that class is requested here.
     */
    val destinationAccountViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Both casts throw ClassCastException if the application or its session cache
                    // is of another type.
                    val application = requireActivity().application as AuthApplication
                    return TDestinationAccountViewModel(
                        destinationAccountUIStateCoordinator,
                        MoveMoneyRepository(),
                        application.sessionCache as ActorCache
                    ) as T
                }
            }
        )[TDestinationAccountViewModel::class.java]
    }

    /**
     * Stays null until cancelConfirmationViewData emits a non-null value. Until then the exit item
     * shows nothing yet still returns true when shouldDisplayCancelDialog is true.
     */
    private var cancelDialog: TorreVio? = null

    private fun observeBillPayStatus() {
        // flowWithLifecycle collects only while the view is at least STARTED and restarts
        // collection each time it returns there. Null statuses are skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.billPayStatus.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collect {
                if (it != null) {
                    destinationAccountViewModel.updateBillPayStatus(it)
                }
            }
        }
    }
    private fun observeExternalFeatureStatus() {
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.externalStatus.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collect {
                if (it != null) {
                    destinationAccountViewModel.updateExternalStatus(it)
                }
            }
        }
    }
    private fun observeForErrorDialog() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed, not
        // when the fragment is.
        destinationAccountViewModel.errorDialogViewData.observe(
            viewLifecycleOwner
        ) { viewData ->
            if (viewData != null) {
                showAlertDialog(viewData)
            }
        }
    }

    private fun setupRecyclerView() {
        with(binding.recyclerSelectDestinationAccount) {
            layoutManager = LinearLayoutManager(activity)

            // Tapping an account row passes its ID to the selection method, and the add row's
            // click opens the add account or payee flow.
            val adapter = AccountsRecyclerViewAdapter(
                { accountID: String ->
                    destinationAccountViewModel.selectDestinationAccountAndRecipient(accountID)
                },
                { _: View ->
                    destinationAccountViewModel.navigateToAddAccountOrPayee()
                },
                false
            )
            this.adapter = adapter

            binding.swipeRefreshLayout.setOnRefreshListener(this@DestinationAccountSelectFragment)

            destinationAccountViewModel.destinationAccountDataHolders.observe(viewLifecycleOwner) {
                // A null or empty list is ignored, so the adapter keeps its previous rows instead
                // of clearing.
                if (!it.isNullOrEmpty()) {
                    adapter.dataHolders = it
                }
            }

            destinationAccountViewModel.selectedDestinationAccount.observe(viewLifecycleOwner) {
                if (it != null) {
                    // Only the ID is handed over, and the adapter uses it to mark the chosen row.
                    adapter.selectedAccountID = it.id
                }
            }

            // Adds a labelled action to each clickable row so screen readers announce the
            // select-destination description. Non-clickable rows get no extra action.
            setAccessibilityDelegateCompat(object : RecyclerViewAccessibilityDelegate(this) {
                override fun getItemDelegate(): AccessibilityDelegateCompat {
                    return object : RecyclerViewAccessibilityDelegate.ItemDelegate(this) {
                        override fun onInitializeAccessibilityNodeInfo(
                            host: View,
                            info: AccessibilityNodeInfoCompat
                        ) {
                            super.onInitializeAccessibilityNodeInfo(
                                host,
                                info
                            )

                            if (info.isClickable) {
                                info.addAction(
                                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                        16,
                                        getString(R.string.cd_select_destination)
                                    )
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Consumes the exit item only when the view model asks for a confirmation. Otherwise the item,
     * like every other one, goes to the base handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.mmExitFlow) {
            if (destinationAccountViewModel.shouldDisplayCancelDialog()) {
                cancelDialog?.show(childFragmentManager, "CONFIRM_EXIT")
                true
            } else {
                super.onOptionsItemSelected(item)
            }
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onRefresh() {
        destinationAccountViewModel.refreshListOfAccounts()
        // The spinner is cleared right after the refresh request, not when new data arrives.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideBottomNavigation()

        // Runs before the observers below are attached. LiveData hands its latest value to each
        // new active observer, so values set here still reach them.
        destinationAccountViewModel.refreshPageViewData()

        // QuickActionTransactionType.valueOf throws IllegalArgumentException if the arg does not
        // exactly match a constant name.
        args.transactionType?.let {
            destinationAccountViewModel.prepareTransferFromFeatureLink(
                args.sourceAccountId,
                QuickActionTransactionType.valueOf(it)
            )
        }

        destinationAccountViewModel.appBarInfo.observe(viewLifecycleOwner) { appBarInfo ->
            appBarInfo?.let {
                setupAppBar(it)
            }
        }

        destinationAccountViewModel.navigationDestination.observe(viewLifecycleOwner) {
            it?.let {
                navigateToDestination(it)
            }
        }

        destinationAccountViewModel.cancelConfirmationViewData.observe(viewLifecycleOwner) {
            if (it != null) {
                // The dialog is rebuilt on each non-null emission, replacing any earlier one. The
                // two-argument callback pops to the exit destination with the slide-down
                // animation.
                cancelDialog = prepareCancellationDialog(
                    requireContext(),
                    it,
                    { _, _ ->
                        popToExitDestinationWithSlideDownAnimation()
                    }
                )
            }
        }

        observeForErrorDialog()
        observeExternalFeatureStatus()
        observeBillPayStatus()
        // The adapter, refresh listener and list observers are wired last, after the page data
        // refresh above.
        setupRecyclerView()
    }

    /**
     * Repeats the non-null app bar wiring from onViewCreated through this base-class hook.
     */
    override fun setObserveForAppBarInfo() {
        destinationAccountViewModel.appBarInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                setupAppBar(it)
            }
        }
    }
}
