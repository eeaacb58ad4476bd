/*
 * Holds the login session and biometric settings as flows, and moves them through login, logout,
 * token refresh and biometric enrollment. authState carries status, login method, session and
 * username; biometricState is seeded once from the repository; two SharedFlows carry one-off
 * effects and events. Public methods launch coroutines on authScope that call a use case from
 * authUseCases and then update the state flows or emit an effect. The interceptor built by
 * buildAuthInterceptor reads the current tokens under stateLock, refreshes them shortly before
 * expiry, and calls logout when the refresh reports invalid credentials.
 */
package com.brarario.core.authnetwork.auth2

import android.webkit.CookieManager
import authstate.AuthState
import authstate.BiometricState
import authstate.UserSession
import com.brarario.core.authnetwork.auth2.BiometricState as AuthEffect
import authstorage.AuthStorage
import com.brarario.core.authnetwork.AuthNetworkRepository
import com.brarario.core.authnetwork.auth2.model.AuthEvent
import com.brarario.core.authnetwork.auth2.model.LoginMethod
import com.brarario.core.authnetwork.auth2.model.LoginStatus
import com.brarario.core.authnetwork.auth2.model.LogoutReason
import com.brarario.core.authnetwork.auth2.usecases.AuthStep
import com.brarario.core.authnetwork.auth2.usecases.BiometricStep
import com.brarario.core.authnetwork.auth2.usecases.LoginResult
import com.brarario.core.authnetwork.auth2.usecases.TokenRefreshUseCase
import com.brarario.core.authnetwork.util.CoreAuthFeatureFlagProvider
import com.brarario.core.authnetwork.util.CoreAuthIntFeatureFlagKeys
import com.brarario.core.contract.auth.model.AccessClaims
import com.brarario.core.contract.auth.model.BiometricPromptHost
import com.brarario.core.contract.auth.model.BiometricType
import com.brarario.core.contract.util.Either
import com.brarario.feature.featureflags.FFLDManager
import java.lang.ref.WeakReference
import java.net.HttpCookie
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.BufferOverflow

class FTBAuth(
    authNetworkRepository: AuthNetworkRepository,
    private val authUseCases: FTBAuthUseCases
) : AuthSession {

    /**
     * The same repository object, used through its AuthStorage type for persisted settings and
     * cookies.
     */
    private val authRepository: AuthStorage = authNetworkRepository

    private val authState = MutableStateFlow(AuthState(username = authNetworkRepository.getSavedUsername()))
    val currentAuthState: StateFlow<AuthState> = authState
    /**
     * With no replay, an effect emitted while nothing collects is not delivered. One extra buffer
     * slot plus DROP_OLDEST means emit never suspends: a slow collector sees only the newest
     * pending effect.
     */
    private val authEffects = MutableSharedFlow<AuthEffect>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val authEffectsFlow: SharedFlow<AuthEffect> = authEffects
    private val authEvents = MutableSharedFlow<AuthEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val authEventsFlow: SharedFlow<AuthEvent> = authEvents
    /**
     * Each field is read from the repository only at construction. After that it changes only
     * through the update calls in this class.
     */
    private val biometricState = MutableStateFlow(
        BiometricState(
            enrollSuggestionFlagSet = authNetworkRepository.isBioEnrollSuggestionFlagSet(),
            hasFailureCount = authNetworkRepository.hasBiometricFailureCount(),
            isEnrolled = authNetworkRepository.getBiometricsEnrollmentData() != null,
            autoScanEnabled = authNetworkRepository.isAutoBiometricScanEnabled()
        )
    )
    val biometricStateFlow: StateFlow<BiometricState> = biometricState

    /**
     * Because of SupervisorJob, a failing login or logout coroutine does not cancel the other jobs
     * in this scope.
     */
    private val authScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val featureFlags: CoreAuthFeatureFlagProvider = CoreAuthFeatureFlagProvider(authScope)

    /**
     * Set inside the logout coroutine just before the status becomes LOGGED_OUT, so observers of
     * that status can read the reason.
     */
    var logoutReason: LogoutReason? = null
        private set

    // A missing flag gives the default of the enum entry with that flag key
    private val refreshIntervalMinutes: Int = CoreAuthIntFeatureFlagKeys.REFRESH_INTERVAL.flagKey.let { flagKey ->
        featureFlags.intFlags[flagKey] ?: CoreAuthIntFeatureFlagKeys.entries.first { it.flagKey == flagKey }.defaultValue
    }

    /**
     * Taken only by the interceptor. This serialises requests, so a second request waits for a
     * running refresh and then reads the already refreshed tokens from authState instead of
     * refreshing again.
     */
    private val stateLock = ReentrantLock()

    /**
     * Every branch calls onResult once and counts the latch down once, so a caller waiting on the
     * latch is released on each path.
     */
    override fun buildAuthInterceptor(): AuthRequestInterceptor = AuthRequestInterceptor { latch, onResult ->
        val currentFlags = featureFlags.enabledFlags
        val enableTokenRefresh = currentFlags["digital-client-token-refresh-enabled"] ?: false
        stateLock.lock()
        val tokenPair = authState.value.session?.tokens
        // With no session, the request gets a null token and no refresh is attempted.
        if (tokenPair == null) {
            onResult(null)
            latch.countDown()
        } else {
            val expiryMillis = tokenPair.expiry.time
            val nowMillis = Date().time
            val refreshThresholdMillis = refreshIntervalMinutes * 60 * 1000
            // The token passes through unchanged unless refresh is enabled and now lies in the
            // window [expiry minus threshold, expiry). Example: with 5 minutes, the threshold is
            // 300000 ms. A token expiring in 10 minutes passes, one expiring in 2 minutes is
            // refreshed, and an expired one passes as is.
            if (expiryMillis - refreshThresholdMillis > nowMillis || nowMillis >= expiryMillis || !enableTokenRefresh) {
                onResult(tokenPair.accessToken)
                latch.countDown()
            } else {
                // The refresh runs blocking while the lock is held
                runBlocking {
                    val result = authUseCases.tokenRefresh.execute(tokenPair)
                    // On any failure the old access token is still returned. With
                    // InvalidCredentials, logout only launches a coroutine, so this request
                    // proceeds before the session is cleared.
                    when (result) {
                        is Either.Failure -> when (result.error) {
                            is TokenRefreshUseCase.RefreshOutcome.InvalidCredentials -> logout(
                                LogoutReason.UNAUTHORIZED
                            )

                            else -> {
                            }
                        }.also {
                            onResult(tokenPair.accessToken)
                        }

                        is Either.Success -> {
                            val refreshedTokens = result.value
                            // Only the tokens are replaced; status, claims and cookie stay. If the
                            // session became null meanwhile, it stays null.
                            authState.update { state ->
                                state.copy(
                                    session = state.session?.copy(
                                        tokens = refreshedTokens
                                    )
                                )
                            }
                            onResult(refreshedTokens.accessToken)
                        }
                    }
                    latch.countDown()
                }
            }
        }
        stateLock.unlock()
    }

    /**
     * Written when biometric auth fails with AuthStep.Complete, and passed into the next
     * biometricAuth call.
     */
    private var lastAuthDate: Date? = null

    val biometricType: BiometricType = BiometricType.FINGERPRINT

    override fun setAuthenticated(isAuthenticated: Boolean) {
        // Persists the flag first, then mirrors it in biometricState so collectors see the saved
        // value.
        authRepository.setAutoBiometricScanEnabled(isAuthenticated)
        biometricState.update { it.copy(autoScanEnabled = isAuthenticated) }
    }

    fun getSessionCookie(): HttpCookie? {
        // Looks for a cookie named "PF" in the repository's cookie store. It returns null when the
        // store or that cookie is absent.
        return authRepository.cookieManager.cookieStore
            ?.cookies
            ?.firstOrNull { cookie -> cookie.name == "PF" }
    }

    override fun resetSession() {
        // Only dismisses the enrollment suggestion in storage; no flow is updated here.
        authRepository.dismissBiometricEnrollSuggestion()
    }

    override fun logout(reason: LogoutReason) {
        authScope.launch {
            // LOGGING_OUT is published before the network call, so observers can react while
            // logout is in progress.
            authState.update { it.copy(status = LoginStatus.LOGGING_OUT) }
            val tokenPair = authState.value.session?.tokens
            // Server logout, cookie clearing and the feature flag user context reset happen only
            // when tokens exist. The local state is cleared in either case.
            if (tokenPair != null) {
                authUseCases.logout.execute(tokenPair)
                clearCookies()
                FFLDManager.clearUserContext()
            }
            logoutReason = reason
            authState.update { it.copy(status = LoginStatus.LOGGED_OUT, method = null, session = null) }
        }
    }

    private suspend fun clearCookies() {
        // Suspends until the callback wrapping this continuation resumes it; the Boolean it
        // carries is discarded.
        suspendCoroutine<Boolean> { result ->
            CookieManager.getInstance().removeAllCookies(AuthContinuationValueCallback<Boolean>(result))
        }
    }

    override fun loginWithUserPass(username: String, password: String) {
        authScope.launch {
            authState.update { it.copy(status = LoginStatus.LOGGING_IN) }
            // Cookies are cleared before the credentials are sent, so the login starts without
            // cookies from an earlier session.
            clearCookies()
            val result = authUseCases.userPassAuth.execute(username, password)
            when (result) {
                is Either.Failure -> {
                    val failure = result.error
                    // The status is reset before the failure effect is emitted, so a collector
                    // reacting to the effect already sees LOGGED_OUT.
                    authState.update { it.copy(status = LoginStatus.LOGGED_OUT) }
                    val state = when(failure) {
                        is LoginResult.Success -> AuthEffect.AuthFailure.LoginDisabled.INSTANCE
                        is LoginResult.Loading -> AuthEffect.AuthFailure.InvalidCredentials(failure.loading)
                        else -> AuthEffect.AuthFailure.OtherFailure.INSTANCE
                    }
                    authEffects.emit(state)
                }
                is Either.Success -> {
                    val tokenPair = result.value
                    authState.update {
                        // The session bundles the token pair, claims built from it (a missing
                        // claims token becomes an empty idToken) and the session cookie read right
                        // after login.
                        it.copy(
                            status = LoginStatus.LOGGED_IN,
                            method = LoginMethod.USER_PASS,
                            session = UserSession(
                                tokens = tokenPair,
                                claims = AccessClaims(
                                    accessToken = tokenPair.accessToken,
                                    idToken = tokenPair.claimsToken.orEmpty()
                                ),
                                cookie = getSessionCookie()
                            )
                        )
                    }
                }
            }
        }
    }

    override fun loginWithBiometrics(biometricHost: WeakReference<BiometricPromptHost>) {
        // Enrollment is taken from biometricState, not re-read from storage, so it reflects
        // enrollInBiometrics and unenrollFromBiometrics in this instance.
        val hasBio = biometricState.value.isEnrolled
        if (hasBio) {
            authScope.launch {
                authState.update { it.copy(status = LoginStatus.LOGGING_IN) }
                clearCookies()
                val result = authUseCases.biometricAuth.execute(lastAuthDate, biometricHost)
                when (result) {
                    is Either.Failure -> {
                        val failure = result.error
                        authState.update { it.copy(status = LoginStatus.LOGGED_OUT) }
                        val state = when(failure) {
                            is AuthStep.Pause -> AuthEffect.Unavailable.NeedsDeviceEnrollment.INSTANCE
                            is AuthStep.Prompt -> null
                            is AuthStep.Reset -> AuthEffect.Unavailable.NeedsUserEnrollment.INSTANCE
                            is AuthStep.Resume -> AuthEffect.Unavailable.DeviceUnsupported.INSTANCE
                            is AuthStep.Finish -> AuthEffect.Unavailable.UserFailedScan.INSTANCE
                            is AuthStep.Submit -> AuthEffect.Unavailable.BlockedUntilDeviceUnlock.INSTANCE
                            is AuthStep.Verify -> AuthEffect.Unavailable.BlockedTemporarily.INSTANCE
                            is AuthStep.Unlock -> AuthEffect.Unavailable.SecurityUpdateRequired.INSTANCE
                            is AuthStep.Complete -> {
                                lastAuthDate = Date()
                                AuthEffect.Unavailable.BlockedUntilLogin.INSTANCE
                            }
                            else -> AuthEffect.Unavailable.Other.INSTANCE
                        }
                        if (state != null) {
                            authEffects.emit(state)
                        }
                    }
                    is Either.Success -> {
                        val tokenPair = result.value
                        authState.update {
                            it.copy(
                                status = LoginStatus.LOGGED_IN,
                                method = LoginMethod.BIOMETRICS,
                                session = UserSession(
                                    tokens = tokenPair,
                                    claims = AccessClaims(
                                        accessToken = tokenPair.accessToken,
                                        idToken = tokenPair.claimsToken.orEmpty()
                                    ),
                                    cookie = getSessionCookie()
                                )
                            )
                        }
                    }
                }
            }
        } else {
            // When not enrolled, the status is left unchanged, and both an effect and an
            // enrollment prompt event are emitted.
            authScope.launch {
                authEffects.emit(AuthEffect.Unavailable.NeedsUserEnrollment.INSTANCE)
                authEvents.emit(AuthEvent.PROMPT_BIOMETRIC_ENROLLMENT)
            }
        }
    }

    override fun cancelBiometricPrompt() {
        val tokens = authState.value.session?.tokens
        if (tokens != null) {
            val expiryMillis = tokens.expiry.time
            val nowMillis = Date().time
            // A token whose expiry equals the current millisecond counts as expired. An unexpired
            // token keeps the session and does nothing.
            val expired = expiryMillis - nowMillis <= 0
            if (expired) {
                logout(LogoutReason.TIMEOUT)
            }
        } else {
            // Cancelling with no session at all logs out with INVALID_AUTH_STATE.
            logout(LogoutReason.INVALID_AUTH_STATE)
        }
    }

    override fun enrollInBiometrics(biometricHost: WeakReference<BiometricPromptHost>) {
        authScope.launch {
            val enrollment = authUseCases.biometricEnrollment
            // The access token and claims may be null here; they are handed to the use case as
            // they are.
            val result = enrollment.execute(
                accessToken = authState.value.session?.tokens?.accessToken,
                claims = authState.value.session?.claims,
                biometricHost = biometricHost
            )
            when (result) {
                is Either.Failure -> {
                    val error = result.error
                    val state = when(error) {
                        is BiometricStep.Done -> UserNotEligible.INSTANCE
                        else -> OtherUnavailable.INSTANCE
                    }
                    authEffects.emit(state)
                }
                is Either.Success -> {
                    val claims = authState.value.session?.claims
                    // Success changes state only when the session has claims with a username;
                    // otherwise enrollment is not recorded here.
                    if (claims != null) {
                        val username = claims.username
                        if (username != null) {
                            biometricState.update { it.copy(isEnrolled = true) }
                            authState.update { it.copy(username = username) }
                        }
                    }
                }
            }
        }
    }

    override fun unenrollFromBiometrics() {
        // The server call runs asynchronously, and the local clearing below happens at once.
        // isEnrolled becomes false whatever the server result.
        authScope.launch {
            authUseCases.biometricUnEnrollment.execute(authState.value.session?.tokens?.accessToken)
        }
        authRepository.clearSavedUsername()
        authRepository.clearSaveUsernameToggle()
        biometricState.update { it.copy(isEnrolled = false) }
    }
}
