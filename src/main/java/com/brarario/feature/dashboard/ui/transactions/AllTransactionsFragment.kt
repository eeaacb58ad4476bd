/*
 * Shows a scrollable, searchable and paginated list of one account's transactions. The account id
 * and account details come from a DashboardViewModel shared with the activity. Pages are fetched
 * through the fragment's own AllTransactionsViewModel, whose LiveData drive the adapter items, the
 * swipe-refresh indicator and the adapter's loading state. A new page is requested when the last
 * item becomes fully visible, and a refresh when the search text changes. Stopping the fragment
 * resets the query and clears the loaded data, so `binding` must be set in onViewCreated before
 * any listener or observer reads it.
 */
package com.brarario.feature.dashboard.ui.transactions

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appbar.FTDSCollapsingAppBar
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.feature.dashboard.DashboardViewModel
import com.brarario.feature.dashboard.ModuleProvider
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.FragmentAllTransactionsBinding
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepositoryImpl
import window.AppBarHostActivity
import com.dalvenia.mobilebanking.digital.MainApplication
import logging.externalLogger
import progressindicator.FTDSSpinner

class AllTransactionsFragment : DashboardBaseFragment(R.layout.fragment_all_transactions) {
    private val appBarHost: AppBarHostActivity? by lazy { activity as? AppBarHostActivity }

    /**
     * Scoped to the activity, so accountId, accountDetails and transactionClickedListener are the
     * same instance other dashboard screens use; the factory runs only if no instance exists yet.
     */
    private val dashboardViewModel by activityViewModels<DashboardViewModel> {
        object : androidx.lifecycle.AbstractSavedStateViewModelFactory(this, null) {
            override fun <T : androidx.lifecycle.ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: androidx.lifecycle.SavedStateHandle,
            ): T {
                // modelClass is ignored; the factory always builds a DashboardViewModel and casts
                // it to whatever T was requested.
                @Suppress("UNCHECKED_CAST")
                return DashboardViewModel(
                    handle,
                    (requireActivity().application as MainApplication).getDashboardProvider(),
                    externalLogger(),
                    requireContext().getSharedPreferences("userHasLoggedInBefore", Context.MODE_PRIVATE),
                    ModuleProvider((requireActivity().application as AuthApplication).sessionCache),
                ) as T
            }
        }
    }

    /**
     * Scoped to this fragment; the fragment arguments, or an empty Bundle when there are none,
     * seed the SavedStateHandle passed to the view model.
     */
    private val transactionsViewModel by viewModels<AllTransactionsViewModel> {
        object : androidx.lifecycle.AbstractSavedStateViewModelFactory(this, arguments ?: Bundle()) {
            override fun <T : androidx.lifecycle.ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: androidx.lifecycle.SavedStateHandle,
            ): T {
                @Suppress("UNCHECKED_CAST")
                return AllTransactionsViewModel(
                    handle,
                    AccountDetailsRepositoryImpl()
                ) as T
            }
        }
    }

    /**
     * Built on first access, which is the adapter assignment in onViewCreated, so the account type
     * is read from the dashboard details once at that moment and not updated later.
     */
    private val adapter: TransactionsRecyclerViewAdapter by lazy {
        TransactionsRecyclerViewAdapter(
            dashboardViewModel.accountDetails?.accountDetails?.accountType,
            { position: Int ->
                transactionsViewModel.getTransactionByPosition(position)?.let {
                    // Only a transaction found at the clicked position is handed to the shared
                    // listener, which lets the details screen read it after navigating.
                    dashboardViewModel.transactionClickedListener.invoke(it)
                }
                findNavController().navigate(R.id.transactionDetailsFragment)
            },
            {
                // Second callback asks for a refreshed list rather than the next page.
                transactionsViewModel.getMoreTransactions(refresh = true)
            }
        )
    }

    // Requests the next page once the last item is fully visible.
    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The cast holds because onViewCreated installs a LinearLayoutManager before the
            // listener is added.
            val layoutManager =
                binding.transactionsRecyclerView.layoutManager as LinearLayoutManager
            val visibleItemNumber = layoutManager.findLastCompletelyVisibleItemPosition()
            // With 20 items this fires when position 19 is fully visible; an empty list gives -1
            // on both sides (RecyclerView.NO_POSITION), so the check also holds then. The loading
            // and refreshing guards keep repeated scroll events from stacking requests.
            if (visibleItemNumber == adapter.items.size - 1 && !isShowingLoadingSpinner &&
                !binding.swipeRefresh.isRefreshing
            ) {
                transactionsViewModel.getMoreTransactions()
            }
        }
    }

    private lateinit var binding: FragmentAllTransactionsBinding

    private var spinnerView: FTDSSpinner? = null

    /**
     * Mirrors the loading LiveData so the scroll listener can skip paging while a load is shown.
     */
    private var isShowingLoadingSpinner = false

    override fun onStop() {
        super.onStop()
        // Resetting the query before clearing means the next fetch starts unfiltered.
        transactionsViewModel.searchQuery = ""
        transactionsViewModel.clearData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAllTransactionsBinding.bind(view)
        spinnerView = context?.run { FTDSSpinner(this) }

        // Skipped entirely when the host activity does not implement AppBarHostActivity.
        appBarHost?.getAppBar()?.apply {
            setExpanded(true)
            type = FTDSCollapsingAppBar.Type.STANDARD
            toolbar?.setNavigationIcon(R.drawable.ic_arrow_back_white_24)
            toolbar?.setNavigationOnClickListener { findNavController().navigateUp() }
            title = getString(R.string.all_transactions)
            toolbar?.let {
                // Tints the back arrow to the hero-area color so it stays visible on the app bar.
                it.navigationIcon?.setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ftds_on_hero_area,
                    ),
                )
            }
        }

        binding.transactionsRecyclerView.adapter = adapter
        binding.transactionsRecyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false,
        )
        binding.swipeRefresh.apply {
            // Pull-to-refresh is handled entirely by the view model's listener; this fragment only
            // mirrors its state through swipeRefreshActive.
            setOnRefreshListener(transactionsViewModel.swipeRefreshListener)
        }

        setupLayout()
        setupSearch()
    }

    private fun setupLayout() {
        dashboardViewModel.accountId.observe(
            viewLifecycleOwner,
        ) {
            if (it != null) {
                // Every non-null account id emission, including the first delivery after
                // observing, starts loading that account's transactions.
                transactionsViewModel.getMoreTransactions(it)
            }
        }

        // Falls back to a single page when the shared account details are not loaded.
        transactionsViewModel.maxPageNumber =
            dashboardViewModel.accountDetails?.maxPageIndex ?: 1

        transactionsViewModel.unifiedTransactionList.observe(
            viewLifecycleOwner,
        ) { transactionsListData ->
            if (transactionsListData != null) {
                // The cast assumes the emitted list is a mutable implementation; replacing items
                // hands the whole list to the adapter.
                adapter.items = transactionsListData as MutableList
            }
        }

        transactionsViewModel.swipeRefreshActive.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.swipeRefresh.isRefreshing = it
            }
        }

        transactionsViewModel.loading.observe(viewLifecycleOwner) {
            // Shows loading only on a false-to-true change; any other emission hides it, so two
            // true values in a row show it and then hide it.
            if (!isShowingLoadingSpinner && it) {
                isShowingLoadingSpinner = true
                adapter.showLoading()
            } else {
                adapter.showLoading(false)
                isShowingLoadingSpinner = false
            }
        }

        // Added last, after the observers, so paging can only start once the list state is wired
        // up.
        binding.transactionsRecyclerView.addOnScrollListener(recyclerScrollListener)
    }

    private fun setupSearch() {
        binding.searchInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Every text change, including each typed character, stores the new query and
                // triggers a refreshed request.
                transactionsViewModel.searchQuery = s.toString()
                transactionsViewModel.getMoreTransactions(refresh = true)
            }
        })
    }
}
