/*
 * Lists the accounts from the RCD profile passed in as a navigation argument. When one is tapped,
 * it navigates to the deposit screen with that account and the same profile. onViewCreated calls
 * initViews, which builds the adapter, loads it with the profile's eligible accounts and attaches
 * it to the RecyclerView. The adapter's callback leads to onEligibleAccountSelected.
 */
package com.brarario.feature.checkdeposit.presentation.eligibleAccounts.view

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brarario.feature.checkdeposit.R
import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount
import com.brarario.feature.checkdeposit.databinding.FragmentRcdEligibleAccountBinding
import com.brarario.feature.checkdeposit.presentation.base.view.CheckDepositBaseFragment
import viewbinding.viewBinding

class RCDEligibleAccountsFragment :
    CheckDepositBaseFragment(R.layout.fragment_rcd_eligible_account) {

    /**
     * The screen shows only an exit button and the account title, with no back button, profile
     * button or bottom navigation.
     */
    override var hasBackButton: Boolean = false
    override var hasProfileButton: Boolean = false
    override var showBottomNavigation: Boolean = false
    override val hasExitButton: Boolean = true
    override val screenTitleResource: Int? = R.string.toAccount

    /**
     * Read on first use from the fragment's arguments, and a missing or null rcdProfile throws
     * IllegalArgumentException at that point.
     */
    private val args: RCDEligibleAccountsFragmentArgs by navArgs()
    private val binding: FragmentRcdEligibleAccountBinding by viewBinding(
        FragmentRcdEligibleAccountBinding::bind
    )


    private fun initViews() {

        EligibleAccountAdapter(
            onItemClicked = { account -> onEligibleAccountSelected(this, account) }
        ).apply {
            // The list is assigned before the adapter is attached, so the RecyclerView's first
            // layout already has every account.
            eligibleAccounts = args.rcdProfile.eligibleAccounts
            binding.rcdEligibleAccountsRV.adapter = this
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that the view exists for the binding used inside initViews.
        initViews()
    }

    companion object {
        /** A chosen account opens the deposit screen for it. */
        @JvmStatic
        fun onEligibleAccountSelected(fragment: RCDEligibleAccountsFragment, account: RCDEligibleAccount) {
            RCDEligibleAccountsFragmentDirections.actionAccountsFragmentToDepositFragment(
                account = account,
                rcdProfile = fragment.args.rcdProfile,
            ).also {
                fragment.findNavController().navigate(it)
            }
        }
    }
}
