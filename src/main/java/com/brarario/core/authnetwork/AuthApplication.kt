/*
 * Wires networking and authentication into the app process. On creation it plants a debug log tree
 * in debuggable builds, adds the subclass's interceptors to the shared network client and rebuilds
 * it, then observes the process lifecycle so every return to the foreground resets the session
 * timer. The authentication object is built lazily on the first resolveAuthentication call. That
 * build joins one repository, backed by encrypted preferences and the shared cookie manager, with
 * biometric helpers and use cases inside an AuthAdapter. The token getters read fields of the
 * current session claims and fall back to a fixed pre-auth string.
 */
package com.brarario.core.authnetwork

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.brarario.core.contract.auth.AuthenticationProvider
import actorcache.ActorCacheProvider
import security.TmxProfile
import com.brarario.core.authnetwork.auth2.FTBAuth
import com.brarario.core.authnetwork.auth2.FTBAuthUseCases
import com.brarario.core.authnetwork.auth2.usecases.BiometricAuthPromptUseCase
import com.brarario.core.authnetwork.auth2.usecases.BiometricAuthUseCase
import com.brarario.core.authnetwork.auth2.usecases.BiometricEnrollmentUseCase
import com.brarario.core.authnetwork.auth2.usecases.BiometricUnEnrollmentUseCase
import com.brarario.core.authnetwork.auth2.usecases.LogoutUseCase
import com.brarario.core.authnetwork.auth2.usecases.TokenRefreshUseCase
import com.brarario.core.authnetwork.auth2.usecases.UserPassAuthUseCase
import com.brarario.core.authnetwork.biometric.BiometricUtil
import com.brarario.core.authnetwork.biometric.KeystoreBiometricKeyProvider
import com.brarario.core.authnetwork.biometric.authentication.BiometricAuthenticationHandling
import com.brarario.core.authnetwork.biometric.authentication.BiometricsAuthenticationUseCases
import com.brarario.core.authnetwork.biometric.enrollment.BiometricsEnrollUseCaseImpl
import com.brarario.core.authnetwork.biometric.enrollment.EnrollmentState
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.auth.model.AccessClaims
import com.brarario.core.network.providers.NetworkClientProvider
import auth.modules.AuthBiometricModule
import auth.modules.AuthCoroutineModule
import com.brarario.core.authnetwork.auth2.usecases.CryptoObjectWrapper
import customer.CustomerProvider
import host.AuthHost
import logging.externalLogger
import network.Logger
import com.brarario.core.network.NetworkApplication
import app.auth.AuthProvider
import timber.log.Timber
import java.net.CookieManager
import java.net.CookiePolicy
import okhttp3.JavaNetCookieJar

/**
 * Base abstract application class that provides authentication and networking capabilities.
 *
 * This class serves as the main entry point for authentication-related functionality,
 * managing the lifecycle of authentication components and providing access to
 * authentication services throughout the app.
 */
abstract class AuthApplication:
    Application(),
    DefaultLifecycleObserver,
    AuthenticationProvider,
    AuthProvider,
    CustomerProvider,
    Logger,
    NetworkApplication,
    AuthHost {
    /** The signed-in customer's account cache, which the subclass provides. */
    abstract val sessionCache: ActorCacheProvider

    /** The device profiling session that sign-in reports to, which the subclass provides. */
    abstract val tmxProvider: TmxProfile

    /**
     * True only for debuggable builds, so isEnabled is true and the debug tree is planted only there.
     */
    private val debuggable: Boolean
        get() = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * A null store gives the JDK's default in-memory cookie store, and ACCEPT_ALL takes cookies
     * from any host. This one instance backs both the OkHttp cookie jar and the auth repository,
     * so cookies set by network calls are visible to authentication.
     */
    val cookieManager =
        CookieManager(
            null,
            CookiePolicy.ACCEPT_ALL,
        )
    /**
     * Adapts the java.net manager to OkHttp's CookieJar interface and is handed out by
     * getCookieJar.
     */
    private val cookieJar = JavaNetCookieJar(cookieManager)

    /**
     * Both logging and the debug Timber tree depend on this flag.
     */
    override fun isEnabled(): Boolean = debuggable

    override fun getAuthApplication(): AuthApplication = this

    /**
     * Casts the current session value to AccessClaims; with no claims the result is
     * "client-pre-auth", and a non-null value of another type would throw ClassCastException.
     */
    override fun getAccessToken(): String =
        (resolveAuthentication().getSessionState().value as AccessClaims?)?.customerSegment ?: "client-pre-auth"

    override fun getCookieJar(): JavaNetCookieJar = cookieJar

    override fun onCreate() {

        // Application's own onCreate must run before anything here uses the context.
        super<Application>.onCreate()

        // In release builds nothing is planted, so Timber calls produce no output.
        if (isEnabled) {
            Timber.plant(Timber.DebugTree())
        }
        // configureNetworkClient is passed as the setup callback and throws if no network client
        // exists by the time it runs.
        NetworkClientProvider.setupNetwork(this) { configureNetworkClient() }
        // ProcessLifecycleOwner reports the app as a whole, so onResume below fires when the
        // process returns to the foreground, not for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * The first foreground event can therefore trigger the lazy construction of the whole
     * authentication stack.
     */
    override fun onResume(owner: LifecycleOwner) {
        /* Reset the session timer */
        resolveAuthentication().resetTimer()
    }

    /**
     * Registers the application's interceptors on the network client and rebuilds its client.
     *
     * @throws RuntimeException if no valid network client is found
     */
    private fun configureNetworkClient() {
        // The subclass's own interceptor list, in the order it hands them out.
        val interceptors = getInterceptors().toTypedArray()
        // run exposes networkClient from the provider object; a null client falls through to the
        // exception.
        NetworkClientProvider.run {
            networkClient?.let { client ->

                interceptors.forEach {
                    // Interceptors are keyed by class, so two interceptors of the same class leave
                    // only the later one in the list.
                    client.interceptors[it::class] = it
                }

                // The client is rebuilt after the map is updated so the new interceptors take
                // effect; without this step the old client would keep serving requests.
                client.client = client.buildClient()

            } ?: throw RuntimeException("No valid network client found")
        }
    }

    /**
     * Uses the same cast and "client-pre-auth" fallback as getAccessToken, but reads directoryId.
     */
    override fun getRefreshToken(): String =
        (resolveAuthentication().getSessionState().value as AccessClaims?)?.directoryId ?: "client-pre-auth"

    override fun getAuthentication(): Authentication = resolveAuthentication()

    /**
     * Open so subclasses can return another cache; by default it is the abstract sessionCache.
     */
    open fun getCustomerSessionCache(): ActorCacheProvider = sessionCache

    /**
     * No-op by default; a subclass overrides it to present its sign-in screen.
     */
    open fun showAuthScreen(activity: FragmentActivity?, forceLogin: Boolean) {
    }

    private val authRepo by lazy {
        AuthNetworkRepository(
            cookieManager = cookieManager,
            securePreferences = EncryptedSharedPreferences.create(
                "secret_shared_prefs_bio",
                MasterKeys.getOrCreate(
                    MasterKeys.AES256_GCM_SPEC
                ),
                this.applicationContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            ),
            bankPreferences = this@AuthApplication.getSharedPreferences(
                this@AuthApplication.packageName,
                MODE_PRIVATE
            ),
        )
    }

    private val biometricManager by lazy {
        BiometricManager.from(this@AuthApplication)
    }

    /**
     * kotlin lazy is synchronized by default, so concurrent first callers build a single instance.
     * The repository's secure preferences come from the "secret_shared_prefs_bio" file, encrypted
     * under a keystore AES-256-GCM master key that is created on first use. Its plain preferences
     * are the file named after the package.
     */
    private val authenticationLazy = lazy {
        // A single repository and biometric manager are shared by all auth components
        val repository = AuthNetworkRepository(
            cookieManager = cookieManager,
            securePreferences = EncryptedSharedPreferences.create(
                "secret_shared_prefs_bio",
                MasterKeys.getOrCreate(
                    MasterKeys.AES256_GCM_SPEC
                ),
                this.applicationContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            ),
            bankPreferences = this@AuthApplication.getSharedPreferences(
                this@AuthApplication.packageName,
                MODE_PRIVATE
            ),
        )
        // This one BiometricManager is shared by BiometricUtil and both BiometricAuthPromptUseCase
        // instances.
        val biometricManager = BiometricManager.from(this@AuthApplication)
        // The view model and FTBAuth receive the same repository, so both work against one store
        // of preferences and cookies.
        AuthAdapter(AuthenticationViewModel(
                    authBiometricModule = AuthBiometricModule(
                           biometricsEnrollmentHandler = BiometricsEnrollUseCaseImpl().apply {
                               // Enrollment starts with no callback, a fresh EnrollmentState and
                               // an empty error string.
                               callback = null
                               dependencies = EnrollmentState()
                               lastError = ""
                           },
                           biometricsAuthenticationHandler = BiometricAuthenticationHandling().apply {
                               // The authentication handler likewise starts with fresh use cases
                               // and no recorded error.
                               dependencies = BiometricsAuthenticationUseCases()
                               lastError = ""
                           },
                           biometricUtil = BiometricUtil(
                               biometricManager = biometricManager,
                               keystoreBiometricKeyProvider = KeystoreBiometricKeyProvider(),
                               cryptoObjectHelper = CryptoObjectWrapper,
                               packageManager = this@AuthApplication.packageManager
                           )
                    ),
                    authCoroutineModule = AuthCoroutineModule(),
                    networkConfig = getNetworkConfig(),
                    authNetworkRepository = repository,
                    externalLogger = externalLogger(),
                    tmxProvider = tmxProvider
                ), FTBAuth(
                authNetworkRepository = repository,
                authUseCases = FTBAuthUseCases(
                    biometricAuth = BiometricAuthUseCase(
                        biometricPrompter = BiometricAuthPromptUseCase(
                            biometricManager
                        ),
                        authRepository = repository,
                        networkConfig = getNetworkConfig()
                    ),
                    biometricEnrollment = BiometricEnrollmentUseCase(
                        repository = repository,
                        auth = BiometricAuthPromptUseCase(
                            biometricManager
                        )
                    ),
                    biometricUnEnrollment = BiometricUnEnrollmentUseCase(
                        repository = repository
                    ),
                    logout = LogoutUseCase(
                        networkConfig = getNetworkConfig(),
                        repository = repository
                    ),
                    userPassAuth = UserPassAuthUseCase(
                        networkConfig = getNetworkConfig(),
                        repository = repository
                    ),
                    tokenRefresh = TokenRefreshUseCase(
                        repository = repository
                    ),

                    )
            )
            )
    }

    /**
     * Every call returns the same instance, but the first call performs the keystore and
     * encrypted-preferences setup on the calling thread.
     */
    fun resolveAuthentication(): Authentication = authenticationLazy.value
    /**
     * Infix and binds tighter than ==, so uiMode is masked first and the result is true only when
     * the night bit equals UI_MODE_NIGHT_YES.
     */
    fun isNightMode(): Boolean = resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES

}
