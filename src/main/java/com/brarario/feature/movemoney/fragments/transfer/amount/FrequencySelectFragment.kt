/*
 * Shows a list of transfer frequencies in a RecyclerView and lets the user pick and confirm one. A
 * tap on a row goes to FrequencyViewModel.selectFrequency, and the selected value flows back to
 * the adapter through LiveData. The confirm button commits the choice and then pops this fragment.
 * FrequencyViewModel is built around the TransferAndPayGlobalViewModel owned by the grandparent
 * fragment, so the confirmed choice is shared beyond this screen.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.adapters.FrequencyRecyclerViewAdapter
import com.brarario.feature.movemoney.databinding.FragmentMmTransactionFrequencyBinding
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.viewmodel.TransferAndPayGlobalViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.amount.FrequencyViewModel

class FrequencySelectFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_transaction_frequency) {
    private lateinit var recyclerViewAdapterFrequency: FrequencyRecyclerViewAdapter
    /**
     * Scoped to the grandparent fragment, so this fragment must be nested two fragments deep, or
     * requireParentFragment throws IllegalStateException.
     */
    private val frequencyUIStateCoordinator by viewModels<TransferAndPayGlobalViewModel>({ requireParentFragment().requireParentFragment() })
    /**
     * Lazy, so the factory first runs in onViewCreated, after the fragment is attached and its
     * parents can be resolved.
     */
    private val frequencyViewModel by lazy { obtainFrequencyViewModel() }
    private val binding by viewBinding { FragmentMmTransactionFrequencyBinding.bind(it) }

    /**
     * The factory ignores modelClass and hands the grandparent-scoped coordinator to
     * FrequencyViewModel.
     */
    private fun obtainFrequencyViewModel() : FrequencyViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FrequencyViewModel(frequencyUIStateCoordinator) as T
    }).get(FrequencyViewModel::class.java)

    private fun setupFrequencyRecyclerView() {
        binding.recyclerViewFrequency.layoutManager = LinearLayoutManager(context)
        // The click only reports the tapped item; the adapter's selectedFrequency is set by the
        // observer in onViewCreated.
        recyclerViewAdapterFrequency = FrequencyRecyclerViewAdapter(
            { frequencyViewModel.selectFrequency(it) }
        )
        binding.recyclerViewFrequency.adapter = recyclerViewAdapterFrequency
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        frequencyViewModel.prepare()

        // Must run before the observers below, because they write to the lateinit adapter.
        setupFrequencyRecyclerView()

        // Confirm before popping, so the choice is committed while this fragment is still present.
        binding.frequencyLowerDrawer.rightButtonOnClickListener = View.OnClickListener { frequencyViewModel.confirmFrequency(); popSelf() }

        with(frequencyViewModel) {
            selectedFrequency.observe(viewLifecycleOwner) { recyclerViewAdapterFrequency.selectedFrequency = it }
            confirmedFrequency.observe(viewLifecycleOwner) {
                // Seed the selection from the confirmed frequency only while nothing is selected yet
                if (recyclerViewAdapterFrequency.selectedFrequency == null)
                    recyclerViewAdapterFrequency.selectedFrequency = it
            }
            frequencyList.observe(viewLifecycleOwner) {
                // A null list is skipped, so the adapter keeps its previous items.
                it?.let { frequencies -> recyclerViewAdapterFrequency.frequencies = frequencies }
            }
        }

    }

    override fun setObserveForAppBarInfo() {
        frequencyViewModel.appBarInfo.observe(viewLifecycleOwner) { it?.let { setupAppBar(it) } }
    }
}
