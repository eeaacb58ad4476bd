/*
 * Defines the suspend contract for submitting PIN setup data, returning a NetworkResult that wraps
 * a SetUpPinResponse.
 */
package com.brarario.feature.cardmanagement.network.setuppin

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.model.SetUpPinInfoSubmit
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.model.SetUpPinResponse

interface SetUpPinRepository {

    suspend fun submitSetUpPin(
        data: SetUpPinInfoSubmit
    ): NetworkResult<SetUpPinResponse>
}
