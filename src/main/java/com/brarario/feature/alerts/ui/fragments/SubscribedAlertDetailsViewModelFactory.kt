/*
 * Supplies the subscribed-alert details view model, built with a new AlertsRepositoryImp.
 */
package com.brarario.feature.alerts.ui.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.viewmodel.SubscribedAlertDetailsViewModel

class SubscribedAlertDetailsViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every call returns a new view model with its own repository instance, and modelClass is
        // not consulted.
        return SubscribedAlertDetailsViewModel(AlertsRepositoryImp()) as T
    }
}
