/*
 * Matches a recipient with the server and, on success, may also register it as a managed
 * recipient. `execute` raises `loading` and calls `matchRecipient`; on `Success` it runs
 * `addUpdateManagedRecipient`, which asks `zelleState` whether managing is enabled and needed. If
 * so, it calls the risk or non-risk add endpoint, and stores the recipient locally only on
 * `Success`. Match errors and thrown exceptions both publish `ERROR_DEFAULT`, and `loading` is
 * reset in `finally`. Since LiveData `value` is set directly, `execute` must run on the main
 * thread.
 */
package com.brarario.feature.zelle.usecases

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.model.EditRecipientBody
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.MatchedRecipient
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.model.network.MatchRecipientNetworkRequest
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.network.RecipientRepository

class MatchRecipientUseCase(
    private val recipientRepository: RecipientRepository,
    private val manageRecipientsRepository: ManageRecipientsRepository,
    private val zelleState: ZelleStateData
) {

    private val _error = MutableLiveData<Event<String>>()
    val error: LiveData<Event<String>> = _error

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private suspend fun addUpdateManagedRecipient(
        recipient: Recipient,
        isRiskScore: Boolean
    ){
        val managedRecipient = recipient.asManagedRecipient()
        // `shouldUpdate` is computed before the enabled flag is checked, so `zelleState` is
        // queried even when managing is off.
        val shouldUpdate = zelleState.shouldUpdateManagedRecipients(managedRecipient, recipient.locatedByQrCode)

        if(!zelleState.manageRecipientsEnabled
            || !shouldUpdate
        ) return

        val apiResult = executeManageRecipient(
            managedRecipient = managedRecipient,
            isRiskScore = isRiskScore
        )

        // Only keep the recipient locally once the server accepted it
        if(apiResult) zelleState.addUpdateManagedRecipient(managedRecipient)
    }

    private suspend fun executeManageRecipient(managedRecipient: ManagedRecipient, isRiskScore: Boolean): Boolean {
        val body = EditRecipientBody(
            firstName = managedRecipient.firstName,
            lastName = managedRecipient.lastName,
            businessName = managedRecipient.businessName,
            token = managedRecipient.token,
        )

        val token = managedRecipient.token ?: ""

        val result = if(isRiskScore){
            manageRecipientsRepository.addRecipient(body, token)
        } else {
            manageRecipientsRepository.addRecipientNonRisk(body, token)
        }
        // Any non-`Success` result counts as failure, and no error is published for it, so a
        // failed manage call is invisible to `error` observers.
        return result is NetworkResult.Success
    }

    suspend fun execute(
        recipient: Recipient,
        isRiskScore: Boolean = false
    ): MatchedRecipient? {
        try {
            _loading.value = true
            val apiResult = recipientRepository.matchRecipient(
                MatchRecipientNetworkRequest(
                    bodyContent = recipient,
                )
            )

            return when(apiResult){
                is NetworkResult.Success -> {
                    // This runs inside the `try`, so an exception here discards the matched
                    // response, returns null and publishes `ERROR_DEFAULT`.
                    addUpdateManagedRecipient(recipient, isRiskScore)
                    apiResult.response
                }
                is NetworkResult.Error -> {
                    _error.value = Event(ERROR_DEFAULT)
                    null
                }
            }
        }catch (e: Exception){
            _error.value = Event(ERROR_DEFAULT)
            return null
        } finally {
            // Runs on every exit path, including the early returns and caught exceptions, so
            // `loading` never stays true.
            _loading.value = false
        }
    }

    companion object {
        const val ERROR_DEFAULT = "Please reconnect to a network and try again."
    }
}
