/*
 * Builds an MMTOnboardViewModel from new profile and data providers plus the accounts of the
 * application's dashboard provider, so each call creates fresh providers.
 */
package com.dalvenia.mobilebanking.digital

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.marketing.momentum.providers.MMTOnboardDataProvider
import com.brarario.core.marketing.momentum.providers.MMTOnboardProfileProvider

class MMTOnboardViewModelFactory(private val activity: MainActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val mmtOnboardProfileProvider = MMTOnboardProfileProvider()

        val mmtOnboardDataProvider = MMTOnboardDataProvider()

        // The application must be an AuthApplication, or this cast throws.
        val dashboardProvider = (activity.application as AuthApplication).dashboardProvider.accounts
            // modelClass is never checked, so every request gets an MMTOnboardViewModel cast to T,
            // which suits only requests for that class.
            return MMTOnboardViewModel(
                mmtOnboardProfileProvider,
                mmtOnboardDataProvider,
                dashboardProvider
            ) as T
    }
}
