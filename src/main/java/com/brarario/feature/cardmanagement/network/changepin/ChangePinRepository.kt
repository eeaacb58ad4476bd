/*
 * Contract for submitting a PIN change for a card id, returning a NetworkResult that wraps the
 * server's ChangePinResponse.
 */
package com.brarario.feature.cardmanagement.network.changepin

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.model.ChangePinInfoSubmit
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.model.ChangePinResponse

interface ChangePinRepository {
    suspend fun submitChangePin(cardId: String, data: ChangePinInfoSubmit): NetworkResult<ChangePinResponse>
}
