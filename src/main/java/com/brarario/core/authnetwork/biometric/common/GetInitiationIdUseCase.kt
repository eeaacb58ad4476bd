/*
 * Starts an OAuth flow for the configured client and returns its initiation id. On the IO
 * dispatcher, the caller's code verifier is encoded into a code challenge and sent to AuthManager
 * with the client id. The network result then becomes an InitiationIdResult: Success with the id,
 * AkamaiBlock, or Error.
 */
package com.brarario.core.authnetwork.biometric.common

import com.brarario.core.authnetwork.util.AuthNetworkUtils
import com.brarario.core.contract.network.model.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import auth.manager.AuthManager

class GetInitiationIdUseCase(private val authRepository: AuthManager, private val clientId: String) {

    /**
     * Fetch Initiation Id
     *
     */
    suspend fun fetchInitiationId(codeVerifier: String): InitiationIdResult {
        return withContext(Dispatchers.IO) {
            val codeChallenge = AuthNetworkUtils.codeGenerator.encode(codeVerifier)

            // A response that counts as successful but has this status maps to AkamaiBlock, and
            // its body is never read for an id.
            val badRequestCode = 267

            when (val resultHolder = authRepository.initiateOAuthFlow(clientId, codeChallenge, true)) {
                is NetworkResult.Success -> {
                    /** Akamai Block Condition */
                    if (resultHolder.httpCode == badRequestCode) InitiationIdResult.AkamaiBlock()
                    else {
                        val initiationId = resultHolder.response.id
                        // A successful response without an id becomes an Error rather than a
                        // Success.
                        if (initiationId != null) InitiationIdResult.Success(initiationId)
                        else InitiationIdResult.Error("auth flow initiation id is invalid")
                    }
                }
                is NetworkResult.Error -> {
                    InitiationIdResult.Error(resultHolder.originalException.errorBody ?: "Biometrics Auth Fetch Initiation Error")
                }
            }
        }
    }
}
