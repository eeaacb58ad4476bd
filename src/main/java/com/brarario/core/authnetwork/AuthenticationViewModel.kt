/*
 * Runs login and the token lifecycle for the authentication layer. A username and password login
 * generates a verifier and a challenge, starts an authorization flow, checks the credentials and
 * exchanges the resulting code for tokens. Biometric enrollment and login prompts publish their
 * outcomes through callbacks, token refresh sits behind a feature flag, and logout clears the
 * tokens and revokes them remotely. The current tokens live in the tokenExchange LiveData, from
 * which accessClaims is mapped, and most methods read that value. Results reach the UI through
 * LiveData fields, mostly wrapped in Event objects, with a public read-only view next to most
 * internal mutable ones.
 */
package com.brarario.core.authnetwork

import android.content.Intent
import android.webkit.CookieManager
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.brarario.core.authnetwork.util.AuthNetworkUtils
import com.brarario.core.authnetwork.util.CoreAuthFeatureFlagProvider
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.auth.model.AccessClaims
import com.brarario.core.contract.auth.model.AuthError
import com.brarario.core.contract.auth.model.BiometricAuthPrompt
import com.brarario.core.contract.auth.model.BiometricDeviceConfigurationChangedPrompt
import com.brarario.core.contract.auth.model.BiometricInfoPrompt
import com.brarario.core.contract.auth.model.BiometricPromptInfoResources
import com.brarario.core.contract.auth.model.BiometricType
import com.brarario.core.contract.auth.model.CredentialCheckRequest
import com.brarario.core.contract.auth.model.ErrorDetail
import com.brarario.core.contract.auth.model.InitiateAuthResponse
import com.brarario.core.contract.auth.model.PingErrorResponse
import com.brarario.core.contract.auth.model.PingStatus
import com.brarario.core.contract.auth.model.TokenExchangeResponse
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.logging.ExternalLogger
import com.brarario.feature.featureflags.FFLDManager
import config.NetworkConfig
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Encode
import com.brarario.core.authnetwork.auth2.AuthContinuationValueCallback
import com.brarario.core.authnetwork.auth2.util.RandomTokenFactory
import event.Event
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlin.coroutines.suspendCoroutine
import logging.Logger
import auth.modules.AuthBiometricModule
import auth.modules.AuthCoroutineModule
import auth.manager.AuthManager
import util.DateComparisons.createJson
import security.TmxProfile
import util.invokeIfNotNull

/**
 * Shared handling for logging in, biometric prompts and refreshing tokens.
 */
class AuthenticationViewModel(
    authBiometricModule: AuthBiometricModule,
    authCoroutineModule: AuthCoroutineModule,
    internal val networkConfig: NetworkConfig,
    authNetworkRepository: AuthNetworkRepository,
    externalLogger: ExternalLogger?,
    internal val tmxProvider: TmxProfile
 ) {
    /**
     * The repository is held through its AuthManager type, and every network and biometric-storage
     * call in this class goes through authRepository.
     */
    internal val authRepository: AuthManager = authNetworkRepository
    internal val logger: ExternalLogger? = externalLogger

    /**
     * References taken from the injected modules
     */
    internal val biometricEnrollment = authBiometricModule.biometricsEnrollmentHandler
    /**
     * Handlers from the injected module; biometricUtil supplies the crypto signature, the
     * biometric type and the directory-id hashing used below.
     */
    internal val biometricAuthenticator = authBiometricModule.biometricsAuthenticationHandler
    internal val biometricUtil = authBiometricModule.biometricUtil

    /**
     * Handlers, prompt callbacks and requestAction launch their coroutines on this scope.
     * ioDispatcher is used by performTokenRefresh and by the revoke call in logout.
     */
    internal val coroutineScope = authCoroutineModule.scope
    internal val ioDispatcher = authCoroutineModule.dispatcher
    internal val defaultDispatcher = authCoroutineModule.dispatcherMain

    //Variable declarations
    internal var isRefreshing: Boolean = false
    internal val maxAttempts = 5
    /**
     * Set by logoutWithReason, and to FIRST_BIOMETRICS by the info-prompt accept handler. Any
     * non-null value stops requestAction from refreshing an expired token.
     */
    internal var loginStatus: Authentication.LoginStatus? = null
    /**
     * Replaced with a new provider on every authRequired call.
     */
    internal var featureFlagProvider: CoreAuthFeatureFlagProvider? = null

    //Live Data for observing responses
    internal val tokenExchange: MutableLiveData<TokenExchangeResponse?> = MutableLiveData()
    /**
     * This is the same object as tokenExchange, not a read-only copy, so a write through either
     * name reaches accessClaims.
     */
    internal val tokenExchangeView = tokenExchange
    /**
     * Recomputed through AccessClaimsHandler whenever tokenExchange changes. As with any mapped
     * LiveData, the value stays current only while it has an active observer, and
     * buildBiometricPrompt and isBiometricEnrolledForUser read that value directly.
     */
    val accessClaims: LiveData<AccessClaims?> = tokenExchangeView.map { tok ->
        AccessClaimsHandler(this)(tok)
    }

    /**
     * Starts as false rather than null, so observers get a definite initial state.
     */
    internal val loading: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>().apply { value = false }
    val loadingView: LiveData<Boolean?> = loading

    /**
     * Time of the last temporary lockout acted on by the prompt callback. It is kept in memory
     * only and is used to decide whether 60 seconds have passed since then.
     */
    internal var lockoutStartTime: Date? = null

    //Live Data for observing view events
    internal val flagEvent: MutableLiveData<Event<Boolean?>> = MutableLiveData()
    val flagEventView: LiveData<Event<Boolean?>> = flagEvent

    internal val messageEvent: MutableLiveData<Event<String?>> = MutableLiveData()

    internal val authErrorEvent = MutableLiveData<Event<AuthError?>>()
    val authErrorEventView = authErrorEvent

    /**
     * Starts as Event(false). Both handlers below post false again after they act.
     */
    internal val statusEvent: MutableLiveData<Event<Boolean?>> = MutableLiveData(Event(false))
    val statusEventView = statusEvent
    /**
     * Accepting the info prompt records FIRST_BIOMETRICS, which also blocks refresh in
     * requestAction, and removes the local enrollment before posting status false.
     */
    internal val biometricInfoPromptAcceptHandler = fun() {
        loginStatus = Authentication.LoginStatus.FIRST_BIOMETRICS
        unEnrollInBiometricAuth()
        statusEvent.value = Event(false)
    }
    /**
     * clearCookies runs in a launched coroutine that is not awaited. The log line and the status
     * event below therefore run before the cookies may actually be cleared.
     */
    internal val biometricEnrollmentPromptDeclineHandler =  fun() {
        // User clicks no, don't enroll
        coroutineScope.launch { clearCookies() }
        Logger.instance.info("Decline Handler cookies should be cleared now")
        statusEvent.value = Event(false)
    }

    internal val biometricPromptEvent: MutableLiveData<Event<BiometricAuthPrompt?>?> = MutableLiveData()
    val biometricPromptEventView: LiveData<Event<BiometricAuthPrompt?>?> = biometricPromptEvent

    internal val biometricConfigChangedEvent: MutableLiveData<Event<BiometricDeviceConfigurationChangedPrompt?>?> =
        MutableLiveData()
    val biometricConfigChangedEventView: LiveData<Event<BiometricDeviceConfigurationChangedPrompt?>?> =
        biometricConfigChangedEvent
    /**
     * This is the event that buildBiometricPrompt posts when a login prompt cannot be built. Both
     * it and its view are public and mutable.
     */
    val biometricConfigChangedPromptEvent = MutableLiveData<Event<BiometricDeviceConfigurationChangedPrompt?>>()
    val biometricConfigChangedPromptEventView = biometricConfigChangedPromptEvent

    internal val intentEvent: MutableLiveData<Event<Intent>> = MutableLiveData()
    val intentEventView: LiveData<Event<Intent>> = intentEvent

    internal val messageResIdEvent: MutableLiveData<Event<Int?>> = MutableLiveData()
    val messageResIdEventView: LiveData<Event<Int?>> = messageResIdEvent

    internal val errorDetailEvent: MutableLiveData<Event<ErrorDetail?>> = MutableLiveData()
    val errorDetailEventView: LiveData<Event<ErrorDetail?>> = errorDetailEvent

    internal val biometricInfoPromptEvent: MutableLiveData<Event<BiometricInfoPrompt?>?> = MutableLiveData()
    val biometricInfoPromptEventView: LiveData<Event<BiometricInfoPrompt?>?> = biometricInfoPromptEvent

    internal val biometricInfoLockoutEvent: MutableLiveData<Event<BiometricInfoPrompt?>?> = MutableLiveData()
    val biometricInfoLockoutEventView: LiveData<Event<BiometricInfoPrompt?>?> = biometricInfoLockoutEvent

    internal val resIdEvent: MutableLiveData<Event<Int?>> = MutableLiveData()
    val resIdEventView: LiveData<Event<Int?>> = resIdEvent

    internal val success: MutableLiveData<Event<Boolean?>?> = MutableLiveData()

    /**
     * Posted false when an enrollment prompt reports an error or a failed attempt, and by
     * unEnrollInBiometricAuth.
     */
    internal val biometricAuthResultEvent: MutableLiveData<Event<Boolean?>> = MutableLiveData()
    val biometricAuthResultEventView: LiveData<Event<Boolean?>> = biometricAuthResultEvent

    internal val biometricEnabled: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val biometricEnabledView: LiveData<Boolean?> = biometricEnabled

    //Callback methods
    internal val authRequired = fun(loginStatus: Boolean) {
        // The parameter shadows the loginStatus property. Flags are reloaded before flagEvent is
        // posted, so observers see the event only after reloadFlags has returned.
        coroutineScope.launch {
            featureFlagProvider = CoreAuthFeatureFlagProvider(coroutineScope)
            // The property is a var, so it is copied into a local to allow the null check to
            // smart-cast.
            val featureFlags = featureFlagProvider
            //add feature flag initialization
            if (featureFlags != null) {
                featureFlags.reloadFlags()
            }
            if (loginStatus) {
                flagEvent.value = Event(true)
            }
        }
    }

    /**
     * Lets a caller holding a CountDownLatch wait for a token. The launched coroutine may refresh
     * first, then appendAccessToken invokes updateToken and counts the latch down.
     */
    internal val requestAction = fun (latch: CountDownLatch, updateToken: (token: String?) -> Unit) {
        coroutineScope.launch {
            val accToken = tokenExchange.value?.accessToken
            // Only a non-empty access token is checked for expiry. With no token, or an empty one,
            // the callback receives that value unchanged.
            if (accToken != null && accToken.isNotEmpty()) {
                val claims = AccessClaimsHandler(this@AuthenticationViewModel)(tokenExchange.value)
                // Claims without an expiration time count as not expired. For example, an
                // expirationTime one second before now makes before(Date()) true, so a refresh is
                // considered.
                val isExpired = claims?.expirationTime?.before(Date()) ?: false
                // handleRefresh suspends until the refresh finishes, so appendAccessToken below
                // runs only after that.
                if (isExpired && loginStatus == null && !isRefreshing) {
                    handleRefresh(tokenExchange.value?.refreshToken ?: "")
                }
            }
            appendAccessToken(latch, updateToken)
        }
    }

    /*
    Clear Cookies
     */
    internal suspend fun clearCookies(): Boolean {
        // Suspends until the AuthContinuationValueCallback passed to removeAllCookies resumes the
        // continuation. The Boolean returned is whatever that callback resumes with.
        return suspendCoroutine { continuation ->
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(AuthContinuationValueCallback<Boolean>(continuation))
        }
    }

    /**
     * Build the BiometricAuthPrompt for enrollment and login
     * @param enroll- If true, we will build a prompt for enrollment, otherwise, for login
     * @return the prompt, or null when it could not be built
     */
    internal fun buildBiometricPrompt(enroll: Boolean): BiometricAuthPrompt? {
        // Every failure in both branches is caught here. Callers get null plus a posted event
        // rather than an exception.
        return if (enroll) {
            // Despite its name, token holds the username from the claims. It is only checked for
            // presence and is not passed on.
            val token = accessClaims.value?.username
            if (token != null) {
                try {
                    // A null key name throws into the catch below, which posts the
                    // enrollment-failure message. Otherwise the key name becomes the token that
                    // the enrollment success handler receives.
                    val directoryId = biometricUtil.cryptoHelper.keyName
                        ?: throw AuthError.BiometricEnrollment.Other
                    // A null signature becomes a null crypto object, which
                    // createBiometricAuthPrompt rejects by throwing. Enrollment then ends with the
                    // same failure message.
                    val cryptoSignature = biometricUtil.cryptoHelper.createSignature()
                    createBiometricAuthPrompt(
                        cryptoObject = if (cryptoSignature != null) BiometricPrompt.CryptoObject(
                            cryptoSignature
                        ) else null,
                        isEnrollment = true,
                        directoryId
                    )
                } catch (t: Throwable) {
                    // Any Throwable, including the AuthError thrown above, ends in this one
                    // message.
                    messageResIdEvent.value = Event(R.string.biometric_enrollment_failure)
                    null
                }
            } else {
                // This path is taken when there are no claims or no username.
                messageResIdEvent.value = Event(R.string.string_7f130277)
                null
            }
        } else {
            // For login, any failure to build the prompt is logged and answered with the
            // configuration-changed prompt rather than an error message. This includes a null
            // signature, which createBiometricAuthPrompt turns into an exception.
            try {
                val cryptoSignature = biometricUtil.cryptoHelper.createSignature()
                createBiometricAuthPrompt(
                    cryptoObject = if (cryptoSignature != null) BiometricPrompt.CryptoObject(
                        cryptoSignature
                    ) else null,
                    isEnrollment = false
                )
            } catch (t: Throwable) {
                logger?.logError(
                    logLevel = 3,
                    logSection = "AUTH",
                    logSubSection = "LOGIN_BIOMETRICS",
                    logMap = mapOf(
                        "failure reason" to "failed to generate biometric prompt ",
                    )
                )
                // configChangedPrompt is null for BiometricType.NONE, so this event can carry
                // null.
                biometricConfigChangedPromptEvent.value = Event(configChangedPrompt)
                null
            }
        }
    }

    /**
     * Passes the current access token to the callback and releases the latch.
     */
    internal fun appendAccessToken(
        latch: CountDownLatch,
        callback: (token: String?) -> Unit
    ) {
        // Reads tokenExchange at the moment of the call; a missing access token reaches the
        // callback as null.
        val accToken = tokenExchange.value?.accessToken

        Logger.instance.info("Appending token")
        callback.invoke(accToken)
        // The latch is counted down only after the callback, so a thread waiting on it resumes
        // once the token has been handed over.
        latch.countDown()
    }

    /**
     * Refreshes the tokens when the token refresh feature flag is enabled.
     */
    internal suspend fun handleRefresh(refreshToken: String) {
        // With the flag off, the method returns without refreshing and isRefreshing is left
        // unchanged.
        if (!FFLDManager.enabledFor("digital-client-token-refresh-enabled", false)) {
            return
        }
        // isRefreshing is cleared on both success and exception. The exception is swallowed, so a
        // thrown refresh failure never reaches callers, while an error result is reported through
        // authErrorEvent by performTokenRefresh.
        try {
            isRefreshing = true
            performTokenRefresh(refreshToken)
            isRefreshing = false
        } catch (e: Exception) {
            isRefreshing = false
        }
    }

    /**
     * Runs on the IO dispatcher, so results go through postValue. A success replaces
     * tokenExchange, which in turn updates accessClaims; any error result posts
     * RefreshToken.Other.
     */
    internal suspend fun performTokenRefresh(refreshToken: String) {
        withContext(ioDispatcher) {
            val authorization = (networkConfig.clientId + ":").base64Encode()
            when (val refreshResult = authRepository.refreshToken(refreshToken)) {
                is NetworkResult.Success -> tokenExchange.postValue(refreshResult.response)
                is NetworkResult.Error -> authErrorEvent.postValue(Event(AuthError.RefreshToken.Other))
            }
        }
    }

    /**
     * Checks credentials and generates login data
     *
     * Generates a code verifier and challenge, starts the authorization flow and exchanges the
     * resulting authorization code for tokens.
     * @param username, password  - typed directly into the fields for the username and password
     * @return the token exchange response
     */
    internal suspend fun performLoginRequest(username: String, password: String): TokenExchangeResponse? {
        // The verifier is created locally and lives only in this call. The challenge derived from
        // it goes to the initiation call, and the verifier itself goes only to the code exchange,
        // so both must come from the same call.
        return try {

            // generate login data used to check credentials
            val codeLength = AuthNetworkUtils.CODE_LENGTH
            val codeVerifier = RandomTokenFactory.Helpers.generateDefaultToken(AuthNetworkUtils.codeGenerator)
            val codeChallenge =
                AuthNetworkUtils.codeGenerator.encode(codeVerifier)

            // call initiation with the generated challenge
            val authInitResponse = getInitiationId(codeChallenge, false)
            var code = authInitResponse.authorizeResponse?.code

            // When the initiation response already carries a non-empty code, the credential check
            // is skipped.
            if (code != null && code.isNotEmpty()) {
                // already authorized by the initiation call
                exchangeCodeForToken(code, codeVerifier)
            } else {
                // getInitiationId throws when a successful response has a null id, so this
                // fallback only satisfies the nullable type.
                val id = authInitResponse.id ?: ""
                // retrieve the authorization code by checking the credentials
                code = checkCredentialsForLoginData(username, password, id)
                exchangeCodeForToken(code, codeVerifier)
            }
        } catch (e: Exception) {
            // For example, a network exception from the repository becomes UserPassAuth.Other,
            // while InvalidCredentials(true) from checkCredentialsForLoginData propagates
            // unchanged.
            if (e is AuthError) {
                //Re-throw login specific errors
                throw e
            } else {
                //Throw bubbled up errors as generic login error
                throw (AuthError.UserPassAuth.Other)
            }
        }
    }

    /**
     * Returns the authorization code or throws; it never returns normally without a code.
     */
    internal suspend fun checkCredentialsForLoginData(
        username: String,
        password: String,
        id: String
    ): String {
        val result = authRepository.checkUsernameAndPassword(
            id,
            CredentialCheckRequest(username, password, false, false, null)
        )
        when (result) {
            is NetworkResult.Success -> {
                // A successful response with no authorization code counts as a generic failure.
                return result.response?.authorizeResponse?.code ?: throw AuthError.UserPassAuth.Other
            }
            is NetworkResult.Error -> {
//                It's not a code so it must be an error.
                val errorBody = result.originalException.errorBody

                // A null error body and a body that fails to decode both leave errorResponse null,
                // which leads to UserPassAuth.Other.
                val errorResponse = try {
                    errorBody?.let {
                        val json = createJson(false)
                        json.decodeFromString(PingErrorResponse.serializer().nullable, it)
                    }
                } catch (e: Exception) {
                    null
                }

                if(errorResponse == null) {
                    throw (AuthError.UserPassAuth.Other)
                } else {
                    // Only VALIDATION_ERROR responses are examined further, and only the first
                    // detail's code counts. INVALID_CREDENTIALS maps to InvalidCredentials(false),
                    // LOGIN_DISABLED_WARNING to InvalidCredentials(true), LOGIN_DISABLED to
                    // LoginDisabled, and anything else to Other. For example, details
                    // LOGIN_DISABLED then INVALID_CREDENTIALS yields LoginDisabled.
                    if (errorResponse.code == PingStatus.VALIDATION_ERROR) {
                        val errorCodeString = errorResponse.details?.firstOrNull()?.code
                        if (errorCodeString != null) {
                            when (errorCodeString) {
                                "INVALID_CREDENTIALS" -> {
                                      throw AuthError.UserPassAuth.InvalidCredentials(false)
                                }
                                "LOGIN_DISABLED_WARNING" -> {
                                    throw AuthError.UserPassAuth.InvalidCredentials(true)
                                }
                                "LOGIN_DISABLED" -> {
                                    throw AuthError.UserPassAuth.LoginDisabled
                                }
                                else -> throw AuthError.UserPassAuth.Other
                            }
                        }
                        else {
                            throw AuthError.UserPassAuth.Other
                        }
                    } else {
                        throw AuthError.UserPassAuth.Other
                    }
                }
            }
        }
    }

    internal suspend fun exchangeCodeForToken(
        code: String,
        codeVerifier: String
    ): TokenExchangeResponse? {
        // The authorization value is the client id followed by a colon, passed through
        // base64Encode. For example, a client id of app is sent as the encoded form of app:.
        val authorization = (networkConfig.clientId + ":").base64Encode()
        val authResult = authRepository.exchangeCodeForToken(code, codeVerifier, authorization)
        // Any error result becomes UserPassAuth.Other. A success can still carry a null response,
        // which is returned as is.
        when(authResult) {
            is NetworkResult.Success -> {
                return authResult.response
            }
            is NetworkResult.Error -> {
                throw AuthError.UserPassAuth.Other
            }
        }
    }

    /**
     * Creates and returns a biometric auth prompt and applies the login or enrollment handlers as necessary. Throws AuthErrors if any problems are encountered
     *
     * @param cryptoObject - generated prior to prompt
     * @param isEnrollment - determines if we are prompting for login or enrollment handlers
     * @param token key id handed to the enrollment handler on success
     * @returns a ready to use BiometricAuthPrompt
     */
    @Throws(AuthError.BiometricAuth.Other::class)
    internal fun createBiometricAuthPrompt(
        cryptoObject: BiometricPrompt.CryptoObject?,
        isEnrollment: Boolean,
        token: String? = null
    ): BiometricAuthPrompt? {
        // A null crypto object is logged under the enrollment or login subsection and then
        // rejected by throwing, so no prompt is ever built without one.
        if (cryptoObject == null) {
            if (isEnrollment) {
                logger?.logError(
                    logLevel = 3,
                    logSection = "AUTH",
                    logSubSection = "ENROLLMENT_BIOMETRICS",
                    logMap = mapOf(
                        "failure reason" to "Null Crypto Object",
                        "logDetails" to "biometricUtil returned null cryptoObject"
                    )
                )
            } else {
                logger?.logError(
                    logLevel = 3,
                    logSection = "AUTH",
                    logSubSection = "LOGIN_BIOMETRICS",
                    logMap = mapOf(
                        "failure reason" to "Null Crypto Object",
                        "logDetails" to "biometricUtil returned null cryptoObject"
                    )
                )
            }
            throw AuthError.BiometricAuth.Other
        } else {
              return BiometricAuthPrompt(
                  object : BiometricPrompt.AuthenticationCallback() {
                      override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                          super.onAuthenticationError(errorCode, errString)
                          // For enrollment, every error code first posts a false result, including
                          // codes not matched below.
                          if (isEnrollment) {
                              biometricAuthResultEvent.value = Event(false)
                          }

                          val authSubSection =
                              if (isEnrollment) "ENROLLMENT_BIOMETRICS" else "LOGIN_BIOMETRICS"

                          // Codes not listed in this when produce no log entry and no error
                          // detail.
                          when (errorCode) {
                              BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                                  logger?.logError(
                                      logLevel = 3,
                                      logSection = "AUTH",
                                      logSubSection = authSubSection,
                                      logMap = mapOf(
                                          "failure reason" to "Permanent Lockout",
                                          "logDetails" to "$errString"
                                      )
                                  )
                                  // A permanent lockout always records a failure and posts a
                                  // message chosen by biometric type.
                                  authRepository.markBiometricFailure()

                                  errorDetailEvent.value = Event(
                                      ErrorDetail(
                                          "$errorCode",
                                          "$errString",
                                          when (biometricUtil.getBiometricType()) {
                                              BiometricType.FACE -> R.string.biometric_prompt_error_body_lockout_permanent_face_HOTFIX
                                              BiometricType.FINGERPRINT -> R.string.biometric_prompt_error_body_lockout_permanent_fingerprint_HOTFIX
                                              BiometricType.IRIS -> R.string.biometric_prompt_error_body_lockout_permanent_iris_HOTFIX
                                              BiometricType.NONE -> R.string.biometric_prompt_error_body_lockout_permanent_HOTFIX
                                          }
                                      )
                                  )
                              }
                              BiometricPrompt.ERROR_LOCKOUT -> {
                                  logger?.logError(
                                      logLevel = 3,
                                      logSection = "AUTH",
                                      logSubSection = authSubSection,
                                      logMap = mapOf(
                                          "failure reason" to "Temporary Lockout",
                                          "logDetails" to "$errString"
                                      )
                                  )

                                  // A temporary lockout is acted on only when the repository
                                  // reports no recorded failure count; otherwise nothing further
                                  // happens.
                                  if (!authRepository.hasBiometricFailureCount()) {
                                      // no lockout recorded yet, or the last one is older than 60 seconds
                                      var lockoutOver = true
                                      if (lockoutStartTime != null) {
                                          // For example, a lockout 45 seconds ago gives 45000 ms,
                                          // which converts to 45, so it is not over; 90 seconds
                                          // gives 90, so it is over. convert truncates, so 60.9
                                          // seconds gives 60, which is also not over.
                                          val timeDiff = TimeUnit.SECONDS.convert(
                                              (Date().time - lockoutStartTime!!.time),
                                              TimeUnit.MILLISECONDS
                                          )
                                          lockoutOver = timeDiff > 60
                                      }
                                      if (lockoutOver) {
                                          // Recording the failure and the start time means a
                                          // second lockout within 60 seconds takes the else branch
                                          // instead. The info prompt is given an empty action.
                                          authRepository.markBiometricFailure()
                                          lockoutStartTime = Date()
                                          biometricInfoLockoutEvent.value =
                                              Event(BiometricInfoPrompt.create(biometricUtil.getBiometricType()) { })
                                      } else {
                                          if (!authRepository.hasBiometricFailureCount()) {
                                              // Within 60 seconds of the previous lockout, a
                                              // type-specific temporary-lockout message is shown
                                              // instead of the info prompt.
                                              errorDetailEvent.value = Event(
                                                  ErrorDetail(
                                                      "$errorCode",
                                                      "$errString",
                                                      when (biometricUtil.getBiometricType()){
                                                          BiometricType.FACE -> R.string.biometric_prompt_error_body_lockout_face_HOTFIX
                                                          BiometricType.FINGERPRINT -> R.string.biometric_prompt_error_body_lockout_fingerprint_HOTFIX
                                                          BiometricType.IRIS -> R.string.biometric_prompt_error_body_lockout_iris_HOTFIX
                                                          BiometricType.NONE -> R.string.biometric_prompt_error_body_lockout_HOTFIX
                                                      }
                                                  )
                                              )
                                          }
                                      }
                                  }
                              }
                              // These less common codes share one log entry carrying the numeric
                              // code and a generic message.
                              BiometricPrompt.ERROR_USER_CANCELED,
                              BiometricPrompt.ERROR_CANCELED,
                              BiometricPrompt.ERROR_HW_NOT_PRESENT,
                              BiometricPrompt.ERROR_HW_UNAVAILABLE,
                              BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
                              BiometricPrompt.ERROR_NO_SPACE,
                              BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                              BiometricPrompt.ERROR_TIMEOUT,
                              BiometricPrompt.ERROR_VENDOR,
                              BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL,
                              BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                                  // add metric for catch all uncommon errors
                                  logger?.logError(
                                      logLevel = 3,
                                      logSection = "AUTH",
                                      logSubSection = authSubSection,
                                      logMap = mapOf(
                                          "failure reason" to "PROMPT FAILURE CODE:$errorCode",
                                          "logDetails" to "$errString"
                                      )
                                  )
                                  errorDetailEvent.value = Event(
                                      ErrorDetail(
                                          "$errorCode",
                                          "$errString",
                                          R.string.something_went_wrong
                                      )
                                  )
                              }
                          }
                      }

                      // Called for a single unrecognised attempt. Only enrollment posts a false
                      // result; login only logs.
                      override fun onAuthenticationFailed() {
                          super.onAuthenticationFailed()
                          if (isEnrollment) {
                              biometricAuthResultEvent.value = Event(false)
                              logger?.logError(
                                  logLevel = 3,
                                  logSection = "AUTH",
                                  logSubSection = "ENROLLMENT_BIOMETRICS",
                                  logMap = mapOf(
                                      "failure reason" to "Prompt Failure",
                                      "logDetails" to "biometric presented but not recognized as belonging to the user."
                                  )
                              )
                          } else {
                              logger?.logError(
                                  logLevel = 3,
                                  logSection = "AUTH",
                                  logSubSection = "LOGIN_BIOMETRICS",
                                  logMap = mapOf(
                                      "failure reason" to "Prompt Failure",
                                      "logDetails" to "biometric presented but not recognized as belonging to the user."
                                  )
                              )
                          }
                      }

                      override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                          super.onAuthenticationSucceeded(result)
                          // Success handlers run in a launched coroutine. Enrollment receives the
                          // token argument, with null turned into an empty string.
                          coroutineScope.launch {
                              if (isEnrollment) {
                                  onBioEnrollAuthSuccess(result, token.orEmpty())
                              } else {
                                  onAuthSuccess(result)
                              }
                          }
                      }
                  },

                if (isEnrollment){
                    // Enrollment shows a title, a subtitle and negative text. Login has no
                    // subtitle and reuses the enrollment negative text.
                    BiometricPromptInfoResources(
                        R.string.prmpt_enrollment_title,
                        R.string.prmpt_enrollment_subtitle,
                        R.string.prmpt_enrollment_negative_txt
                    )
                } else {
                    BiometricPromptInfoResources(
                        R.string.prmpt_login_title,
                        null,
                        R.string.prmpt_enrollment_negative_txt
                    )
                },
                cryptoObject
            )
        }
    }

    /**
     * Builds the prompt shown when the device's biometric configuration has changed.
     * @return the prompt, or null when no biometric type is available
     */
    val configChangedPrompt : BiometricDeviceConfigurationChangedPrompt? get() =
        when (biometricUtil.getBiometricType()) {
            // A new prompt is built on every read of this property. Each accept action removes the
            // enrollment and then runs biometricInfoPromptAcceptHandler.
            BiometricType.FACE -> BiometricDeviceConfigurationChangedPrompt(
                R.string.biometric_prompt_config_changed_face,
                R.string.biometric_prompt_error_body_config_changed_face,
                R.string.biometric_prompt_confirmation_accept,
            ) {
                unEnrollInBiometricAuth()

                biometricInfoPromptAcceptHandler()
            }
            BiometricType.FINGERPRINT -> BiometricDeviceConfigurationChangedPrompt(
                R.string.biometric_prompt_config_changed_fingerprint,
                R.string.biometric_prompt_error_body_config_changed_fingerprint,
                R.string.biometric_prompt_confirmation_accept,
            ) {
                unEnrollInBiometricAuth()

                biometricInfoPromptAcceptHandler()
            }
            BiometricType.IRIS -> BiometricDeviceConfigurationChangedPrompt(
                R.string.biometric_prompt_config_changed_iris,
                R.string.biometric_prompt_error_body_config_changed_iris,
                R.string.biometric_prompt_confirmation_accept,
            ) {
                unEnrollInBiometricAuth()

                biometricInfoPromptAcceptHandler()
            }
            // With no biometric type available there is no prompt, and callers receive null.
            BiometricType.NONE -> null
        }

    /**
     * Determine if a user is enrolled in biometric authentication based on matching directoryId hash and biometric data chunk in sharedPrefs
     * @return true if biometric enrollment data found for current user, false if none found
     */
    val isBiometricEnrolledForUser: Boolean get() {
        // The result is false whenever the data chunk, the claims or the claims' directoryId is
        // missing.
        var dirIdHash: String?
        val dataChunk = authRepository.getBiometricDataChunk()
        val claims = accessClaims.value

        if (dataChunk != null && claims != null) {
            claims.directoryId?.let {
                // The hash of the current directoryId is compared with the hash stored at
                // enrollment, so another user's enrollment on the same device does not count.
                dirIdHash = biometricUtil.hashDirectoryId(it)
                //match current DirectoryId hash with hash stored in the biometric enrollment data
                if (dirIdHash == authRepository.getBiometricsEnrollmentData()?.hashedDirectoryID) {
                    return true
                }
            }
            return false
        } else {
            return false
        }
    }

    /**
     * Starts the authorization flow and returns the initiation response, which carries the
     * flow id and, when already authorized, the authorization code.
     */
    internal suspend fun getInitiationId(
        codeChallenge: String,
        isBiometricAuth: Boolean
    ): InitiateAuthResponse {

        val clientId = networkConfig.clientId
        // A Success result with HTTP code 267 is treated as a blocked request rather than a
        // success.
        val akamaiBlockedStatusCode = 267

        val initiationResult = authRepository.initiateOAuthFlow(clientId, codeChallenge, isBiometricAuth)
        when(initiationResult) {
            is NetworkResult.Success -> {
                //If the initiation call is successful, but fails to get past the akamai defense, treat as auth flow failure
                if (initiationResult.httpCode == akamaiBlockedStatusCode) {
                    logger?.logError(
                        logLevel = 3,
                        logSection = "AUTH",
                        logSubSection = "LOGIN_NORMAL",
                        logMap = mapOf(
                            "failure reason" to "request success, akamai blocked",
                        )
                    )

                    // The thrown type follows isBiometricAuth. All three failure paths log under
                    // LOGIN_NORMAL, even for biometric logins.
                    throw if(isBiometricAuth) AuthError.BiometricAuth.Other else AuthError.UserPassAuth.Other
                } else if (initiationResult.response.id == null) {
                    // Success and id should not be null
                    logger?.logError(
                        logLevel = 3,
                        logSection = "AUTH",
                        logSubSection = "LOGIN_NORMAL",
                        logMap = mapOf(
                            "failure reason" to "response id is null",
                        )
                    )

                    throw if(isBiometricAuth) AuthError.BiometricAuth.Other else AuthError.UserPassAuth.Other
                }
                else {
                    // Only a success with an id reaches this return, so callers can rely on a
                    // non-null id.
                    return initiationResult.response
                }
            }
            is NetworkResult.Error -> {
                // A missing underlying exception is logged as a placeholder Throwable so the log
                // entry is never empty.
                logger?.logError(
                    logLevel = 3,
                    logSection = "AUTH",
                    logSubSection = "LOGIN_NORMAL",
                    logMap = mapOf(
                        "failure reason" to "Initiation Id Request Error-line-1235",
                        "logDetails" to "${initiationResult.originalException.originalException ?: Throwable("null exception") }"
                    )
                )

                throw if(isBiometricAuth) AuthError.BiometricAuth.Other else AuthError.UserPassAuth.Other
            }
        }
    }

    fun logout() {
        val clientId = networkConfig.clientId

        // Both tokens are read before tokenExchange is cleared, because clearing it also clears
        // accessClaims for its observers.
        val tokenExchangeVal =  tokenExchange.value
        val refreshToken = tokenExchangeVal?.refreshToken
        val accessToken = tokenExchangeVal?.accessToken
        tokenExchange.value = null
        // The error event is reset to null rather than to an Event.
        authErrorEvent.value = null
        // The lambda passed to invokeIfNotNull runs, in one coroutine on the IO dispatcher,
        // notifySession with the access token and then sendTokenRequest with the client id and the
        // refresh token.
        flagEvent.value = Event(true)
        // revoke the tokens when both are present
        invokeIfNotNull( { accToken: String, refToken: String -> coroutineScope.launch (ioDispatcher) { authRepository.notifySession(accToken); authRepository.sendTokenRequest(clientId, refToken) } }, accessToken, refreshToken )
    }

    /**
     * Force un-enroll from biometric auth.
     * Clears all local data chunk and directory data related to Biometric Auth, along with the biometric preference
     */
    internal fun unEnrollInBiometricAuth() {
        // The local clears and the false result happen synchronously. Remote key invalidation is
        // launched afterwards and runs only when both a publicKeyId and an access token exist.
        authRepository.clearBiometricDataChunk()
        authRepository.clearBiometricDirectoryData()
        authRepository.setUsingBiometricsSession(false)
        biometricAuthResultEvent.value = Event(false)

        coroutineScope.launch {
            authRepository.getBiometricsEnrollmentData()?.publicKeyId?.let { publicKeyId ->
                tokenExchange.value?.accessToken?.let {
                    authRepository.invalidateServicePublicKey(publicKeyId)
                }
            }
        }
    }

    fun logoutWithReason(logoutReason: Authentication.LoginStatus) {
        // The reason is stored before logout and stays set afterwards. Any non-null status also
        // keeps requestAction from refreshing tokens.
        loginStatus = logoutReason
        logout()
    }

}
