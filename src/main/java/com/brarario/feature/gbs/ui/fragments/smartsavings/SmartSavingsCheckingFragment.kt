/*
 * Lists checking accounts for smart savings and acts on a pick in one of two modes, chosen by the
 * fragment argument naming the destination on completion. When that destination is the smart
 * savings entry screen, the fragment edits an existing setup: a pick only marks the row, and the
 * drawer's right button saves through updateSourceAccount and then returns. Otherwise a pick is
 * stored and the flow moves on to the limit screen. In both modes the adapter's selection follows
 * the shared view model's settings.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import android.os.Bundle
import android.view.View
import viewbinding.viewBinding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.FragmentSmartSavingsCheckingBinding
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.ui.adapters.AccountRecyclerViewAdapter
import com.brarario.feature.gbs.util.showLoadState
import com.brarario.feature.gbs.util.updateTitleInChildFragment

class SmartSavingsCheckingFragment : SmartSavingsChildFragment(R.layout.fragment_smart_savings_checking) {
    private val binding: FragmentSmartSavingsCheckingBinding by viewBinding(FragmentSmartSavingsCheckingBinding::bind)

    /**
     * Missing arguments or key give -1, which never equals the entry fragment id, so the fragment
     * falls into the non-update mode.
     */
    private val destinationOnComplete: Int by lazy {
        arguments?.getInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION", -1) ?: -1
    }

    /**
     * Created on first use; the boolean is true only in the update mode, and row clicks go to
     * onAccountSelected.
     */
    private val adapter: AccountRecyclerViewAdapter by lazy {
        AccountRecyclerViewAdapter(
            destinationOnComplete == R.id.gbs_smartSavingsEntryFragment,
            viewModel.checkingAccounts
        ) {
            onAccountSelected(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupObservers()
    }

    fun setupAppBar() {
        if (destinationOnComplete == R.id.gbs_smartSavingsEntryFragment) {
            updateTitleInChildFragment(R.string.page_title_connected_account)
            setupForSmartSavingsUpdate()
        } else {
            updateTitleInChildFragment(R.string.page_title_smart_savings)
            // Sets a flag on the host fragment so leaving mid-flow brings up its exit dialog.
            hostFragment.showExitFlowDialog = true
        }
    }

    private fun onAccountSelected(account: Account) {
        viewModel.updateSelectedAccount(account)
        if (destinationOnComplete == R.id.gbs_smartSavingsEntryFragment) {
            // In update mode nothing is saved yet; a null id becomes an empty string.
            adapter.selectedAccountId = account.accountId.orEmpty()
        } else {
            findNavController().navigate(
                SmartSavingsCheckingFragmentDirections.actionToSmartSavingsLimitFragment()
            )
        }
    }

    private fun setupForSmartSavingsUpdate() {
        // The drawer is shown only in update mode.
        binding.lowerDrawer.visibility = View.VISIBLE

        viewModel.loadState.observe(viewLifecycleOwner) { loadingState ->
            showLoadState(loadingState, loadTitle = R.string.saving_changes)
        }

        // If the layout has no right button, no save action is attached.
        binding.lowerDrawer.rightButton?.setOnClickListener {
            viewModel.updateSourceAccount {
                // Navigation waits until the fragment is at least started, so a callback that
                // arrives while it is in the background runs on return.
                lifecycleScope.launchWhenStarted {
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun setupObservers() {
        // Keeps the highlighted row in step with the settings; with no checking account chosen,
        // the id becomes an empty string.
        viewModel.smartSavingsSettings.observe(viewLifecycleOwner) { settings ->
            adapter.selectedAccountId = settings.selectedChecking?.accountId.orEmpty()
        }
    }

    private fun setupView() {
        setupAppBar()

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }
}
