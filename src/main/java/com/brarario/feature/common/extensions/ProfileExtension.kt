/*
 * Builds activity-scoped ProfileSharedDataViewModel instances and returns them through two
 * different interfaces. Each function gives ViewModelProvider a factory that ignores the requested
 * class and constructs the view model with fresh ProfileRepositoryImpl and AlertsRepositoryImp
 * instances. Both functions ask for the same class from the same activity, so after the first call
 * the provider returns the cached instance and the factory is not invoked again. As a result, both
 * functions hand back one shared object that must implement both AlertsDataProvider and
 * SmartShieldDataProvider.
 */
package com.brarario.feature.common.extensions

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.viewmodel.ProfileSharedDataViewModel
import dataproviders.AlertsDataProvider
import dataproviders.SmartShieldDataProvider

fun ComponentActivity.createAlertsSharedDataViewModel(): AlertsDataProvider {

    val factory = object : ViewModelProvider.Factory {
        // The unchecked cast is sound only because get below always requests
        // ProfileSharedDataViewModel.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ProfileSharedDataViewModel(
                profileRepository = ProfileRepositoryImpl(),
                alertsRepository = AlertsRepositoryImp()
            ) as T
        }
    }
    return ViewModelProvider(this, factory).get(ProfileSharedDataViewModel::class.java)
}

fun ComponentActivity.createProfileSharedDataViewModel(): SmartShieldDataProvider {

    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ProfileSharedDataViewModel(
                profileRepository = ProfileRepositoryImpl(),
                alertsRepository = AlertsRepositoryImp()
            ) as T
        }
    }
    return ViewModelProvider(this, factory).get(ProfileSharedDataViewModel::class.java)
}
