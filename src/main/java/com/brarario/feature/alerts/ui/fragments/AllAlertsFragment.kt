/*
 * Lists every alert and opens the details screen for the one the user taps. When the raw alerts
 * change, the view model rebuilds its display data. That data then fills the recycler view and
 * hides the loading indicator. A tap passes the chosen alert in a bundle that the details screen
 * reads back.
 */
package com.brarario.feature.alerts.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import viewbinding.viewBinding
import app.viewmodel2.activityViewModelBuilder
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.Alert
import com.brarario.feature.alerts.ui.adapters.AlertsListAdapter
import com.brarario.feature.alerts.viewmodel.AlertsListViewModel
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentAllAlertsBinding

class AllAlertsFragment : BaseFragment(contentLayoutId = R.layout.fragment_all_alerts) {
  private val binding: FragmentAllAlertsBinding by viewBinding(FragmentAllAlertsBinding::bind)

  // Shared with the hosting activity
  private val alertsListViewModel: AlertsListViewModel by activityViewModelBuilder {
    AlertsListViewModel(AlertsRepositoryImp())
  }

  private fun setupBindings() {
    handleLoadingEvent(requireContext(), getString(R.string.all_alerts_loading_msg))
    alertsListViewModel.alerts.observe(viewLifecycleOwner) {
      // The emitted value is ignored; each change rebuilds the display data with the full list
      // rather than only recent alerts.
      alertsListViewModel.setupAlertsData(showRecentOnly = false)
    }
    alertsListViewModel.manageAlertsDataItem.observe(viewLifecycleOwner) {
      binding.allAlertsRecyclerView.apply {
        // Each emission creates a new adapter, which replaces the whole list.
        adapter = AlertsListAdapter(it, ::onAlertSelected)
        layoutManager = LinearLayoutManager(requireContext())
      }
      handleLoadingEvent(requireContext(), false)
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    setupBindings()
    setupAppBar(getString(R.string.alerts_all_alerts_title), showBackIcon = true, showExitIcon = true)
  }

  internal fun onAlertSelected(alert: Alert) {
    // The key "alert" must match the key AlertDetailsFragmentArgs.fromBundle reads, or the details
    // screen gets a null alert.
    navController.navigate(R.id.alertDetailsFragment, bundleOf("alert" to alert), null)
  }
}
