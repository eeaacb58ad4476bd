/*
 * Implements AuthManager by sending authentication HTTP requests and by keeping login and
 * biometric state in SharedPreferences. Each network method builds a request object, builds a
 * client from it and submits it. The methods that return a NetworkResult turn any exception thrown
 * on the way into NetworkResult.Error wrapping NetworkFailure with code 0. In the OAuth flow,
 * initiateOAuthFlow sends the PKCE code challenge first, then exchangeCodeForToken sends the
 * returned code with the matching verifier, and refreshToken renews tokens later. Local state is
 * kept under the companion's keys in securePreferences, except the private-bank flag, which goes
 * to bankPreferences.
 */
package com.brarario.core.authnetwork

import util.DateComparisons
import android.content.SharedPreferences
import androidx.core.content.edit
import auth.requests.AuthnFlowRequest
import auth.requests.AuthorizeRequest
import auth.requests.ChallengeRequest
import auth.requests.ClientTokenRequest
import auth.requests.LogoutRequest
import auth.requests.SubmitPublicKeyRequest
import auth.requests.RefreshTokenRequest
import auth.requests.RevokeRefreshTokenRequest
import auth.requests.RevokeTokenRequest
import auth.requests.StartSloRequest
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
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.FFLDProvider
import kotlinx.coroutines.runBlocking
import auth.manager.AuthManager
import java.net.CookieManager

/**
 * cookieManager is part of the AuthManager contract, and clearCookies empties its store.
 * securePreferences holds every key except PREFS_PRIVATE_BANK_CUSTOMER, which is written only to
 * bankPreferences.
 */
class AuthNetworkRepository(
    override val cookieManager: CookieManager,
    private val securePreferences: SharedPreferences,
    private val bankPreferences: SharedPreferences
) : AuthManager {

    /**
     * Second half of the PKCE exchange: the verifier must be the one whose challenge was sent by
     * initiateOAuthFlow. The basicAuthToken argument is passed through as the request's clientId.
     */
    override suspend fun exchangeCodeForToken(
        code: String,
        verifier: String,
        basicAuthToken: String
    ): NetworkResult<TokenExchangeResponse> {
        return try {
            val requestType = ClientTokenRequest(
                code = code,
                codeVerifier = verifier,
                clientId = basicAuthToken
            )

            val client = requestType.buildClient()
            // The suspend calls run the request on Dispatchers.IO so a caller on the main
            // dispatcher is not blocked.
            submitRequest(client, requestType)
        }
        catch (e: Exception) { NetworkResult.Error(NetworkException.NetworkFailure(e), 0) }
    }

    /**
     * Starts the authorization step with the code challenge. For example, with the flag
     * "digital-client-new-auth-scope" on, scope is "openid Mobile". With the flag off, or with no
     * value from the provider, the default false gives "openid". isBiometricAuth only controls
     * includeLoginType.
     */
    override suspend fun initiateOAuthFlow(
        clientId: String,
        codeChallenge: String,
        isBiometricAuth: Boolean): NetworkResult<InitiateAuthResponse> {
        return try {
            val requestType = AuthorizeRequest(
                clientId = clientId,
                codeChallenge = codeChallenge,
                scope = if (featureFlags.enabledFor("digital-client-new-auth-scope", false))
                        "openid Mobile" else "openid",
                includeLoginType = isBiometricAuth
            )
            val client = requestType.buildClient()
            submitRequest(client, requestType)
        }
        catch (e: Exception) { NetworkResult.Error(NetworkException.NetworkFailure(e), 0) }
    }

    override suspend fun submitBiometricsPubKey(
        payload: PublicKeyRequest): NetworkResult<PublicKeyResponse> {
        return try {
            val requestType = SubmitPublicKeyRequest(payload)
            // The payload's class is passed along with the request, matching the class named in
            // the PublicKeyRequest payload type.
            requestType.updateRequestType(PublicKeyRequest::class)
            val client = requestType.buildClient()
            submitRequest(client, requestType)
        }
        catch (e: Exception) { NetworkResult.Error(NetworkException.NetworkFailure(e), 0) }
    }

    override suspend fun submitSignedBiometrics(
        endpoint: String,
        payload: BiometricAuthRequest
    ): NetworkResult<CredentialCheckResponse?> {
        return try {
            // AuthnFlowRequest carries three different payload types here, so each of the three
            // callers passes its own payload class to updateRequestType. When adding a new payload
            // type, keep the class argument in step with the payload.
            val requestType = AuthnFlowRequest(endpoint, payload)
            requestType.updateRequestType(BiometricAuthRequest::class)
            val client = requestType.buildClient()
            submitRequest(client, requestType)
        }
        catch (e: Exception) { NetworkResult.Error(NetworkException.NetworkFailure(e), 0) }
    }

    override suspend fun checkUsernameAndPassword(
        endpoint: String,
        payload: CredentialCheckRequest
    ): NetworkResult<CredentialCheckResponse?> {
        return try {
            val requestType = AuthnFlowRequest(endpoint, payload)
            requestType.updateRequestType(CredentialCheckRequest::class)
            val client = requestType.buildClient()
            submitRequest(client, requestType)
        }
        catch (e: Exception) { NetworkResult.Error(NetworkException.NetworkFailure(e), 0) }
    }

    override suspend fun getBiometricAuthChallenge(
        endpoint: String,
        payload: BiometricAuthChallengeRequest
    ): NetworkResult<BiometricAuthChallengeResponse?> {
        return try {
            val requestType = AuthnFlowRequest(endpoint, payload)
            requestType.updateRequestType(BiometricAuthChallengeRequest::class)
            val client = requestType.buildClient()
            submitRequest(client, requestType)
        }
        catch (e: Exception) { NetworkResult.Error(NetworkException.NetworkFailure(e), 0) }
    }

    /**
     * The key id is sent inside a RevokeTokenRequest. On success the result carries Unit, so
     * callers can only tell success from failure.
     */
    override suspend fun invalidateServicePublicKey(
        keyId: String):NetworkResult<Unit> {
        return try {
            val requestType = RevokeTokenRequest(keyId)
            val client = requestType.buildClient()
            submitRequest(client, requestType)
        }
        catch (e: Exception) { NetworkResult.Error(NetworkException.NetworkFailure(e), 0) }
    }

    override suspend fun refreshToken(
        tokenId: String
    ): NetworkResult<TokenExchangeResponse> {
        return try {
            val requestType = RefreshTokenRequest(tokenId)
            val client = requestType.buildClient()
            submitRequest(client, requestType)
        }
        catch (e: Exception) { NetworkResult.Error(NetworkException.NetworkFailure(e), 0) }
    }

    /**
     * Fire-and-forget: the response is closed right away without being read, and the caller gets
     * nothing back. Because the function is not suspend, it runs on the calling thread.
     */
    override fun notifySession(token: String) {
        try {
            val requestType = LogoutRequest(token)
            val client = requestType.buildClient()
            client.executeRequest(requestType).close()
        }
        catch (e: Exception) { NetworkResult.Error<Unit>(NetworkException.NetworkFailure(e), 0) }
    }

    /**
     * Like notifySession: it sends a StartSloRequest on the calling thread and closes the response
     * unread.
     */
    override fun pingServer() {
        try {
            val requestType = StartSloRequest()
            val client = requestType.buildClient()
            client.executeRequest(requestType).close()
        }
        catch (e: Exception) { NetworkResult.Error<Unit>(NetworkException.NetworkFailure(e), 0) }
    }

    /**
     * Not suspend: the calling thread waits while the request runs, and its result is returned.
     */
    override fun sendTokenRequest(
        tokenId: String, scope: String): NetworkResult<Unit> {
        // An exception thrown inside runBlocking is rethrown out of it, so the surrounding catch
        // still maps it to an Error.
        return try {
            val requestType = RevokeRefreshTokenRequest(tokenId, scope)
            val client = requestType.buildClient()
            runBlocking { submitRequest(client, requestType) }
        }
        catch (e: Exception) { NetworkResult.Error(NetworkException.NetworkFailure(e), 0) }
    }

    /**
     * Takes no input, because the challenge for biometric enrollment comes only from the server.
     */
    override suspend fun requestEnrollmentBiometricChallenge(): NetworkResult<ChallengeResponse> {
        return try {
            val requestType = ChallengeRequest()
            val client = requestType.buildClient()
            submitRequest(client, requestType)

        }
        catch (e: Exception) { NetworkResult.Error(NetworkException.NetworkFailure(e), 0) }
    }

    /**
     * Returns the result of CookieStore.removeAll, which is true only if the store changed.
     * Clearing an already empty store therefore returns false.
     */
    override fun clearCookies(): Boolean {
        return cookieManager.cookieStore.removeAll()
    }

    override fun clearSavedUsername() {
        // The KTX edit block applies by default, so the change is visible in memory at once and
        // written to disk asynchronously.
        securePreferences.edit {
            remove(PREFS_SAVED_USERNAME)
        }
    }

    /**
     * Despite the key name, no number is kept: repeated failures all store the same boolean true.
     * Once clearBiometricFailureCount removes it, hasBiometricFailureCount falls back to false.
     */
    override fun markBiometricFailure() {
        securePreferences.edit {
            putBoolean(PREFS_BIOMETRIC_FAILURE_COUNT, true)
        }
    }

    override fun clearBiometricFailureCount() {
        securePreferences.edit {
            remove(PREFS_BIOMETRIC_FAILURE_COUNT)
        }
    }

    override fun hasBiometricFailureCount(): Boolean {
        return securePreferences.getBoolean(PREFS_BIOMETRIC_FAILURE_COUNT, false)
    }

    override fun saveUsername(username: String) {
        securePreferences.edit {
            putString(PREFS_SAVED_USERNAME, username)
        }
    }

    override fun markLoggedInOnce() {
        securePreferences.edit {
            putBoolean(PREFS_LOGGED_IN_ONCE, true)
        }
    }

    override fun enableSaveUsernameToggle() {
        securePreferences.edit {
            putBoolean(PREFS_SAVE_USERNAME_TOGGLE, true)
        }
    }

    override fun clearSaveUsernameToggle() {
        securePreferences.edit {
            remove(PREFS_SAVE_USERNAME_TOGGLE)
        }
    }

    /**
     * Returns null when nothing was saved or after clearSavedUsername.
     */
    override fun getSavedUsername(): String? {
        return securePreferences.getString(PREFS_SAVED_USERNAME, null)
    }

    override fun setAutoBiometricScanEnabled(value: Boolean) {
        securePreferences.edit {
            putBoolean(PREFS_AUTO_BIOMETRIC_SCAN_ENABLED, value)
        }
    }

    /**
     * Defaults to true, so auto scan counts as enabled until setAutoBiometricScanEnabled(false)
     * writes the key.
     */
    override fun isAutoBiometricScanEnabled(): Boolean {
        return securePreferences.getBoolean(PREFS_AUTO_BIOMETRIC_SCAN_ENABLED, true)
    }

    /**
     * Tracks the dismissal, which is separate from the suggestion flag under
     * PREFS_BIO_ENROLL_SUGGESTION_FLAG. Neither method here clears the dismissal.
     */
    override fun isBioEnrollSuggestionDismissed(): Boolean {
        return securePreferences.getBoolean(PREFS_BIO_ENROLL_SUGGESTION_DISMISSAL, false)
    }

    override fun dismissBiometricEnrollSuggestion() {
        securePreferences.edit {
            putBoolean(PREFS_BIO_ENROLL_SUGGESTION_DISMISSAL, true)
        }
    }

    override fun setBioEnrollSuggestionFlag() {
        securePreferences.edit {
            putBoolean(PREFS_BIO_ENROLL_SUGGESTION_FLAG, true)
        }
    }

    /**
     * Not part of the AuthManager overrides, so it is reachable only through this concrete class.
     * Reports false until setBioEnrollSuggestionFlag runs, and again after
     * clearBioEnrollSuggestionFlag.
     */
    fun isBioEnrollSuggestionFlagSet(): Boolean {
        return securePreferences.getBoolean(PREFS_BIO_ENROLL_SUGGESTION_FLAG, false)
    }

    override fun clearBioEnrollSuggestionFlag() {
        securePreferences.edit {
            remove(PREFS_BIO_ENROLL_SUGGESTION_FLAG)
        }
    }

    override fun saveBiometricDataChunk(data: TokenExchangeResponse) {
        // Encoding and decoding must use the same DateComparisons.createJson(false) configuration, or
        // stored chunks will not read back.
        val json = DateComparisons.createJson(false).encodeToString(TokenExchangeResponse.serializer(), data)
        securePreferences.edit {
            putString(PREFS_BIOMETRIC_DATA_CHUNK, json)
        }
    }

    /**
     * Returns null both when the key is absent and when the stored JSON fails to decode. Callers
     * cannot tell the two cases apart.
     */
    override fun getBiometricDataChunk(): TokenExchangeResponse? {
        return try {
            securePreferences.getString(PREFS_BIOMETRIC_DATA_CHUNK, null)?.let {
                DateComparisons.createJson(false).decodeFromString(TokenExchangeResponse.serializer(), it)
            }
        } catch (_: Exception) { null }
    }

    override fun clearBiometricDataChunk() {
        securePreferences.edit {
            remove(PREFS_BIOMETRIC_DATA_CHUNK)
        }
    }

    /**
     * Checks only that the key exists. It can report true while getBiometricDataChunk returns
     * null, if the stored string no longer decodes.
     */
    override fun hasBiometricDataChunk(): Boolean {
        return securePreferences.contains(PREFS_BIOMETRIC_DATA_CHUNK)
    }

    override fun setUsingBiometricsSession(value: Boolean) {
        securePreferences.edit {
            putBoolean(PREFS_SESSION_USING_BIOMETRICS, value)
        }
    }

    /**
     * Uses the same createJson(false) configuration as getBiometricsEnrollmentData, so the stored
     * string reads back. The data is kept under the key named "directory".
     */
    override fun saveBiometricsEnrollment(data: BiometricsEnrollmentData) {
        val json = DateComparisons.createJson(false).encodeToString(BiometricsEnrollmentData.serializer(), data)
        securePreferences.edit {
            putString(PREFS_BIOMETRIC_DIRECTORY, json)
        }
    }

    /**
     * Any decode failure yields null, just as a missing key does.
     */
    override fun getBiometricsEnrollmentData(): BiometricsEnrollmentData? {
        return try {
            securePreferences.getString(PREFS_BIOMETRIC_DIRECTORY, null)?.let {
                DateComparisons.createJson(false).decodeFromString(BiometricsEnrollmentData.serializer(), it)
            }
        } catch (_: Exception) { null }
    }

    override fun clearBiometricDirectoryData() {
        securePreferences.edit {
            remove(PREFS_BIOMETRIC_DIRECTORY)
        }
    }

    /**
     * Like hasBiometricDataChunk, this tests presence, not whether the stored value decodes.
     */
    override fun hasBiometricDirectoryData(): Boolean {
        return securePreferences.contains(PREFS_BIOMETRIC_DIRECTORY)
    }

    /**
     * The only write to bankPreferences in this class. Reading this flag from securePreferences
     * would always miss it.
     */
    override fun setPrivateBankCustomer(isPrivate: Boolean) {
        bankPreferences.edit {
            putBoolean(PREFS_PRIVATE_BANK_CUSTOMER, isPrivate)
        }
    }

    /**
     * These strings are the stored preference keys. Renaming a value orphans data already saved
     * under the old key on existing installs.
     */
    companion object {
        const val PREFS_AUTO_BIOMETRIC_SCAN_ENABLED = "enable_auto_biometric_scan"
        const val PREFS_SAVED_USERNAME = "save_username_id_string_key"
        const val PREFS_BIOMETRIC_FAILURE_COUNT = "biometric_failure_count_key"
        const val PREFS_SAVE_USERNAME_TOGGLE = "save_username_toggle_key"
        const val PREFS_LOGGED_IN_ONCE = "user_has_logged_in_once"
        const val PREFS_BIO_ENROLL_SUGGESTION_DISMISSAL = "bio_enroll_suggestion_dismissal_flag_key"
        const val PREFS_BIO_ENROLL_SUGGESTION_FLAG = "bio_enroll_suggestion_flag_key"
        const val PREFS_BIOMETRIC_DATA_CHUNK = "biometric_data_chunk_key"
        const val PREFS_SESSION_USING_BIOMETRICS = "session_using_biometrics_key"
        const val PREFS_BIOMETRIC_DIRECTORY = "biometric_directory_data_key"
        const val PREFS_PRIVATE_BANK_CUSTOMER = "private_bank_customer"
    }

    /**
     * Read only in initiateOAuthFlow. Property initializers run when the object is constructed, so
     * the field is set before any method can run, even though it is declared last.
     */
    private val featureFlags: FFLDProvider = FFLDManager
}
