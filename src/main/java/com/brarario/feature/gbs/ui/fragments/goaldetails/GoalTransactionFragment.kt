/*
 * Shows a goal's transactions as a paged list inside a root layout that has a pull-to-refresh
 * indicator. onViewCreated sets the title, then setupTransactionView starts collecting the view
 * model's paging flow into the adapter. It also registers a load-state listener, which drives the
 * refresh indicator and leaves the screen on any load error, and wires pull-to-refresh to restart
 * collection. The adapter is created once per fragment and can outlive a view, so the listener is
 * kept in a field and removed in onDestroyView.
 */
package com.brarario.feature.gbs.ui.fragments.goaldetails

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import viewbinding.viewBinding
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.TransactionBottomSheetLayoutBinding
import com.brarario.feature.gbs.model.GoalDetailsInfo
import com.brarario.feature.gbs.ui.adapters.TransactionsRecyclerPagingAdapter
import com.brarario.feature.gbs.util.updateTitleInChildFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import toast.FTDSToast

class GoalTransactionFragment :
    GoalDetailsChildFragment(R.layout.transaction_bottom_sheet_layout) {

    private val binding by viewBinding(TransactionBottomSheetLayoutBinding::bind)
    private var paginatedJob: Job? = null
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
    /**
     * Built lazily on first use, which happens in onViewCreated. The cast throws if
     * goalDetailsInfo does not yet hold a GoalDetailsInfo at that point.
     */
    internal val transactionsRecyclerViewAdapter by lazy {
        TransactionsRecyclerPagingAdapter(account = (detailsViewModel.goalDetailsInfo.value as GoalDetailsInfo).account) {
            hostFragment.showTransactionTooltip()
        }
    }

    private fun getPaginatedData() {
        // Cancelling the previous job stops a refresh from leaving two collectors that both submit
        // data to the same adapter.
        paginatedJob?.cancel()
        paginatedJob = viewLifecycleOwner.lifecycleScope.launch {
            // If the view model returns no flow, nothing is collected and the job ends at once.
            // flowWithLifecycle pauses collection whenever the view drops below STARTED.
            detailsViewModel.paginatedTransactionsFlow()
                ?.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                ?.collect {
                    transactionsRecyclerViewAdapter.submitData(it)
                }
        }
    }

    private fun setupTransactionView() {
        getPaginatedData()
        // Loading in any of refresh, append or prepend shows the indicator, so fetching a later
        // page while scrolling also shows it.
        val listener: (CombinedLoadStates) -> Unit = { loadState ->
            val isLoading = loadState.refresh is LoadState.Loading ||
                    loadState.append is LoadState.Loading ||
                    loadState.prepend is LoadState.Loading

            binding.root.isRefreshing = isLoading

            val isError = loadState.refresh is LoadState.Error ||
                    loadState.append is LoadState.Error ||
                    loadState.prepend is LoadState.Error

            if (isError) {
                FTDSToast.Builder(requireContext())
                    .apply { setLabelTextRes(R.string.transaction_loading_error) }
                    .build()
                    .show()
                // Any error, including a failed append of a later page, shows the toast and then
                // closes this screen.
                findNavController().navigateUp()
            }
        }
        loadStateListener = listener
        transactionsRecyclerViewAdapter.addLoadStateListener(listener)
        binding.root.setOnRefreshListener {
            getPaginatedData()
        }
        binding.recyclerView.adapter = transactionsRecyclerViewAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitleInChildFragment(R.string.transactions)
        binding.recyclerView.adapter
        setupTransactionView()
    }

    override fun onDestroyView() {
        // The listener captures this view's binding, so it must be detached before the view goes
        // away, while the adapter lives on.
        loadStateListener?.let { transactionsRecyclerViewAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        super.onDestroyView()
    }
}
