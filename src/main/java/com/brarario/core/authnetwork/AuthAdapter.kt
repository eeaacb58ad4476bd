/*
 * Connects the app's Authentication contract to one of two sign-in implementations: the legacy
 * AuthenticationViewModel or the FTBAuth flow. A feature flag picks between them and is read once,
 * when the adapter is built. Nearly every member branches on that flag. The new flow's StateFlows
 * and event flows become LiveData, while the legacy branch hands back the view model's own
 * LiveData and repository reads. The first init block wires biometric use cases into the view
 * model and forwards FTBAuth events to prompt LiveData. The second keeps the contract's own
 * MutableLiveData in step with whichever flow is active, routing sessions through onSession and
 * errors through onAuthError.
 */
package com.brarario.core.authnetwork

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.brarario.core.authnetwork.auth2.AuthRequestInterceptor
import com.brarario.core.authnetwork.auth2.BiometricState as AuthEffect
import com.brarario.core.authnetwork.auth2.FTBAuth
import com.brarario.core.authnetwork.auth2.OtherUnavailable
import com.brarario.core.authnetwork.auth2.UserNotEligible
import com.brarario.core.authnetwork.auth2.model.AuthEvent
import com.brarario.core.authnetwork.auth2.model.LoginStatus
import com.brarario.core.authnetwork.auth2.model.LogoutReason
import com.brarario.core.authnetwork.biometric.BiometricUtil
import com.brarario.core.authnetwork.biometric.authentication.AuthenticateBiometricsUseCase
import com.brarario.core.authnetwork.biometric.authentication.BiometricsAuthenticationUseCases
import com.brarario.core.authnetwork.biometric.authentication.GetBiometricAuthChallengeUseCase
import com.brarario.core.authnetwork.biometric.common.ExchangeCodeForTokenUseCase
import com.brarario.core.authnetwork.biometric.common.GetInitiationIdUseCase
import com.brarario.core.authnetwork.biometric.enrollment.EnrollmentRequest
import com.brarario.core.authnetwork.biometric.enrollment.EnrollmentResponse
import com.brarario.core.authnetwork.biometric.enrollment.EnrollmentState
import com.brarario.core.authnetwork.biometric.enrollment.SignBiometricChallengeUseCase
import com.brarario.core.authnetwork.util.CoreAuthFeatureFlagProvider
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.auth.model.AccessClaims
import com.brarario.core.contract.auth.model.AuthError
import com.brarario.core.contract.auth.model.BiometricAuthPrompt
import com.brarario.core.contract.auth.model.BiometricDeviceConfigurationChangedPrompt
import com.brarario.core.contract.auth.model.BiometricInfoPrompt
import com.brarario.core.contract.auth.model.BiometricPromptHost
import com.brarario.core.contract.auth.model.BiometricType
import com.brarario.core.contract.auth.model.ErrorDetail
import com.brarario.core.contract.auth.model.TokenExchangeResponse
import com.brarario.feature.featureflags.FFLDManager
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Encode
import event.Event
import java.lang.ref.WeakReference
import java.net.HttpCookie
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Both dependencies are held for the adapter's whole life, and viewModel is internal, so it is
 * visible within the module.
 */
class AuthAdapter(
    internal val viewModel: AuthenticationViewModel,
    private val auth: FTBAuth,
) : Authentication {

    /**
     * Read once, with false when the flag has no value, so one adapter instance stays on the same
     * flow for its whole life; every branch below tests this value.
     */
    private val newAuthEnabled = FFLDManager.enabledFor("digital-client-new-auth", false)

    /**
     * Backing LiveData for the new flow only; the legacy branch of each matching getter returns
     * the view model's own counterpart instead.
     */
    private val biometricInfoPrompt = MutableLiveData<Event<BiometricInfoPrompt>>()
    private val biometricErrorPrompt = MutableLiveData<Event<BiometricInfoPrompt>>()
    private val biometricResultCode = MutableLiveData<Event<Int>>()
    private val biometricIntent = MutableLiveData<Event<Intent>>()
    private val biometricConfigChangedPrompt = MutableLiveData<Event<BiometricDeviceConfigurationChangedPrompt>>()
    private val biometricCode = MutableLiveData<Event<Int>>()
    private val errorDetail = MutableLiveData<Event<ErrorDetail>>()
    private val biometricAuthPrompt = MutableLiveData<Event<BiometricAuthPrompt>>()
    private val deviceBiometricConfigChangedPrompt = MutableLiveData<Event<BiometricDeviceConfigurationChangedPrompt>>()

    // True while the new auth flow is logging in or logging out
    private val loggingInFlag: LiveData<Boolean> =
        auth.currentAuthState.map { it.status == LoginStatus.LOGGING_IN || it.status == LoginStatus.LOGGING_OUT }
            .distinctUntilChanged()
            .asLiveData()

    init {
        // Wire the biometric enrollment and authentication use cases into the legacy view model
        val repository = viewModel.authRepository
        val biometricUtil = viewModel.biometricUtil
        val logger = viewModel.logger
        // Each enrollment step gets the view model's own repository, biometric utility and logger,
        // so enrollment runs against the same repository the legacy getters below read.
        viewModel.biometricEnrollment.finishEnrollment(
            repository,
            EnrollmentState(
                EnrollmentRequest(repository),
                SignBiometricChallengeUseCase(biometricUtil, logger),
                EnrollmentResponse(repository),
            ),
        )
        val authConfig = viewModel.networkConfig
        // The authentication steps are bundled in the constructor order initiation ID, challenge,
        // signing, biometric authentication, code-for-token exchange. The signing step is a
        // separate SignBiometricChallengeUseCase instance built from the same utility and logger.
        // The token exchange gets the client ID with a colon appended, base64-encoded.
        viewModel.biometricAuthenticator.notifyResult(
            BiometricsAuthenticationUseCases(
                GetInitiationIdUseCase(repository, authConfig.clientId),
                GetBiometricAuthChallengeUseCase(repository),
                SignBiometricChallengeUseCase(biometricUtil, logger),
                AuthenticateBiometricsUseCase(repository),
                ExchangeCodeForTokenUseCase(repository, (authConfig.clientId + ":").base64Encode()),
            ),
        )
        // Replaces the view model's feature flag provider with one bound to the view model's own
        // coroutine scope.
        viewModel.featureFlagProvider = CoreAuthFeatureFlagProvider(viewModel.coroutineScope)

        // A Main scope with a SupervisorJob, so a failure in one child coroutine does not cancel
        // the others. LiveData.value may only be set on the main thread, which Dispatchers.Main
        // provides.
        val eventScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        // Forward auth events of the new auth flow to the prompt live data
        eventScope.launch {
            // Each event posts a fresh Event wrapper to one LiveData, replacing its previous
            // value. PROMPT_DEVICE_BIOMETRIC_ENROLLMENT and DEVICE_BIOMETRIC_CONFIGURATION_CHANGED
            // both post the same shared deviceBiometricEnrollmentPrompt object.
            auth.authEventsFlow.collect { event ->
                when (event) {
                    AuthEvent.BIOMETRICS_BLOCKED ->
                        biometricInfoPrompt.value = Event(BiometricInfoPrompt(2131952216, 2131952219, 2131952218))
                    AuthEvent.PROMPT_BIOMETRIC_ENROLLMENT ->
                        biometricErrorPrompt.value = Event(BiometricInfoPrompt(2131952216, 2131952219, 2131952218))
                    AuthEvent.BIOMETRICS_DISABLED ->
                        biometricErrorPrompt.value = Event(BiometricInfoPrompt(2131952272, 2131952270, 2131952271))
                    AuthEvent.PROMPT_DEVICE_BIOMETRIC_ENROLLMENT ->
                        deviceBiometricConfigChangedPrompt.value = Event(deviceBiometricEnrollmentPrompt)
                    AuthEvent.DEVICE_BIOMETRIC_CONFIGURATION_CHANGED ->
                        deviceBiometricConfigChangedPrompt.value = Event(deviceBiometricEnrollmentPrompt)
                }
            }
        }
    }

    /**
     * One shared prompt whose action lambda does nothing; it is reused for every device-enrollment
     * and configuration-change event.
     */
    private val deviceBiometricEnrollmentPrompt =
        BiometricDeviceConfigurationChangedPrompt(2131952231, 2131952228, 2131952235) {}

    /**
     * Each access builds a new LiveData from biometricStateFlow, so an observer must keep and
     * observe the instance it received rather than reading the property again.
     */
    val enableAutoBiometricScan: LiveData<Boolean?>
        get() = if (newAuthEnabled) {
            auth.biometricStateFlow.asLiveData().map { it.autoScanEnabled }
        } else {
            viewModel.biometricEnabledView
        }

    /**
     * A synchronous snapshot. The new flow reads the StateFlow's current autoScanEnabled, while
     * the legacy flow counts biometrics as enabled when the repository holds a biometric data
     * chunk.
     */
    fun isBiometricsEnabled(): Boolean {
        return if (newAuthEnabled)
            auth.biometricStateFlow.value.autoScanEnabled
        else viewModel.authRepository.hasBiometricDataChunk()
    }

    /**
     * Returns deviceBiometricConfigChangedPrompt, which the event collector fills, or the view
     * model's config-changed prompt event.
     */
    fun getDeviceBiometricConfigChangedPrompt(): LiveData<out Event<BiometricDeviceConfigurationChangedPrompt?>?> {
        return if (newAuthEnabled) deviceBiometricConfigChangedPrompt else viewModel.biometricConfigChangedPromptEventView
    }

    /**
     * The new flow wraps isEnrolled from every biometric state emission in a new Event, including
     * emissions where only other fields of the state changed.
     */
    val enrolledInBiometrics: LiveData<out Event<Boolean?>>
        get() = if (newAuthEnabled) {
            auth.biometricStateFlow.asLiveData().map { Event(it.isEnrolled) }
        } else {
            viewModel.biometricAuthResultEventView
        }

    /**
     * This returns biometricConfigChangedPrompt, a different LiveData from
     * deviceBiometricConfigChangedPrompt above. Its legacy branch returns
     * biometricConfigChangedEventView rather than biometricConfigChangedPromptEventView.
     */
    fun getBiometricDeviceCredentialsChangedPrompt(): LiveData<out Event<BiometricDeviceConfigurationChangedPrompt?>?> {
        return if (newAuthEnabled) biometricConfigChangedPrompt else viewModel.biometricConfigChangedEventView
    }

    /**
     * rememberMe reaches only the legacy login, since loginWithUserPass takes just username and
     * password. The legacy call is launched in the view model's scope, so signIn returns before
     * that login finishes.
     */
    fun signIn(username: String, password: String, rememberMe: Boolean) {
        if (newAuthEnabled) {
            auth.loginWithUserPass(username, password)
        } else {
            viewModel.coroutineScope.launch { viewModel.loginWithCredentials(username, password, rememberMe) }
        }
    }

    /**
     * In the new flow this does nothing; only the legacy repository keeps the user ID.
     */
    fun settingsSignIn(username: String?) {
        if (newAuthEnabled) {
            return
        }

        with(viewModel.authRepository) {
            // A null username saves nothing.
            username?.let { saveUsername(it) }
        }
    }

    /**
     * In the new flow this gives the claims of the current session, null whenever there is no
     * session, as a new LiveData on each access.
     */
    val accessClaims: LiveData<AccessClaims?>
        get() = if (newAuthEnabled) {
            auth.currentAuthState.asLiveData().map { it.session?.claims }
        } else {
            viewModel.accessClaims
        }

    /**
     * A snapshot, not observed. The new flow takes the session cookie; the legacy flow takes the
     * first cookie named "PF" in the cookie manager's store, or null when there is no store or no
     * such cookie.
     */
    val pinGoldXidAuthCookie: HttpCookie?
        get() = if (newAuthEnabled) {
            auth.currentAuthState.value.session?.cookie
        } else {
            viewModel.authRepository.cookieManager.cookieStore?.cookies?.firstOrNull { it.name == "PF" }
        }

    fun getBiometricAuthPromptEvent(): LiveData<out Event<BiometricAuthPrompt?>?> {
        return if (newAuthEnabled) biometricAuthPrompt else viewModel.biometricPromptEventView
    }

    /**
     * The legacy flow sets both the repository's biometrics-session flag and the biometricEnabled
     * LiveData, so the stored setting and the observed view change together.
     */
    fun setBiometricSettingChecked(enable: Boolean) {
        if (newAuthEnabled) {
            auth.setAuthenticated(enable)
        } else {
            with(viewModel) {
                authRepository.setUsingBiometricsSession(enable)
                biometricEnabled.value = enable
            }
        }
    }

    /**
     * The new flow asks FTBAuth to build an interceptor on every access; the legacy flow wraps the
     * view model's requestAction.
     */
    val apiAuthRequestInterceptor: AuthRequestInterceptor
        get() = if (newAuthEnabled)
            auth.buildAuthInterceptor()
        else AuthRequestInterceptor(viewModel.requestAction)

    /**
     * Every new-flow effect is mapped by toAuthError and wrapped in an Event. For example, an
     * InvalidCredentials effect with isReachingAttemptLimit true arrives as
     * Event(AuthError.UserPassAuth.InvalidCredentials(true)).
     */
    val authError: LiveData<Event<AuthError?>>
        get() = if (newAuthEnabled) {
            auth.authEffectsFlow.asLiveData().map { Event<AuthError?>(toAuthError(it)) }
        } else {
            viewModel.authErrorEventView
        }

    override val userId: String?
        get() = if (newAuthEnabled)
            // FTBAuth's state reads the saved user ID only when it is built; one saved since (by
            // storeUsername, into the same repository) comes first.
            viewModel.authRepository.getSavedUsername() ?: auth.currentAuthState.value.username
        else viewModel.authRepository.getSavedUsername()

    /**
     * The new flow builds a TokenExchangeResponse from the session's access token, refresh token
     * and expiresAt, leaving its last two fields null. No session, or no tokens, gives null.
     */
    val signingInTokens: LiveData<TokenExchangeResponse?>
        get() = if (newAuthEnabled) {
            auth.currentAuthState.asLiveData().map { authState ->
                authState.session?.tokens?.let {
                    TokenExchangeResponse(it.accessToken, it.refreshToken, it.expiresAt, null, null)
                }
            }
        } else {
            viewModel.tokenExchange
        }

    val biometricEnrollmentPromptDismissalFlag: LiveData<out Event<Boolean?>>
        get() = if (newAuthEnabled) {
            // Wraps enrollSuggestionFlagSet of each biometric state emission in a new Event.
            auth.biometricStateFlow.asLiveData().map { Event(it.enrollSuggestionFlagSet) }
        } else {
            viewModel.statusEventView
        }

    /**
     * The new-flow callback ignores its Boolean and always logs out with UNAUTHORIZED.
     * onSessionCheck hands this same value to the network layer.
     */
    val authRequired: (Boolean) -> Unit
        get() = if (newAuthEnabled) {
            { _: Boolean -> auth.logout(LogoutReason.UNAUTHORIZED) }
        } else {
            viewModel.authRequired
        }

    /**
     * The new flow checks only enrollment and the failure count. The legacy flow needs all of:
     * directory data, no failure count, a saved username, a data chunk, and a login status outside
     * the five listed (a null status also passes). For example, with all data present a TIMEOUT
     * status gives true, while LOGIN gives false.
     */
    val isBiometricLoginAvailable: Boolean
        get() = if (newAuthEnabled) {
            auth.biometricStateFlow.value.isEnrolled && !auth.biometricStateFlow.value.hasFailureCount
        } else {
            val repository = viewModel.authRepository
            repository.hasBiometricDirectoryData() && !repository.hasBiometricFailureCount() && repository.getSavedUsername() != null &&
                viewModel.authRepository.hasBiometricDataChunk() &&
                viewModel.loginStatus !in listOf(
                    Authentication.LoginStatus.DIRECT_LOGOUT,
                    Authentication.LoginStatus.LOGIN,
                    Authentication.LoginStatus.BIOMETRIC_LOGIN,
                    Authentication.LoginStatus.LOGIN_FAILED,
                    Authentication.LoginStatus.BIOMETRIC_LOGIN_FAILED,
                )
        }

    fun getShowBiometricInfo(): LiveData<out Event<BiometricInfoPrompt?>?> {
        return if (newAuthEnabled) biometricInfoPrompt else viewModel.biometricInfoPromptEventView
    }

    fun signOut() {
        if (newAuthEnabled) {
            // Passes DIRECT_LOGOUT, the reason of a sign out the user asked for.
            auth.logout(LogoutReason.DIRECT_LOGOUT)
        } else {
            viewModel.logout()
        }
    }

    /**
     * Returns the same loggingInFlag instance on every call, unlike the mapped getters above,
     * which build a new LiveData each time.
     */
    fun getIsLoggingInFlag(): LiveData<out Boolean?> = if (newAuthEnabled) loggingInFlag else viewModel.loadingView

    /**
     * The new flow uses isEnrolled alone and ignores the failure count, unlike
     * isBiometricLoginAvailable.
     */
    val biometricEnabled: Boolean
        get() = if (newAuthEnabled) {
            auth.biometricStateFlow.value.isEnrolled
        } else {
            viewModel.isBiometricEnrolledForUser
        }

    /**
     * Declining in the new flow resets the FTBAuth session; in the legacy flow the view model's
     * own handler runs.
     */
    val biometricEnrollmentPromptDeclineHandler: () -> Unit
        get() = if (newAuthEnabled) {
            { auth.resetSession() }
        } else {
            viewModel.biometricEnrollmentPromptDeclineHandler
        }

    /**
     * In the legacy flow the view model unenrolls first, then both biometric stores in the
     * repository are cleared; the new flow leaves all of this to FTBAuth.
     */
    fun disableBiometrics() {
        if (newAuthEnabled) {
            auth.unenrollFromBiometrics()
        } else {
            viewModel.unEnrollInBiometricAuth()
            with(viewModel.authRepository) {
                clearBiometricDirectoryData()
                clearBiometricDataChunk()
            }
        }
    }

    /**
     * The legacy flow passes the status on unchanged. In the new flow, onSession maps
     * auth.logoutReason back when the session ends, so TIMEOUT becomes LogoutReason.TIMEOUT and
     * then TIMEOUT again, which sets timeout and sessionExpired.
     */
    fun redirectForSignOut(logoutReason: Authentication.LoginStatus) {
        if (newAuthEnabled) {
            // Statuses without a matching LogoutReason sign out as a direct logout.
            val reason = when (logoutReason) {
                Authentication.LoginStatus.DIRECT_LOGOUT -> LogoutReason.DIRECT_LOGOUT
                Authentication.LoginStatus.TIMEOUT -> LogoutReason.TIMEOUT
                Authentication.LoginStatus.UNAUTHORIZED -> LogoutReason.UNAUTHORIZED
                Authentication.LoginStatus.INVALID_AUTH_STATE -> LogoutReason.INVALID_AUTH_STATE
                else -> LogoutReason.DIRECT_LOGOUT
            }
            auth.logout(reason)
        } else {
            viewModel.logoutWithReason(logoutReason)
        }
    }

    fun getBiometricErrorInfo(): LiveData<out Event<BiometricInfoPrompt?>?> {
        return if (newAuthEnabled) biometricErrorPrompt else viewModel.biometricInfoLockoutEventView
    }

    /**
     * The new flow passes the host to FTBAuth. The legacy flow ignores the host and lets
     * BiometricUtil.checkBiometricStatus choose among three actions built on the view model.
     */
    fun signInWithBiometrics(host: WeakReference<BiometricPromptHost>) {
        if (newAuthEnabled) {
            auth.loginWithBiometrics(host)
        } else {
            BiometricUtil.checkBiometricStatus(
                viewModel.biometricUtil,
                ShowBiometricPromptAction(viewModel),
                ShowConfigChangedPromptAction(viewModel),
                ReportBiometricErrorAction(viewModel),
            )
        }
    }

    fun getBiometricResultCode(): LiveData<out Event<Int?>> {
        return if (newAuthEnabled) biometricResultCode else viewModel.messageResIdEventView
    }

    fun resumeSession() {
        if (newAuthEnabled) {
            // A signed-in session that ran out while the app was away ends with TIMEOUT.
            if (auth.currentAuthState.value.status == LoginStatus.LOGGED_IN) {
                // Only a LOGGED_IN state cancels the pending biometric prompt.
                auth.cancelBiometricPrompt()
            }
            // Cleared at once, so in the new flow the true set by refreshSession is reset in the
            // same call.
            refreshing.value = false
        } else {
            // The legacy flow resumes only when a refresh token exists, launching resumingSession
            // in the view model's scope. Without a token nothing runs, and refreshing stays true
            // until onSession next runs.
            viewModel.tokenExchange.value?.refreshToken?.let { refreshToken ->
                viewModel.coroutineScope.launch { viewModel.resumingSession(refreshToken) }
            }
        }
    }

    val activeUserIsNotAuthenticated: LiveData<out Event<Boolean?>>
        get() = if (newAuthEnabled) {
            // True for every status other than LOGGED_IN, including LOGGING_IN and LOGGING_OUT.
            auth.currentAuthState.asLiveData().map { Event(it.status != LoginStatus.LOGGED_IN) }
        } else {
            viewModel.flagEventView
        }

    fun getBiometricIntent(): LiveData<Event<Intent>> {
        return if (newAuthEnabled) biometricIntent else viewModel.intentEventView
    }

    fun getBiometricCode(): LiveData<out Event<Int?>> {
        return if (newAuthEnabled) biometricCode else viewModel.resIdEventView
    }

    /** The enrolment that the reminder's accept starts, through the screen that hosts the biometric prompt (MainActivity). */
    fun getBiometricEnrollmentAction(): () -> Unit = { biometricPromptHost?.let { toggleBiometricEnrollment(it) } }

    /**
     * The legacy job receives only the view model, so only the new flow uses the host.
     */
    fun toggleBiometricEnrollment(host: WeakReference<BiometricPromptHost>) {
        if (newAuthEnabled) {
            auth.enrollInBiometrics(host)
        } else {
            ToggleEnrollBiometricJob(viewModel).run()
        }
    }

    override fun getBiometricType(): BiometricType = if (newAuthEnabled) {
        auth.biometricType
    } else {
        viewModel.biometricUtil.getBiometricType()
    }

    fun getErrorDetail(): LiveData<out Event<ErrorDetail?>> {
        return if (newAuthEnabled) errorDetail else viewModel.errorDetailEventView
    }

    // ---- Authentication: the contract that the app's screens and the network set-up use ----

    /** The screen that hosts the biometric prompt while one is attached. */
    private var biometricPromptHost: WeakReference<BiometricPromptHost>? = null

    /**
     * Contract-side LiveData written by the second init block, onSession and onAuthError; the
     * override methods below hand out these same instances.
     */
    private val loginInProgress = MutableLiveData(false)
    private val loginStatusData = MutableLiveData<Authentication.LoginStatus>()
    private val signedInUser = MutableLiveData<String?>()
    private val sessionData = MutableLiveData<AccessClaims?>()
    private val errorEvents = MutableLiveData<Event<AuthError?>>()
    private val errorMessages = MutableLiveData<String?>()
    private val biometricErrors = MutableLiveData<String>()
    private val biometricFailures = MutableLiveData<String>()
    private val biometricPrompt = MutableLiveData<Boolean>()
    private val reauth = MutableLiveData<String?>()
    private val timeout = MutableLiveData<Boolean>()
    private val unauthorized = MutableLiveData<String?>()
    private val invalidState = MutableLiveData<String?>()
    private val sessionExpired = MutableLiveData<Boolean>()
    private val forcedLogout = MutableLiveData<String?>()
    /**
     * Set true by refreshSession, and cleared by resumeSession in the new flow and by every
     * onSession call.
     */
    private val refreshing = MutableLiveData<Boolean>()

    /**
     * The contract's LiveData follow the active flow from the main thread, whether or not a screen
     * observes them, so their values can also be read directly.
     */
    init {
        // The MutableLiveData fields are declared above this block, so they are initialised before
        // it runs. Dispatchers.Main satisfies LiveData's main-thread rule for setting values, and
        // the SupervisorJob keeps one failing collector from cancelling the others.
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            if (newAuthEnabled) {
                launch {
                    // A StateFlow emits its current state first, so onSession runs at once with
                    // the present session. After that it runs on every state change, not only
                    // session changes, and onSession uses sessionData's previous value to tell a
                    // new session from a repeat.
                    auth.currentAuthState.collect { state ->
                        loginInProgress.value = state.status == LoginStatus.LOGGING_IN || state.status == LoginStatus.LOGGING_OUT
                        onSession(state.session?.claims, state.username)
                    }
                }
                // Every effect goes through toAuthError, so authError and errorEvents share one
                // mapping.
                launch { auth.authEffectsFlow.collect { onAuthError(toAuthError(it)) } }
                // The scan prompt is offered only when auto-scan is on and the user is enrolled.
                launch { auth.biometricStateFlow.collect { biometricPrompt.value = it.autoScanEnabled && it.isEnrolled } }
            } else {
                // observeForever registers these observers with no lifecycle owner, so they stay
                // for the adapter's life. Loading counts as in progress only when the value is
                // true; null gives false.
                viewModel.loadingView.observeForever { loginInProgress.value = it == true }
                // The repository's saved username is the fallback when the legacy claims carry no
                // username.
                viewModel.accessClaims.observeForever { onSession(it, viewModel.authRepository.getSavedUsername()) }
                viewModel.authErrorEventView.observeForever { event -> event?.peekContent()?.let { onAuthError(it) } }
                viewModel.biometricEnabledView.observeForever { biometricPrompt.value = it == true }
                // Only the legacy flow fills biometricErrors, from the message of each non-null
                // error detail.
                viewModel.errorDetailEventView.observeForever { event -> event?.peekContent()?.message?.let { biometricErrors.value = it } }
            }
        }
    }

    /** A session began (claims) or ended (null): sets the status and, on an end, its reason's events. */
    private fun onSession(claims: AccessClaims?, username: String?) {
        // wasSignedIn is read before sessionData is replaced, and it splits calls into four cases:
        // null to claims starts a session, and claims to claims only updates the claims and user.
        // Claims to null ends the session, and null to null only clears refreshing.
        val wasSignedIn = sessionData.value != null
        sessionData.value = claims
        refreshing.value = false
        if (claims != null) {
            // The username in the claims wins; the passed username is only the fallback.
            signedInUser.value = claims.username ?: username
            // Status, flag update and reminder run once per session, on its first claims, not on
            // later token refreshes.
            if (!wasSignedIn) {
                val biometric = if (newAuthEnabled) {
                    auth.currentAuthState.value.method == com.brarario.core.authnetwork.auth2.model.LoginMethod.BIOMETRICS
                } else {
                    viewModel.loginStatus == Authentication.LoginStatus.BIOMETRIC_LOGIN
                }
                // For example, a new-flow sign-in with method BIOMETRICS publishes
                // BIOMETRIC_LOGIN, and any other method publishes LOGIN.
                loginStatusData.value = if (biometric) Authentication.LoginStatus.BIOMETRIC_LOGIN else Authentication.LoginStatus.LOGIN
                // The flags of the user who signed in (their context), read again at this sign-in.
                val tokens = if (newAuthEnabled) {
                    // claimsToken is passed in the ID token position. orEmpty turns missing values
                    // into empty strings, so the flag update runs whenever tokens exist.
                    auth.currentAuthState.value.session?.tokens?.let { it.accessToken to it.claimsToken.orEmpty() }
                } else {
                    viewModel.tokenExchange.value?.let { it.accessToken.orEmpty() to it.idToken.orEmpty() }
                }
                // Without tokens, the feature flags are not updated.
                tokens?.let { (accessToken, idToken) -> FFLDManager.updateWithAuthenticatedUser(accessToken, idToken) }
                // The biometric-enrolment reminder, as LoginWithCredentials posts it in the other flow: a
                // password sign-in of a user who is not enrolled and has not declined it.
                if (newAuthEnabled && !biometric && !auth.biometricStateFlow.value.isEnrolled &&
                    !viewModel.authRepository.isBioEnrollSuggestionDismissed()
                ) {
                    // Posts code 909 on biometricCode, which getBiometricCode hands to observers
                    // in the new flow.
                    biometricCode.value = Event(909)
                }
            }
        } else if (wasSignedIn) {
            // The user is captured before signedInUser is cleared, so the reauth, invalidState and
            // forcedLogout values below still carry who was signed in.
            val user = signedInUser.value
            signedInUser.value = null
            // The new flow reads the reason FTBAuth kept for the logout; the legacy flow uses the
            // view model's status, or DIRECT_LOGOUT when that is null. For example, TIMEOUT sets
            // both timeout and sessionExpired, while DIRECT_LOGOUT only publishes the status.
            val status = if (newAuthEnabled) {
                when (auth.logoutReason) {
                    LogoutReason.TIMEOUT -> Authentication.LoginStatus.TIMEOUT
                    LogoutReason.UNAUTHORIZED -> Authentication.LoginStatus.UNAUTHORIZED
                    LogoutReason.INVALID_AUTH_STATE -> Authentication.LoginStatus.INVALID_AUTH_STATE
                    else -> Authentication.LoginStatus.DIRECT_LOGOUT
                }
            } else {
                viewModel.loginStatus ?: Authentication.LoginStatus.DIRECT_LOGOUT
            }
            loginStatusData.value = status
            when (status) {
                Authentication.LoginStatus.TIMEOUT -> {
                    timeout.value = true
                    sessionExpired.value = true
                }
                Authentication.LoginStatus.UNAUTHORIZED -> {
                    // Not posted to unauthorized: a value there asks MainActivity to sign out as
                    // UNAUTHORIZED, and a kept value would end the next session at its start.
                    reauth.value = user
                    forcedLogout.value = user
                }
                Authentication.LoginStatus.INVALID_AUTH_STATE -> {
                    invalidState.value = user
                    forcedLogout.value = user
                }
                else -> Unit
            }
        }
    }

    /**
     * errorEvents receives every error, and name is the error's simple class name. For example,
     * AuthError.UserPassAuth.InvalidCredentials(false) puts "InvalidCredentials" in errorMessages
     * and LOGIN_FAILED in the status. Biometric errors go to biometricFailures instead, and other
     * errors change no status.
     */
    private fun onAuthError(error: AuthError) {
        errorEvents.value = Event(error)
        val name = error.javaClass.simpleName
        when (error) {
            is AuthError.UserPassAuth -> {
                loginStatusData.value = Authentication.LoginStatus.LOGIN_FAILED
                errorMessages.value = name
            }
            is AuthError.BiometricAuth -> {
                loginStatusData.value = Authentication.LoginStatus.BIOMETRIC_LOGIN_FAILED
                biometricFailures.value = name
            }
            else -> errorMessages.value = name
        }
    }

    /**
     * Marks a refresh in progress before resuming; resumeSession and onSession decide when the
     * flag is cleared.
     */
    override fun refreshSession() {
        refreshing.value = true
        resumeSession()
    }

    /**
     * Signs out a signed-in session. Screens call this once they see the session end; a session
     * that is already ending or ended is left alone, so that no second sign-out starts (each one
     * would end with a new signed-out state, which those screens see again).
     */
    override fun clearSession() {
        if (isAuthenticated()) signOut()
    }

    /**
     * The legacy flow counts a session as authenticated while an access token exists, whatever its
     * expiry; isSessionValid adds the expiry check.
     */
    override fun isAuthenticated(): Boolean = if (newAuthEnabled) {
        auth.currentAuthState.value.status == LoginStatus.LOGGED_IN
    } else {
        viewModel.tokenExchange.value?.accessToken != null
    }

    /**
     * useBiometrics is passed on as signIn's rememberMe.
     */
    override fun loginWithCredentials(username: String, password: String, useBiometrics: Boolean) =
        signIn(username, password, useBiometrics)

    /** On every return to the app: a signed-in session whose token ran out ends with TIMEOUT. */
    override fun resetTimer() {
        if (isAuthenticated() && !isSessionValid()) {
            // TIMEOUT is turned into LogoutReason.TIMEOUT by redirectForSignOut in the new flow,
            // so onSession later sets timeout and sessionExpired.
            redirectForSignOut(Authentication.LoginStatus.TIMEOUT)
        }
    }

    override fun getAccessToken(): String? = if (newAuthEnabled) {
        auth.currentAuthState.value.session?.tokens?.accessToken
    } else {
        viewModel.tokenExchange.value?.accessToken
    }

    override fun setBiometricEnabled(checked: Boolean) = setBiometricSettingChecked(checked)

    /** The signed-in user ID; null while no one is signed in. */
    override fun loginLiveData(): MutableLiveData<String?> = signedInUser

    /**
     * The returned lambda calls refreshSession only when it is invoked, not when it is returned.
     */
    override fun retryAction(): () -> Unit = { refreshSession() }

    /** Told by the network's Authenticator on each 401. */
    override fun onSessionCheck(): ((Boolean) -> Unit)? = authRequired

    override fun biometricErrorLiveData(): MutableLiveData<String> = biometricErrors

    override fun errorLiveData(): MutableLiveData<String?> = errorMessages

    /** An attached host starts biometric sign-in at once when the user's biometric scan is on. */
    override fun attachBiometricPrompt(biometricPromptWeak: WeakReference<BiometricPromptHost>) {
        // The host is stored before the check, so getBiometricEnrollmentAction can use it even
        // when no sign-in starts here.
        biometricPromptHost = biometricPromptWeak
        // All three must hold: the scan prompt is on, biometric login is available, and no session
        // exists. For example, an enrolled user with auto-scan on and no failures is prompted as
        // soon as the host attaches.
        if (biometricPrompt.value == true && isBiometricLoginAvailable && !isAuthenticated()) {
            signInWithBiometrics(biometricPromptWeak)
        }
    }

    override fun detachBiometricPrompt(biometricPromptWeak: WeakReference<BiometricPromptHost>) {
        // Compares the referents by identity, so only a detach of the stored host clears it; a
        // host that attached later stays in place.
        if (biometricPromptHost?.get() === biometricPromptWeak.get()) {
            biometricPromptHost = null
        }
    }

    override fun biometricPromptLiveData(): MutableLiveData<Boolean> = biometricPrompt

    override fun getAuthInterceptor(): AuthRequestInterceptor = apiAuthRequestInterceptor

    override fun getSessionCookie(): HttpCookie? = pinGoldXidAuthCookie

    /**
     * Locked means a biometric failure count is recorded.
     */
    override fun isLocked(): Boolean = if (newAuthEnabled) {
        auth.biometricStateFlow.value.hasFailureCount
    } else {
        viewModel.authRepository.hasBiometricFailureCount()
    }

    override fun reauthLiveData(): MutableLiveData<String?> = reauth

    override fun timeoutLiveData(): MutableLiveData<Boolean> = timeout

    override fun unauthorizedLiveData(): MutableLiveData<String?> = unauthorized

    override fun invalidStateLiveData(): MutableLiveData<String?> = invalidState

    override fun sessionExpiredLiveData(): MutableLiveData<Boolean> = sessionExpired

    override fun forcedLogoutLiveData(): MutableLiveData<String?> = forcedLogout

    override fun refreshLiveData(): MutableLiveData<Boolean> = refreshing

    override fun loginInProgressLiveData(): MutableLiveData<Boolean> = loginInProgress

    override fun authStateLiveData(): MutableLiveData<Authentication.LoginStatus> = loginStatusData

    /** The signed-in user's access claims. */
    override fun userDataLiveData(): MutableLiveData<AccessClaims?> = sessionData

    /** Each sign-in or session error once, as Event<AuthError>. */
    override fun eventLiveData(): MutableLiveData<Event<AuthError?>> = errorEvents

    /** The session's access claims (null when signed out). */
    override fun getSessionState(): MutableLiveData<AccessClaims?> = sessionData

    /**
     * A missing expiry counts as valid. For example, an expiry one minute ahead returns true, and
     * one a second past returns false. The legacy flow reads the expiry from the stored claims.
     */
    override fun isSessionValid(): Boolean {
        if (!isAuthenticated()) return false
        val expiry = if (newAuthEnabled) {
            auth.currentAuthState.value.session?.tokens?.expiry
        } else {
            sessionData.value?.expirationTime
        }
        return expiry == null || expiry.after(Date())
    }

    /** The signing-out statuses sign out with that reason; the others are only published. */
    override fun setLoginStatus(status: Authentication.LoginStatus) {
        // For example, TIMEOUT calls redirectForSignOut(TIMEOUT), while LOGIN_FAILED is only
        // published.
        when (status) {
            Authentication.LoginStatus.DIRECT_LOGOUT,
            Authentication.LoginStatus.TIMEOUT,
            Authentication.LoginStatus.UNAUTHORIZED,
            Authentication.LoginStatus.INVALID_AUTH_STATE -> redirectForSignOut(status)
            else -> loginStatusData.value = status
        }
    }

    override fun storeUsername(username: String) {
        // Writes to the legacy repository in both flows and also turns on its save-username
        // toggle.
        with(viewModel.authRepository) {
            saveUsername(username)
            enableSaveUsernameToggle()
        }
    }

    override fun biometricFailureLiveData(): MutableLiveData<String> = biometricFailures

    /**
     * Cases are checked top to bottom and the first matching type wins. Any effect not listed
     * becomes AuthError.UserPassAuth.Other, which onAuthError then reports with LOGIN_FAILED
     * status.
     */
    private fun toAuthError(effect: AuthEffect): AuthError = when (effect) {
        is AuthEffect.Unavailable.BlockedTemporarily -> AuthError.BiometricAuth.BlockedTemporarily
        is AuthEffect.Unavailable.BlockedUntilDeviceUnlock -> AuthError.BiometricAuth.BlockedUntilDeviceUnlock
        is AuthEffect.Unavailable.BlockedUntilLogin -> AuthError.BiometricAuth.BlockedUntilLogin
        is AuthEffect.Unavailable.DeviceUnsupported -> AuthError.BiometricAuth.DeviceUnsupported
        is AuthEffect.Unavailable.NeedsDeviceEnrollment -> AuthError.BiometricAuth.NeedsDeviceEnrollment
        is AuthEffect.Unavailable.NeedsUserEnrollment -> AuthError.BiometricAuth.NeedsUserEnrollment
        is AuthEffect.Unavailable.Other -> AuthError.BiometricAuth.Other
        is OtherUnavailable -> AuthError.BiometricEnrollment.Other
        is AuthEffect.Unavailable.SecurityUpdateRequired -> AuthError.BiometricAuth.SecurityUpdateRequired
        is AuthEffect.Unavailable.UserFailedScan -> AuthError.BiometricAuth.UserFailedScan
        is UserNotEligible -> AuthError.BiometricEnrollment.UserNotEligible
        is AuthEffect.BiometricUnenrollment -> AuthError.BiometricUnenrollment
        is AuthEffect.Logout -> AuthError.Logout
        is AuthEffect.TokenRefresh -> AuthError.TokenRefresh
        is AuthEffect.AuthFailure.InvalidCredentials ->
            AuthError.UserPassAuth.InvalidCredentials(effect.isReachingAttemptLimit)
        is AuthEffect.AuthFailure.LoginDisabled -> AuthError.UserPassAuth.LoginDisabled
        else -> AuthError.UserPassAuth.Other
    }
}
