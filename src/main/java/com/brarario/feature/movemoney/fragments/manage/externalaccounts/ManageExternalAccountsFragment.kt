/*
 * Shows the linked external accounts in the move-money flow and routes row taps, add-account taps
 * and pull-to-refresh to ManageExternalAccountsViewModel. onViewCreated prepares that view model,
 * binds the list adapter and registers LiveData observers for navigation, loading, errors, the
 * partial-failure alert and the app bar. Two flows from SharedViewModel feed feature-flag status
 * into the view model and drive a system banner, and both are collected only while the view is at
 * least STARTED. The account view model is built on a ManageAccountSharedViewModel held by the
 * grandparent fragment, so that grandparent must exist when the view model is first read.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import extensions.toVisibility
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmManageExternalAccountsBinding
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.repository.ExternalAccountsInteractor
import com.brarario.feature.movemoney.viewmodel.ManageAccountSharedViewModel
import com.brarario.feature.movemoney.viewmodel.SharedViewModel
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ManageExternalAccountsViewModel
import kotlinx.coroutines.SupervisorJob
import registry.ContractsRegistry
import tooltip.TooltipHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewbinding.viewBinding

class ManageExternalAccountsFragment :
    MoveMoneyBaseFragment(R.layout.fragment_mm_manage_external_accounts),
    TooltipHost,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Tooltips are hosted by the child fragment manager, so they attach inside this fragment.
     */
    override val hostFragmentManager: FragmentManager
        get() = childFragmentManager

    private val binding by viewBinding(FragmentMmManageExternalAccountsBinding::bind)

    /**
     * Scoped to the grandparent fragment, so it outlives this fragment and is shared with other
     * children of that grandparent. It throws IllegalStateException if either parent is missing.
     * It is resolved lazily on first read, which happens when the view model factory below runs.
     */
    private val manageExternalAccountDataProvider: ManageAccountSharedViewModel by lazy {
        ViewModelProvider(
            requireParentFragment().requireParentFragment(),
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds ManageAccountSharedViewModel.
                // The unchecked cast holds only because the provider is asked for that one class.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ManageAccountSharedViewModel() as T
                }
            }
        )[ManageAccountSharedViewModel::class.java]
    }

    /**
     * One instance is kept per back-stack entry of the external-accounts graph, so its state
     * survives moves between screens inside that graph.
     */
    private val viewModel: ManageExternalAccountsViewModel by navGraphViewModels(
        R.id.mm_manage_external_accounts_navigation
    ) {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ManageExternalAccountsViewModel(
                    ExternalAccountsInteractor(
                        ErrorMessageResolver(
                            CoroutineScope(Dispatchers.Default + SupervisorJob()),
                            NetworkErrorReader(
                                (requireActivity().application as AuthApplication).applicationContext
                            )
                        ),
                        ExternalAccountRepository()
                    ),
                    manageExternalAccountDataProvider
                ) as T
            }
        }
    }

    /**
     * Scoped to the outer move-money graph, so the banner and status flows are shared with the
     * other screens of the flow.
     */
    private val sharedViewModel: SharedViewModel by navGraphViewModels(
        R.id.mm_move_money_navigation
    ) {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SharedViewModel() as T
            }
        }
    }

    override fun onRefresh() {
        viewModel.refreshExternalAccounts()
        // The swipe spinner is cleared at once. Progress is shown by layoutLoadingIndicator
        // through the loading observer instead.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val customerTypeProvider = ContractsRegistry.instance.contracts
        // With no registered contracts, prepare runs at once without a customer type. Otherwise it
        // runs inside the callback, which may be later.
        if (customerTypeProvider != null) {
            customerTypeProvider.currentCustomerType {
                viewModel.prepare(it)
            }
        } else {
            viewModel.prepare()
        }

        val externalAccountsAdapter = ExternalAccountsRecyclerViewAdapter(
            this,
            { accountID -> viewModel.selectedAccount(accountID) },
            { viewModel.pressedAddAccount() },
            false
        )

        viewModel.getExternalAccountDataHolders().observe(viewLifecycleOwner) {
            // Null or empty lists are skipped, so the adapter keeps its previous rows instead of
            // being cleared.
            if (!it.isNullOrEmpty()) {
                externalAccountsAdapter.dataHolders = it
            }
        }

        setObserveForNavigationDestination()
        setObserveForLoading()
        setObserveForErrorAlertDialog()
        setObserveForAlertPartialFail()
        observeFeatureFlagStates()
        configureSystemBannerObservers()
        // run yields Unit, so this return only ends the method. The refresh listener is set after
        // every observer is registered.
        return binding.recyclerSelectExternalAccount.run {
            adapter = externalAccountsAdapter

            binding.swipeRefreshLayout.setOnRefreshListener(this@ManageExternalAccountsFragment)
        }
    }

    override fun setObserveForAppBarInfo() {
        viewModel.getAppBarInfo().observe(viewLifecycleOwner) {
            it?.let { appBarInfo ->
                setupAppBar(appBarInfo)
            }
        }
    }

    private fun configureSystemBannerObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.systemBroadcast.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collect { sysBrResponse ->
                val alertItem = sysBrResponse.banners?.find { it.displayScreen == "SCREEN_EXTERNAL_LANDING" }
                // Only the first banner whose displayScreen matches this screen is shown. If there
                // is no match or banners is null, the view is hidden so an earlier banner does not
                // linger.
                if (alertItem != null) {
                    showBroadcastBanner(alertItem, binding.externalAccountsAlertBanner)
                } else {
                    binding.externalAccountsAlertBanner.visibility = View.GONE
                }
            }
        }
    }

    private fun observeFeatureFlagStates() {
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.externalStatus.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collect { status ->
                status?.let {
                    // Null statuses are dropped and leave the view model's feature state
                    // unchanged.
                    viewModel.updateExternalFeatureState(it)

                }
            }
        }
    }

    private fun setObserveForAlertPartialFail() {
        viewModel.getAlertExternalAccountPartialFail().observe(viewLifecycleOwner) {
            it?.let {
                // A null value leaves the alert's visibility as it was.
                binding.alertExternalAccountPartialFail.isVisible = it
            }
        }
    }

    private fun setObserveForErrorAlertDialog() {
        viewModel.getErrorDialogViewData().observe(viewLifecycleOwner) {
            it?.let { showAlertDialog(it) }
        }
    }

    private fun setObserveForLoading() {
        viewModel.getLoading().observe(viewLifecycleOwner) {
            binding.layoutLoadingIndicator.visibility = it.toVisibility()

            val manageAccountSpinner = binding.manageExternalAccountsLoadingSpinner

            // Each emission is announced. true reads the spinner's own description, and false
            // reads the finished-loading string, so screen-reader users hear both the start and
            // the end of loading.
            val contentDescription = when (it) {
                true -> {
                    binding.manageExternalAccountsLoadingSpinner.spinnerContentDescription
                }

                else -> {
                    getString(R.string.cd_finish_loading_external_accounts)
                }
            }

            manageAccountSpinner.announceForAccessibility(contentDescription)
        }
    }

    private fun setObserveForNavigationDestination() {
        // Null destinations are ignored, so clearing the LiveData does not trigger navigation.
        viewModel.getNavigationDestination().observe(viewLifecycleOwner) {
            it?.let { destination -> navigateToDestination(destination) }
        }
    }
}
