/*
 * Presents a list of accounts to choose the transfer's source from and drives it from a
 * TSourceAccountViewModel built by a hand-written factory. Two view models are scoped to the
 * grandparent fragment and shared. One is passed into the account view model. The other supplies
 * bill-pay and external status flows, which are forwarded to it while the view is at least
 * STARTED. In onViewCreated, the quick-action arguments are applied first and the page data is
 * refreshed next. LiveData observers then push list rows, the selected id, navigation targets and
 * the cancel dialog into the UI.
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
import app.torrevio.TorreVio
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmTransferSourceAccountSelectBinding
import com.brarario.feature.movemoney.fragments.ConfirmCancellable
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.viewmodel.SharedViewModel
import com.brarario.feature.movemoney.viewmodel.TransferAndPayGlobalViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.accountselect.TSourceAccountViewModel
import kotlinx.coroutines.launch

class SourceAccountSelectFragment : MoveMoneyBaseFragment(
    R.layout.fragment_mm_transfer_source_account_select
), SwipeRefreshLayout.OnRefreshListener, ConfirmCancellable {

    private val args: SourceAccountSelectFragmentArgs by navArgs()

    /**
     * Owned by the grandparent fragment, so fragments under the same parent share one instance.
     * requireParentFragment throws if either level is missing.
     */
    internal val sourceAccountUIStateCoordinator: TransferAndPayGlobalViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )
    /**
     * Lazy, so the factory only runs on first access, after the fragment is attached;
     * requireActivity would throw earlier. The provider stores the result for this fragment, so
     * later accesses reuse it. The cast of sessionCache to ActorCache throws ClassCastException if
     * the application holds another cache type.
     */
    val sourceAccountViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // The unchecked cast assumes the provider only ever asks this factory for
                // TSourceAccountViewModel, as the lookup below does.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val authApp = requireActivity().application as AuthApplication
                    return TSourceAccountViewModel(
                        sourceAccountUIStateCoordinator,
                        MoveMoneyRepository(),
                        authApp.sessionCache as ActorCache
                    ) as T
                }

            }
        )[TSourceAccountViewModel::class.java]
    }
    private val binding by viewBinding(FragmentMmTransferSourceAccountSelectBinding::bind)
    private val sharedViewModel: SharedViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )
    /**
     * Set by the cancelConfirmationViewData observer. While it is null, a show request does
     * nothing.
     */
    private var cancelDialog: TorreVio? = null

    /**
     * Null emissions are skipped, so the app bar keeps its last setup.
     */
    override fun setObserveForAppBarInfo() {
        sourceAccountViewModel.appBarInfo.observe(viewLifecycleOwner) {  appBarInfo ->
            appBarInfo?.let {
                setupAppBar(appBarInfo)
            }
        }
    }

    private fun observeBillPayStatus() {
        // flowWithLifecycle stops collecting when the view drops below STARTED and restarts when
        // it returns. The coroutine is cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.billPayStatus
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    it?.let {
                        sourceAccountViewModel.updateBillPayStatus(it)
                    }
                }
        }
    }

    /**
     * Same collection pattern as the bill-pay status, but for the external status flow.
     */
    private fun observeFeatureStatus() {
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.externalStatus
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    it?.let {
                        sourceAccountViewModel.updateExternalStatus(it)
                    }
                }
        }
    }
    private fun observeForErrorDialog() {
        sourceAccountViewModel.errorDialogViewData.observe(viewLifecycleOwner) { errorDialogViewData ->
            errorDialogViewData?.let {
                showAlertDialog(it)
            }
        }
    }

    /**
     * Consumes the event only for the exit item when the view model wants confirmation. Every
     * other case goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.mmExitFlow) {
            if (sourceAccountViewModel.shouldDisplayCancelDialog()) {
                cancelDialog?.show(childFragmentManager, "CONFIRM_EXIT")
                true
            } else {
                super.onOptionsItemSelected(item)
            }
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The spinner is cleared right away rather than when the refresh completes.
     */
    override fun onRefresh() {
        sourceAccountViewModel.refreshListOfAccounts()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideBottomNavigation()
        // Handle Quick Action if present
        args.transactionType?.let { type ->
            sourceAccountViewModel.prepareWithQuickActionDestinationAccount(
                args.destinationAccountId,
                QuickActionTransactionType.valueOf(type)
            )
        }

        binding.recyclerSelectSourceAccount.layoutManager = LinearLayoutManager(activity)

        sourceAccountViewModel.refreshPageViewData()

        // The observers below capture this local adapter and update it in place as the view model
        // emits.
        val adapter = AccountsRecyclerViewAdapter(
            cardClickedListener = { accountId ->
                sourceAccountViewModel.selectSourceAccount(accountId)
            },
            addButtonListener = {
                sourceAccountViewModel.navigateToAddAccount()
            },
            isSourceAccountList = true
        )


        sourceAccountViewModel.navigationDestination.observe(viewLifecycleOwner) { navDestination ->
            navDestination?.let{
                navigateToDestination(navDestination)
            }
        }


        sourceAccountViewModel.sourceAccountDataHolders.observe(viewLifecycleOwner) { sourceAccountDataHolderList ->
            sourceAccountDataHolderList?.let {
                // An empty list is ignored, which leaves any earlier rows on screen.
                if(it.isNotEmpty()) {
                    adapter.dataHolders = it
                }
            }
        }

        sourceAccountViewModel.selectedSourceAccount.observe(viewLifecycleOwner) { selectAccount ->
            selectAccount?.let {
                // Only the id reaches the adapter, which uses it to mark the chosen row.
                adapter.selectedAccountID = it.id
            }
        }

        sourceAccountViewModel.cancelConfirmationViewData.observe(viewLifecycleOwner) {
            it?.let {
                // Each emission builds a new dialog and replaces the earlier one. Its confirm
                // action pops to the exit destination with a slide-down animation.
                cancelDialog = prepareCancellationDialog(
                    requireContext(),
                    it,
                    { _, _ ->
                        popToExitDestinationWithSlideDownAnimation()
                    }
                )
            }
        }

        // The adapter is attached after its observers are registered, so it may already hold data
        // when the list first lays out.
        binding.recyclerSelectSourceAccount.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        observeForErrorDialog()
        observeFeatureStatus()
        observeBillPayStatus()

        // Replaces the default item delegate so screen readers announce a custom label for the
        // click action on each row.
        binding.recyclerSelectSourceAccount.setAccessibilityDelegateCompat(object :
            RecyclerViewAccessibilityDelegate(binding.recyclerSelectSourceAccount) {
            override fun getItemDelegate(): AccessibilityDelegateCompat {
                return object : ItemDelegate(this) {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        // unwrap gives the platform node that the base delegate filled in. Only
                        // rows marked clickable get the labelled action.
                        if (info.unwrap().isClickable) {
                            info.addAction(
                                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                                    getString(R.string.cd_select_source)
                                )
                            )
                        }
                    }
                }
            }
        })
    }
}
