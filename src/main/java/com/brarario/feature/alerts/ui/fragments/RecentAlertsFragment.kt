/*
 * Shows the recent alerts screen and wires it to two view models, each built with its own
 * AlertsRepositoryImp. When the view is created, observers are attached before alerts are fetched.
 * The manageAlertsDataItem list chooses between a recycler view with a view-all button and an
 * empty-state text, while failure, loading and feature-status events toggle warnings and content.
 * Tapping an alert opens the details screen, and each later resume clears and refetches the list.
 */
package com.brarario.feature.alerts.ui.fragments

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel2.activityViewModelBuilder
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.Alert
import com.brarario.feature.alerts.ui.adapters.AlertsListAdapter
import com.brarario.feature.alerts.viewmodel.AlertsListViewModel
import com.brarario.feature.alerts.viewmodel.ManageAlertsViewModel
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.profile.BuildConfig
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentRecentAlertsBinding

class RecentAlertsFragment : BaseFragment(R.layout.fragment_recent_alerts) {
    private val binding: FragmentRecentAlertsBinding by viewBinding(FragmentRecentAlertsBinding::bind)

    /**
     * Assigned only when a non-empty list arrives, so onResume must check isInitialized before
     * touching it.
     */
    private lateinit var alertsAdapter: AlertsListAdapter

    private val alertsListViewModel: AlertsListViewModel by activityViewModelBuilder {
        AlertsListViewModel(AlertsRepositoryImp())
    }

    private val manageAlertsViewModel: ManageAlertsViewModel by activityViewModelBuilder {
        ManageAlertsViewModel(AlertsRepositoryImp())
    }

    private fun setupBindings() {
        with(binding) {
            loadingAlert.showCloseButton = false

            alertsListViewModel.apply {
                // Each emission of alerts calls setupAlertsData(true); the list actually shown
                // comes from manageAlertsDataItem below.
                alerts.observe(viewLifecycleOwner) { setupAlertsData(true) }

                manageAlertsDataItem.observe(viewLifecycleOwner) {
                    if (it.isNotEmpty()) {
                        // A new adapter replaces the old one on every non-empty emission, so
                        // clearAlerts in onResume acts on the latest list.
                        alertsAdapter = AlertsListAdapter(it, ::onAlertSelected)
                        with(alertsRecyclerView) {
                            setAdapter(alertsAdapter)
                            setLayoutManager(LinearLayoutManager(requireContext()))
                        }
                        noAlertsText.visibility = View.GONE
                        viewAllAlertsBtn.visibility = View.VISIBLE
                    } else {
                        // Detaching the adapter on an empty list keeps stale rows from staying on
                        // screen behind the empty-state text.
                        alertsRecyclerView.adapter = null
                        noAlertsText.visibility = View.VISIBLE
                        viewAllAlertsBtn.visibility = View.GONE
                    }
                }
            }
            loading()
            viewAllClick()
            handlingFlag()

            alertsListViewModel.loadFailedEvent.observe(viewLifecycleOwner) {
                // A null event or a null content result is skipped, so nothing changes in either
                // case; a failure shows loadingAlert in place of the content layout.
                it?.getContentIfNotHandled()?.let { hasFailed ->
                    with(binding) {
                        loadingAlert.visibility =
                            if (hasFailed) View.VISIBLE else View.GONE
                        recentAlertsContentLayout.visibility =
                            if (!hasFailed) View.VISIBLE else View.GONE
                    }
                }
            }

            // Both this block and the feature-status observer set manageAlertsCard visibility, so
            // whichever runs last decides it.
            if (BuildConfig.enableManageAlerts){
                manageAlertsCard.visibility = View.VISIBLE
                manageAlertsCard.setOnClickListener {
                    navController.navigate(R.id.action_recentAlertsFragment_to_manageAlertsFragment)
                }
            } else manageAlertsCard.visibility = View.GONE
        }
    }

    private fun loading() {
        manageAlertsViewModel.loadingEvent.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { isLoading ->
                handleLoadingEvent(requireContext(), isLoading)
            }
        }
    }

    /**
     * ENABLED shows the manage card with no warning, and each of the two problem statuses shows
     * exactly one warning and hides the card. Any other status leaves all three views as they
     * were.
     */
    private fun handlingFlag() {
        alertsListViewModel.manageAlertFlagEvent.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { status ->

                when (status) {
                    FeatureStatus.ENABLED -> {
                        binding.unavailableWarning.visibility = View.GONE
                        binding.maintenanceWarningAlert.visibility = View.GONE
                        binding.manageAlertsCard.visibility = View.VISIBLE
                    }

                    FeatureStatus.PLANNED_MAINTENANCE -> {
                        binding.unavailableWarning.visibility = View.GONE
                        binding.maintenanceWarningAlert.visibility = View.VISIBLE
                        binding.manageAlertsCard.visibility = View.GONE
                    }

                    FeatureStatus.UNEXPECTED_SERVICE -> {
                        binding.unavailableWarning.visibility = View.VISIBLE
                        binding.maintenanceWarningAlert.visibility = View.GONE
                        binding.manageAlertsCard.visibility = View.GONE
                    }

                    else -> {}
                }
            }
        }
    }

    private fun onAlertSelected(alert: Alert) {
        // bundleOf only accepts values a Bundle can hold and throws otherwise; the details screen
        // must read the same "alert" key.
        val bundle = bundleOf("alert" to alert)
        navController.navigate(R.id.alertDetailsFragment, bundle)
    }

    private fun viewAllClick() {
        binding.viewAllAlertsBtn.setOnClickListener {
            navController.navigate(R.id.action_recentAlertsFragment_to_allAlertsFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        //To avoid data duplication while there is chance of recently fetched data
        if (::alertsAdapter.isInitialized) {
            alertsAdapter.clearAlerts()
            alertsListViewModel.fetchAlerts()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered here before the fetch below, so the first results reach the
        // views.
        setupBindings()
        setupAppBar(getString(R.string.alerts_title), showBackIcon = true, showExitIcon = true)
        alertsListViewModel.fetchAlerts()
    }
}
