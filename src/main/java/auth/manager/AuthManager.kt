package auth.manager

import authstorage.AuthStorage
import com.brarario.core.contract.auth.model.BiometricAuthChallengeRequest
import com.brarario.core.contract.auth.model.BiometricAuthChallengeResponse
import com.brarario.core.contract.auth.model.BiometricAuthRequest
import com.brarario.core.contract.auth.model.BiometricsEnrollmentData
import com.brarario.core.contract.auth.model.CredentialCheckRequest
import com.brarario.core.contract.auth.model.CredentialCheckResponse
import com.brarario.core.contract.auth.model.InitiateAuthResponse
import com.brarario.core.contract.auth.model.PublicKeyRequest
import com.brarario.core.contract.auth.model.PublicKeyResponse
import com.brarario.core.contract.auth.model.ChallengeResponse
import com.brarario.core.contract.auth.model.TokenExchangeResponse
import com.brarario.core.contract.network.model.NetworkResult

/**
 * The sign-in server's calls (OAuth authorization with PKCE, the authentication flow, tokens,
 * revocation, logout and single logout, the biometric key service) and the sign-in state kept on
 * the device. AuthNetworkRepository implements it.
 */
interface AuthManager : AuthStorage {
    suspend fun exchangeCodeForToken(
        code: String,
        verifier: String,
        basicAuthToken: String
    ): NetworkResult<TokenExchangeResponse>

    suspend fun initiateOAuthFlow(
        clientId: String,
        codeChallenge: String,
        isBiometricAuth: Boolean
    ): NetworkResult<InitiateAuthResponse>

    suspend fun submitBiometricsPubKey(payload: PublicKeyRequest): NetworkResult<PublicKeyResponse>

    suspend fun submitSignedBiometrics(
        endpoint: String,
        payload: BiometricAuthRequest
    ): NetworkResult<CredentialCheckResponse?>

    suspend fun checkUsernameAndPassword(
        endpoint: String,
        payload: CredentialCheckRequest
    ): NetworkResult<CredentialCheckResponse?>

    suspend fun getBiometricAuthChallenge(
        endpoint: String,
        payload: BiometricAuthChallengeRequest
    ): NetworkResult<BiometricAuthChallengeResponse?>

    suspend fun invalidateServicePublicKey(keyId: String): NetworkResult<Unit>

    suspend fun refreshToken(tokenId: String): NetworkResult<TokenExchangeResponse>

    fun notifySession(token: String)

    fun pingServer()

    fun sendTokenRequest(tokenId: String, scope: String): NetworkResult<Unit>

    suspend fun requestEnrollmentBiometricChallenge(): NetworkResult<ChallengeResponse>

    fun clearCookies(): Boolean

    fun markBiometricFailure()

    fun clearBiometricFailureCount()

    fun hasBiometricFailureCount(): Boolean

    fun saveUsername(username: String)

    fun markLoggedInOnce()

    fun enableSaveUsernameToggle()

    fun isBioEnrollSuggestionDismissed(): Boolean

    fun setBioEnrollSuggestionFlag()

    fun clearBioEnrollSuggestionFlag()

    fun saveBiometricDataChunk(data: TokenExchangeResponse)

    fun getBiometricDataChunk(): TokenExchangeResponse?

    fun clearBiometricDataChunk()

    fun hasBiometricDataChunk(): Boolean

    fun setUsingBiometricsSession(value: Boolean)

    fun saveBiometricsEnrollment(data: BiometricsEnrollmentData)

    fun getBiometricsEnrollmentData(): BiometricsEnrollmentData?

    fun clearBiometricDirectoryData()

    fun hasBiometricDirectoryData(): Boolean

    fun setPrivateBankCustomer(isPrivate: Boolean)
}
