/*
 * Lists one account's alert subscriptions and opens a subscription's detail screen when a row is
 * tapped. onViewCreated reads the account argument, sets the app bar title, attaches the adapter,
 * starts observing accountSubscriptionListItems on the activity-shared view model and finally
 * passes the account to it.
 */
package com.brarario.feature.alerts.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import viewbinding.viewBinding
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.Account
import com.brarario.feature.alerts.network.model.AlertSubscription
import com.brarario.feature.alerts.viewmodel.ManageAlertsViewModel
import com.brarario.feature.common.adapters.ListItemRecyclerViewAdapter
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentAccountAlertSubscriptionDetailBinding

/**
 * Displays the alert subscriptions of the account passed in via the nav arguments.
 */

class AccountAlertSubscriptionDetailFragment : BaseFragment(R.layout.fragment_account_alert_subscription_detail) {

    companion object {
        /**
         * Same key the generated args class reads and writes.
         */
        const val ACCOUNT_SUBSCRIPTION_DETAIL = "account"
    }

    /**
     * Scoped to the activity, so the factory runs only if the activity has no instance yet, and
     * other fragments of that activity get this same instance.
     */
    private val viewModel: ManageAlertsViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                ManageAlertsViewModel(AlertsRepositoryImp())
            }
        }
    }

    private val binding: FragmentAccountAlertSubscriptionDetailBinding by viewBinding(
        FragmentAccountAlertSubscriptionDetailBinding::bind
    )

    /**
     * Throws when the "account" entry is missing or null; requireArguments throws if the fragment
     * has no arguments bundle at all.
     */
    private fun getAccountFromArguments() =
        requireArguments().getParcelable<Account>(ACCOUNT_SUBSCRIPTION_DETAIL)
            ?: throw IllegalStateException("AccountAlertSubscriptionDetailFragment requires an 'account'")

    /**
     * Lazy because resources need an attached fragment, and the first use is in
     * setupRecyclerViews. A tapped non-null subscription is sent on under "subscribed_alert"; a
     * null one is ignored.
     */
    private val recyclerViewAdapter: ListItemRecyclerViewAdapter<AlertSubscription> by lazy {
        ListItemRecyclerViewAdapter(
            emptyList(),
            resources.getDimensionPixelSize(R.dimen.layout_spacing_gutter_left_small)
        ) { alert ->
            alert?.let {
                navController.navigate(
                    R.id.action_accountAlertSubscriptionDetails_to_subscribedAlertDetailsFragment,
                    bundleOf("subscribed_alert" to alert)
                )
            }

        }
    }

    private fun setupObservers() {
        // Tied to the view lifecycle; a null list keeps the adapter's current items.
        viewModel.accountSubscriptionListItems.observe(viewLifecycleOwner) { items ->
            items?.let { updatedItems ->
                recyclerViewAdapter.updateItems(updatedItems)
            }
        }
    }

    private fun setupRecyclerViews() {
        binding.accountDetailsAlertsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.accountDetailsAlertsRecyclerView.adapter = recyclerViewAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val account = getAccountFromArguments()
        // Display name "Checking" with last four "1234" gives the title "Checking (...1234)".
        setupAppBar(
            title = "${account.accountDisplayName} (...${account.accountNumberLastFour})",
            showBackIcon = true,
            showExitIcon = true
        )
        setupRecyclerViews()
        setupObservers()
        // Called last, so lists produced for this account reach an adapter that is already
        // attached and an observer that is already registered.
        viewModel.setSelectedAccount(account)
    }
}
