/*
 * Fills the split-transaction detail screen from the transaction passed as a navigation argument:
 * onViewCreated sets the title, then setupTransactionDetails copies the amount, requests, dates,
 * account, memo and id into the bound views. The requests list feeds two lists, and tapping a row
 * in the dates list navigates on through SplitTransactionDetailsFragmentDirections with that row's
 * transaction.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.SplitTransactionsAccountSectionRecyclerViewAdapter
import com.brarario.feature.zelle.adapters.SplitTransactionsDatesRecyclerViewAdapter
import com.brarario.feature.zelle.databinding.FragmentZelleSplitTransactionDetailsBinding
import viewbinding.viewBinding

internal class SplitTransactionDetailsFragment : BaseFragment(R.layout.fragment_zelle_split_transaction_details) {

    private val binding by viewBinding(FragmentZelleSplitTransactionDetailsBinding::bind)
    private val args: SplitTransactionDetailsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAppBarTitle(R.string.title_split_details)
        setupTransactionDetails()
    }

    private fun setupTransactionDetails() {
        binding.transactionAmount.text = args.transaction.styledAmount()
        // The colour is applied only when amountTextColor returns a resource id; on null the view
        // keeps the colour set in the layout.
        args.transaction.amountTextColor()?.let { textColor ->
            binding.transactionAmount.setTextColor(ContextCompat.getColor(requireContext(), textColor))
        }

        // When requests is null, both adapters stay null, so neither list gets an adapter and both
        // show nothing. Inside the click lambda, it is the tapped item, not the requests list.
        val datesSectionAdapter = args.transaction.requests
            ?.let { SplitTransactionsDatesRecyclerViewAdapter(it) {
                val directions = SplitTransactionDetailsFragmentDirections.actionSplitTransactionDetailsFragmentToTransactionDetailsFragment(it)
                navigateToDirections(directions)
            } }
        val accountSectionAdapter = args.transaction.requests
            ?.let { SplitTransactionsAccountSectionRecyclerViewAdapter(it) }

        binding.datesSectionRecyclerView.adapter = datesSectionAdapter
        binding.accountSectionRecyclerView.apply {
            adapter = accountSectionAdapter
            // Adds a vertical divider between rows of the account list only.
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        binding.requestDateContainer.requestedMoney.text = args.transaction.splitDetailsPaymentInitiatedText
        binding.requestDateContainer.requestedMoneyDate.text = args.transaction.startDate

        binding.detailsAccountName.text = args.transaction.accountNameAndLast4(
            globalStateViewModel?.zelleGlobalState?.lastProfile,
            requireContext()
        )

        // Screen readers hear "ending in, " followed by the last-four readout; when the readout is
        // empty, the description is left unset.
        if (args.transaction.readoutLastFourBuilder().isNotEmpty()) {
            binding.detailsAccountName.contentDescription =
                "ending in, " + args.transaction.readoutLastFourBuilder()
        }

        binding.detailsTransactionMemo.text = args.transaction.memoLine
        binding.detailsTransactionId.text = args.transaction.transactionId
    }
}
