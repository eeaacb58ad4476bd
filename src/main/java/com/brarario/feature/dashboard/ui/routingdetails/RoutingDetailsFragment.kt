/*
 * Shows an account's routing and account numbers in a refreshable list, with a close menu and a
 * back arrow in the host activity's app bar. On view creation, the decoded account id from the
 * navigation arguments goes to the activity-scoped DashboardViewModel. Its selectedAccount then
 * starts a routing lookup in the fragment-scoped AccountRoutingViewModel. That model's
 * accountRouting, swipeRefreshActive and errorState feed the list, the refresh spinner and a
 * failure dialog. The menu provider is removed before each attach and again in onDestroyView, so a
 * recreated view does not leave an extra provider on the activity.
 */
package com.brarario.feature.dashboard.ui.routingdetails

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import appbar.FTDSCollapsingAppBar
import com.dalvenia.mobilebanking.digital.MainApplication
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.accounts.models.AccountDetailsItemData
import com.brarario.feature.dashboard.DashboardViewModel
import com.brarario.feature.dashboard.ModuleProvider
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.FragmentRoutingDetailsBinding
import com.brarario.feature.dashboard.ui.accountdetail.ListItemsRecyclerViewAdapter
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import com.brarario.feature.dashboard.ui.routingdetails.model.AccountRoutingDataHolder
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepositoryImpl
import logging.externalLogger
import listutils.addIfNotNull
import app.torrevio.TorreVio
import menu.CloseMenuProvider
import util.invokeIfNotNull
import app.viewmodel2.createWithFactory
import window.AppBarHostActivity

class RoutingDetailsFragment : DashboardBaseFragment(R.layout.fragment_routing_details) {

    // ViewModels
    private val dashboardViewModel: DashboardViewModel by activityViewModels {
        // The view model is shared at activity scope, so this factory only runs if no instance
        // exists yet. The application is cast to both AuthApplication and MainApplication, and a
        // ClassCastException follows if it is not both.
        createWithFactory(requireActivity()) { savedStateHandle ->
            DashboardViewModel(
                savedStateHandle,
                (requireActivity().application as AuthApplication as MainApplication).getDashboardProvider(),
                externalLogger(),
                requireContext().getSharedPreferences("userHasLoggedInBefore", Context.MODE_PRIVATE),
                ModuleProvider((requireActivity().application as AuthApplication).sessionCache)
            )
        }
    }

    private val args: RoutingDetailsFragmentArgs by navArgs()

    private val accountRoutingViewModel: AccountRoutingViewModel by viewModels {
        // The fragment's arguments, or an empty bundle, become the handle's default state. The
        // cast to T is unchecked, so this factory only fits requests for AccountRoutingViewModel.
        object : AbstractSavedStateViewModelFactory(
            this,
            arguments ?: Bundle()
        ) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                return AccountRoutingViewModel(
                    handle,
                    AccountDetailsRepositoryImpl()
                ) as T
            }
        }
    }

    // Hosting activity, when it provides the app bar
    private val activity: AppBarHostActivity? by lazy { getActivity() as? AppBarHostActivity }

    private val adapter: ListItemsRecyclerViewAdapter by lazy {
        // The click callback ignores both arguments, so tapping a row does nothing.
        ListItemsRecyclerViewAdapter { _, _ -> }
    }

    // Inflated binding
    private lateinit var binding: FragmentRoutingDetailsBinding

    private var currentMenuProvider: MenuProvider? = null

    /**
     * This removes the provider last stored by onViewCreated, if any; it does not clear the field
     * afterwards.
     */
    private fun detachMenu() {
        currentMenuProvider?.let(requireActivity()::removeMenuProvider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        detachMenu()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRoutingDetailsBinding.bind(view)
        // Grab passed arguments
        args.accountId.base64Decode().let { accountId ->
            if (accountId.isNotBlank()) {
                // Only a non-blank decoded id is sent, so a blank argument leaves the dashboard's
                // selection unchanged.
                dashboardViewModel.accountCardClickedListener.invoke(accountId)
            }
        }
        // Attach menu listener (detaching first if necessary)
        detachMenu()
        // The close action pops the current destination inclusively, which removes this screen
        // from the back stack.
        val menuProvider = CloseMenuProvider(this, "") {
            // Pops the current destination off the back stack
            findNavController().currentBackStackEntry?.destination?.id?.let { id ->
                findNavController().popBackStack(id, true)
            }
        }
        requireActivity().addMenuProvider(menuProvider)
        // Capture reference so we can detach the listener later
        currentMenuProvider = menuProvider
        // The app bar is only configured when the host is an AppBarHostActivity; otherwise this
        // block is skipped.
        activity?.appBar?.apply {
            setExpanded(true)
            type = FTDSCollapsingAppBar.Type.STANDARD
            toolbar?.apply {
                setNavigationIcon(R.drawable.ic_back_24)
                setNavigationOnClickListener { findNavController().navigateUp() }
            }
            title = getString(R.string.account_routing_title)
        }
        // A pull-to-refresh is handled by the view model's listener, and the spinner state comes
        // back through swipeRefreshActive.
        binding.swipeRefresh.setOnRefreshListener(accountRoutingViewModel.swipeRefreshListener)
        binding.listItemRecyclerView.adapter = adapter
        binding.listItemRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        setupLayout()
    }

    private fun setupLayout() {
        // A null value is ignored, so the spinner keeps its current state.
        accountRoutingViewModel.swipeRefreshActive.observe(viewLifecycleOwner) { swipeRefreshEnabled ->
            swipeRefreshEnabled?.let { binding.swipeRefresh.isRefreshing = it }
        }

        // Each emission replaces all adapter items; a null holder clears the list (see
        // generateItems).
        accountRoutingViewModel.accountRouting.observe(viewLifecycleOwner) { accountDetails ->
            adapter.items = generateItems(accountDetails)
        }

        dashboardViewModel.selectedAccount.observe(viewLifecycleOwner) { account ->
            account?.apply {
                // This runs on every selectedAccount emission, so each newly selected account
                // starts a new lookup with its accountId and accountNumberLastFour; a null account
                // does nothing.
                invokeIfNotNull(
                    { id: String, last: String ->
                        accountRoutingViewModel.getRoutingDetails(id, last)
                    },
                    accountId,
                    accountNumberLastFour
                )
            }
        }

        // A null result from getContentIfNotHandled shows nothing. The dialog cannot be cancelled,
        // so only its OK button closes it.
        accountRoutingViewModel.errorState.observe(viewLifecycleOwner) { errorState ->
            errorState?.getContentIfNotHandled()?.let {
                TorreVio.Builder(requireContext())
                    .apply {
                        title = getString(R.string.account_info_missing)
                        cancelable = false
                        message = getString(R.string.account_info_missing_message)
                        addButton(R.string.call_for_help_okay) { _, _ -> }
                    }
                    .build()
                    .show(childFragmentManager, "ACCOUNT_DETAILS_FAIL")
            }
        }
    }

    /**
     * A null holder yields an empty list. Otherwise the routing-number row comes before the
     * account-number row, and each row is dropped when its getter returns null. getActivity() is
     * passed as is and may be null if the fragment is detached.
     */
    private fun generateItems(
        from: AccountRoutingDataHolder?
    ): List<AccountDetailsItemData> {
        var items = emptyList<AccountDetailsItemData>()
        from?.let {
            items = buildList {
                addIfNotNull(from.getRoutingNumberData(getActivity()))
                addIfNotNull(from.getAccountNumberData(getActivity()))
            }
        }
        return items
    }

}
