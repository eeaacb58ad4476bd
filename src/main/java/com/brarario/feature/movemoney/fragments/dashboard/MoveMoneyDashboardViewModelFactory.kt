/*
 * Builds the dashboard view model from the fragment's UI state coordinator, which is read from the
 * fragment on each create call.
 */
package com.brarario.feature.movemoney.fragments.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.feature.movemoney.viewmodel.MoveMoneyDashboardViewModel

class MoveMoneyDashboardViewModelFactory(private val fragment: DashboardFragment) :
    ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // The cast is unchecked, so this factory fits only requests for MoveMoneyDashboardViewModel,
    // whatever class is asked for.
    @Suppress("UNCHECKED_CAST")
    return MoveMoneyDashboardViewModel(
        stateCoordinator = fragment.dashboardUIStateCoordinator
    ) as T
  }
}
