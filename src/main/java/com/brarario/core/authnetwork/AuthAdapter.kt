package com.brarario.core.authnetwork

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.brarario.core.authnetwork.auth2.AuthFailure
import com.brarario.core.authnetwork.auth2.AuthRequestInterceptor
import com.brarario.core.authnetwork.auth2.EnrollmentFailure
import com.brarario.core.authnetwork.auth2.EnrollmentNotEligible
import com.brarario.core.authnetwork.auth2.FTBAuth
import com.brarario.core.authnetwork.auth2.canPromptBiometricLogin
import com.brarario.core.authnetwork.auth2.model.AuthEvent
import com.brarario.core.authnetwork.auth2.model.LoginStatus
import com.brarario.core.authnetwork.auth2.model.LogoutReason
import com.brarario.core.authnetwork.biometric.authentication.AuthorizeBiometricUseCase
import com.brarario.core.authnetwork.biometric.authentication.BiometricAuthenticationFlow
import com.brarario.core.authnetwork.biometric.authentication.GetBiometricChallengeUseCase
import com.brarario.core.authnetwork.biometric.common.ExchangeCodeForTokenUseCase
import com.brarario.core.authnetwork.biometric.common.GetInitiationIdUseCase
import com.brarario.core.authnetwork.biometric.enrollment.BiometricEnrollmentFlow
import com.brarario.core.authnetwork.biometric.enrollment.BiometricPromptUseCase
import com.brarario.core.authnetwork.biometric.enrollment.CompleteBiometricEnrollmentUseCase
import com.brarario.core.authnetwork.biometric.enrollment.StartBiometricEnrollmentUseCase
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
import event.Event
import extensions.encodeBase64
import java.lang.ref.WeakReference
import java.net.HttpCookie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Implements Authentication by sending every member to FTBAuth when the new-auth flag is on, and
 * to the legacy AuthenticationViewModel otherwise.
 */
class AuthAdapter(
    private val viewModel: AuthenticationViewModel,
    private val auth: FTBAuth,
) : Authentication {

    /**
     * Read once, when the adapter is built. Every member branches on this value, so a flag change
     * takes effect only in a new AuthAdapter instance.
     */
    private val newAuthEnabled = FFLDManager.enabledFor("digital-client-new-auth", false)

    /**
     * These hold prompts for the new flow only. The getters below hand them out only while
     * newAuthEnabled is true, and otherwise return the view model's own LiveData.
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
    private val loggingInFlag: LiveData<Boolean> = com.nimbusds.jose.util.a_2.i(
        auth.authState.map { it.loginStatus == LoginStatus.LOGGING_IN || it.loginStatus == LoginStatus.LOGGING_OUT }
    ).asLiveData()

    /**
     * Runs whatever the flag says, so the legacy managers are always initialized even while the
     * new flow is active.
     */
    init {
        // Wire the biometric enrollment and authentication use cases into the legacy view model
        val repository = viewModel.bankingRepository
        val biometricUtil = viewModel.biometricUtil
        val logger = viewModel.logger
        viewModel.biometricEnrollmentManager.initialize(
            repository,
            BiometricEnrollmentFlow(
                StartBiometricEnrollmentUseCase(repository),
                BiometricPromptUseCase(biometricUtil, logger),
                CompleteBiometricEnrollmentUseCase(repository),
            ),
        )
        // The token exchange takes the Base64 of clientId plus ":" in id:secret form, with nothing
        // after the colon. For example, "abc" becomes "abc:" and then "YWJjOg==".
        val authConfig = viewModel.authConfig
        viewModel.biometricAuthenticationManager.initialize(
            BiometricAuthenticationFlow(
                GetInitiationIdUseCase(repository, authConfig.clientId),
                GetBiometricChallengeUseCase(repository),
                BiometricPromptUseCase(biometricUtil, logger),
                AuthorizeBiometricUseCase(repository),
                ExchangeCodeForTokenUseCase(repository, (authConfig.clientId + ":").encodeBase64()),
            ),
        )
        viewModel.featureFlagProvider = CoreAuthFeatureFlagProvider(viewModel.authScope)

        // The Main dispatcher runs event handling on the main thread. SupervisorJob stops a
        // failure in one child from cancelling the scope.
        val eventScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        // Forward auth events of the new auth flow to the prompt live data
        eventScope.launch {
            auth.authEvents.collect { event ->
                when (event) {
                    AuthEvent.BIOMETRICS_BLOCKED ->
                        biometricInfoPrompt.i(Event(BiometricInfoPrompt(2131952216, 2131952219, 2131952218)))
                    AuthEvent.PROMPT_BIOMETRIC_ENROLLMENT ->
                        biometricErrorPrompt.i(Event(BiometricInfoPrompt(2131952216, 2131952219, 2131952218)))
                    AuthEvent.BIOMETRICS_DISABLED ->
                        biometricErrorPrompt.i(Event(BiometricInfoPrompt(2131952272, 2131952270, 2131952271)))
                    AuthEvent.PROMPT_DEVICE_BIOMETRIC_ENROLLMENT ->
                        deviceBiometricConfigChangedPrompt.i(Event(deviceBiometricEnrollmentPrompt))
                    AuthEvent.DEVICE_BIOMETRIC_CONFIGURATION_CHANGED ->
                        deviceBiometricConfigChangedPrompt.i(Event(deviceBiometricEnrollmentPrompt))
                }
            }
        }
    }

    /**
     * Shared by PROMPT_DEVICE_BIOMETRIC_ENROLLMENT and DEVICE_BIOMETRIC_CONFIGURATION_CHANGED. Its
     * callback does nothing.
     */
    private val deviceBiometricEnrollmentPrompt =
        BiometricDeviceConfigurationChangedPrompt(2131952231, 2131952228, 2131952235) {}

    override val enableAutoBiometricScan: LiveData<Boolean>
        get() = if (newAuthEnabled) {
            // Every read of this getter builds a new LiveData from the flow, so observers should
            // keep the instance they got.
            auth.biometricState.asLiveData().map { it.autoBiometricScan }
        } else {
            viewModel.enableAutoBiometricScan
        }

    override fun isBiometricsEnabled(): Boolean {
        return if (newAuthEnabled)
            // Reads the current StateFlow value once, with no observation.
            auth.biometricState.value.autoBiometricScan
        else viewModel.bankingRepository.isBiometricLoginEnabled()
    }

    override fun getDeviceBiometricConfigChangedPrompt(): LiveData<Event<BiometricDeviceConfigurationChangedPrompt>> {
        return if (newAuthEnabled) deviceBiometricConfigChangedPrompt else viewModel.deviceBiometricConfigChangedPrompt
    }

    override val enrolledInBiometrics: LiveData<Event<Boolean>>
        get() = if (newAuthEnabled) {
            auth.biometricState.asLiveData().map { Event(it.isEnrolled) }
        } else {
            viewModel.enrolledInBiometrics
        }

    override fun getBiometricDeviceCredentialsChangedPrompt(): LiveData<Event<BiometricDeviceConfigurationChangedPrompt>> {
        return if (newAuthEnabled) biometricConfigChangedPrompt else viewModel.biometricDeviceConfigChangedPrompt
    }

    override fun signIn(username: String, password: String, rememberMe: Boolean) {
        if (newAuthEnabled) {
            auth.signIn(username, password)
        } else {
            viewModel.login(username, password, rememberMe)
        }
    }

    /**
     * In the new flow this does nothing; only the legacy repository gets the token and loads the
     * user.
     */
    override fun settingsSignIn(username: String?) {
        if (newAuthEnabled) {
            return
        }

        with(viewModel.bankingRepository) {
            setAccessToken(username)
            getUser()
        }
    }

    override val accessClaims: LiveData<AccessClaims?>
        get() = if (newAuthEnabled) {
            auth.authState.asLiveData().map { it.session?.accessClaims }
        } else {
            viewModel.accessClaims
        }

    override val pinGoldXidAuthCookie: HttpCookie?
        get() = if (newAuthEnabled) {
            auth.authState.value.session?.cookie
        } else {
            // Returns the first cookie named "PF". It is null when the cookie store is null or no
            // such cookie exists.
            viewModel.bankingRepository.httpRequest.cookieStore?.cookies?.firstOrNull { it.name == "PF" }
        }

    override fun getBiometricAuthPromptEvent(): LiveData<Event<BiometricAuthPrompt>> {
        return if (newAuthEnabled) biometricAuthPrompt else viewModel.biometricAuthPrompt
    }

    override fun setBiometricSettingChecked(enable: Boolean) {
        if (newAuthEnabled) {
            auth.setBiometricsEnabled(enable)
        } else {
            with(viewModel) {
                bankingRepository.setUserBiometricSetting(enabled = enable)
                loginCredentialsPrompt.i(enable)
            }
        }
    }

    override val apiAuthRequestInterceptor: AuthRequestInterceptor
        get() = if (newAuthEnabled)
            auth.authInterceptor()
        else AuthRequestInterceptor(viewModel.apiCookieValueForInterceptor)

    override val authError: LiveData<Event<AuthError>>
        get() = if (newAuthEnabled) {
            // The when is an expression with no else branch, so adding a failure type that isn't
            // mapped here fails to compile.
            auth.authErrors.asLiveData().map {
                val error: AuthError = when (it) {
                    AuthFailure.BiometricAuth.BlockedTemporarily -> AuthError.BiometricAuth.BlockedTemporarily
                    AuthFailure.BiometricAuth.BlockedUntilDeviceUnlock -> AuthError.BiometricAuth.BlockedUntilDeviceUnlock
                    AuthFailure.BiometricAuth.BlockedUntilLogin -> AuthError.BiometricAuth.BlockedUntilLogin
                    AuthFailure.BiometricAuth.DeviceUnsupported -> AuthError.BiometricAuth.DeviceUnsupported
                    AuthFailure.BiometricAuth.NeedsDeviceEnrollment -> AuthError.BiometricAuth.NeedsDeviceEnrollment
                    AuthFailure.BiometricAuth.NeedsUserEnrollment -> AuthError.BiometricAuth.NeedsUserEnrollment
                    AuthFailure.BiometricAuth.Other -> AuthError.BiometricAuth.Other
                    EnrollmentFailure -> AuthError.BiometricEnrollment.Other
                    AuthFailure.BiometricAuth.SecurityUpdateRequired -> AuthError.BiometricAuth.SecurityUpdateRequired
                    AuthFailure.BiometricAuth.UserFailedScan -> AuthError.BiometricAuth.UserFailedScan
                    EnrollmentNotEligible -> AuthError.BiometricEnrollment.UserNotEligible
                    AuthFailure.BiometricUnenrollment -> AuthError.BiometricUnenrollment
                    AuthFailure.Logout -> AuthError.Logout
                    AuthFailure.TokenRefresh -> AuthError.TokenRefresh
                    is AuthFailure.UserPassAuth.InvalidCredentials ->
                        AuthError.UserPassAuth.InvalidCredentials(it.isLastAttempt)
                    AuthFailure.UserPassAuth.AccountLocked -> AuthError.BiometricAuth.BlockedTemporarily
                    AuthFailure.UserPassAuth.TooManyAttempts -> AuthError.BiometricAuth.BlockedTemporarily
                }
                Event(error)
            }
        } else {
            viewModel.authError
        }

    override val userId: String?
        get() = if (newAuthEnabled)
            auth.authState.value.userId
        else viewModel.bankingRepository.userId

    override val signingInTokens: LiveData<TokenExchangeResponse?>
        get() = if (newAuthEnabled) {
            auth.authState.asLiveData().map { authState ->
                authState.session?.tokens?.let {
                    // The last two response fields are always null for new-flow sessions. The
                    // result is null whenever there is no session or no tokens.
                    TokenExchangeResponse(it.accessToken, it.refreshToken, it.expiresAt, null, null)
                }
            }
        } else {
            viewModel.signingInToken
        }

    override val biometricEnrollmentPromptDismissalFlag: LiveData<Event<Boolean>>
        get() = if (newAuthEnabled) {
            auth.biometricState.asLiveData().map { Event(it.promptDismissed) }
        } else {
            viewModel.biometricEnrollmentPromptDismissalFlag
        }

    /**
     * The Boolean argument is ignored in the new flow, and every call signs out with UNAUTHORIZED.
     */
    override val authRequired: (Boolean) -> Unit
        get() = if (newAuthEnabled) {
            { _: Boolean -> auth.signOut(LogoutReason.UNAUTHORIZED) }
        } else {
            viewModel.authRequired
        }

    override val isBiometricLoginAvailable: Boolean
        get() = if (newAuthEnabled) {
            auth.canPromptBiometricLogin()
        } else {
            val repository = viewModel.bankingRepository
            // Legacy rule: biometric login is offered only when the user is enrolled, not blocked,
            // known and has the setting on, and the login status is none of the listed ones.
            repository.isBiometricEnrolled() && !repository.isBiometricBlocked() && repository.userId != null &&
                viewModel.bankingRepository.isBiometricLoginEnabled() &&
                viewModel.loginStatus !in listOf(
                    Authentication.LoginStatus.DIRECT_LOGOUT,
                    Authentication.LoginStatus.LOGIN,
                    Authentication.LoginStatus.BIOMETRIC_LOGIN,
                    Authentication.LoginStatus.LOGIN_FAILED,
                    Authentication.LoginStatus.BIOMETRIC_LOGIN_FAILED,
                )
        }

    override fun getShowBiometricInfo(): LiveData<Event<BiometricInfoPrompt>> {
        return if (newAuthEnabled) biometricInfoPrompt else viewModel.biometricInfoPrompt
    }

    override fun signOut() {
        if (newAuthEnabled) {
            // Passes no logout reason, unlike redirectForSignOut.
            auth.signOut(null)
        } else {
            viewModel.logout()
        }
    }

    /**
     * In the new flow the flag is true during both LOGGING_IN and LOGGING_OUT.
     */
    override fun getIsLoggingInFlag() = if (newAuthEnabled) loggingInFlag else viewModel.isLoggingInFlag

    override val biometricEnabled: Boolean
        get() = if (newAuthEnabled) {
            auth.biometricState.value.isEnrolled
        } else {
            viewModel.isBiometricEnabled
        }

    override val biometricEnrollmentPromptDeclineHandler: () -> Unit
        get() = if (newAuthEnabled) {
            { auth.declineBiometricEnrollment() }
        } else {
            viewModel.biometricEnrollmentPromptDeclineHandler
        }

    /**
     * Legacy path: unenroll first, then clear the stored enrollment and the biometric keys.
     */
    override fun disableBiometrics() {
        if (newAuthEnabled) {
            auth.disableBiometrics()
        } else {
            viewModel.unenrollBiometricAuth()
            with(viewModel.bankingRepository) {
                clearBiometricEnrollment()
                clearBiometricKeys()
            }
        }
    }

    override fun redirectForSignOut(logoutReason: Authentication.LoginStatus) {
        if (newAuthEnabled) {
            // Statuses without a matching LogoutReason sign out with a null reason.
            val reason = when (logoutReason) {
                Authentication.LoginStatus.DIRECT_LOGOUT -> LogoutReason.DIRECT_LOGOUT
                Authentication.LoginStatus.TIMEOUT -> LogoutReason.TIMEOUT
                Authentication.LoginStatus.UNAUTHORIZED -> LogoutReason.UNAUTHORIZED
                Authentication.LoginStatus.INVALID_AUTH_STATE -> LogoutReason.INVALID_AUTH_STATE
                else -> null
            }
            auth.signOut(reason)
        } else {
            viewModel.signOut(logoutReason)
        }
    }

    override fun getBiometricErrorInfo(): LiveData<Event<BiometricInfoPrompt>> {
        return if (newAuthEnabled) biometricErrorPrompt else viewModel.biometricErrorPrompt
    }

    override fun signInWithBiometrics(host: WeakReference<BiometricPromptHost>) {
        if (newAuthEnabled) {
            auth.signInWithBiometrics(host)
        } else {
            viewModel.biometricButtonTapped()
        }
    }

    override fun getBiometricResultCode(): LiveData<Event<Int>> {
        return if (newAuthEnabled) biometricResultCode else viewModel.biometricResultCode
    }

    override fun resumeSession() {
        if (newAuthEnabled) {
            auth.resumeSession()
        } else {
            viewModel.resumingSession()
        }
    }

    override val activeUserIsNotAuthenticated: LiveData<Event<Boolean>>
        get() = if (newAuthEnabled) {
            // Any status other than LOGGED_IN counts as not authenticated, including LOGGING_IN
            // and LOGGING_OUT.
            auth.authState.asLiveData().map { Event(it.loginStatus != LoginStatus.LOGGED_IN) }
        } else {
            viewModel.activeUserIsNotAuthenticated
        }

    override fun getBiometricIntent(): LiveData<Event<Intent>> {
        return if (newAuthEnabled) biometricIntent else viewModel.biometricIntent
    }

    override fun getBiometricCode(): LiveData<Event<Int>> {
        return if (newAuthEnabled) biometricCode else viewModel.biometricCode
    }

    override fun toggleBiometricEnrollment(host: WeakReference<BiometricPromptHost>) {
        if (newAuthEnabled) {
            auth.toggleBiometricEnrollment(host)
        } else {
            viewModel.toggleEnrollInBiometricAuth()
        }
    }

    override val biometricType: BiometricType
        get() = if (newAuthEnabled) {
            auth.biometricType
        } else {
            viewModel.biometricUtil.getBiometricType()
        }

    override fun getErrorDetail(): LiveData<Event<ErrorDetail>> {
        return if (newAuthEnabled) errorDetail else viewModel.errorDetail
    }
}
