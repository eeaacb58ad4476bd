/*
 * Exposes three feature-flag values taken from one provider when the ViewModel is built; by
 * default the provider is created with FFLDManager.
 */
package com.brarario.feature.movemoney.viewmodel

import androidx.lifecycle.ViewModel
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.movemoney.utils.featureflags.MMFeatureFlagProvider

class SharedViewModel(
    mmFFProvider: MMFeatureFlagProvider = MMFeatureFlagProvider(ffldManager = FFLDManager) ,
) : ViewModel() {

    val systemBroadcast = mmFFProvider.mmBroadcastsResponse
    val billPayStatus = mmFFProvider.billPayStatus
    val externalStatus = mmFFProvider.externalTransfersStatus
}
