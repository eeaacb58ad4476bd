/*
 * Builds the shared OkHttp client provider and network config, and fills the process-wide request
 * headers. setupNetwork launches two coroutines on one main scope. The first builds the header
 * list, with or without a fingerprint header depending on a feature flag. The second creates the
 * config and client, optionally installs a fingerprint interceptor, then runs the completion and
 * completes initJob, which initialize awaits. The logger and feature-flag provider are built
 * lazily on the same scope.
 */
package com.brarario.core.network.providers

import android.provider.Settings
import android.text.Html
import app.auth.AuthProvider
import com.brarario.core.network.client.OkHttpClientProvider
import com.brarario.core.network.featureflags.NetworkFeatureFlagProvider
import com.brarario.core.network.interceptors.DeviceFingerprintInterceptor
import com.brarario.core.network.logging.ExternalLogger
import com.brarario.core.network.logging.LoggingHolder
import com.brarario.feature.security.rsa.RSAUtil
import config.NetworkConfig
import app.oauth.RequestHeader
import scopes.ScopeProvider
import utils.ViewVisibilityUtils
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object NetworkClientProvider {
    /**
     * Null until setupNetwork's second coroutine runs; only this object can set it.
     */
    var networkClient: OkHttpClientProvider? = null
        private set
    var networkConfig: NetworkConfig? = null
        private set

    /**
     * Completed by setupNetwork once config and client exist; awaited by initialize.
     */
    private val initJob = ScopeProvider.getInitJob()

    /**
     * MainScope runs on the main dispatcher; both launches in setupNetwork and the lazily built
     * logger and flag provider use it.
     */
    private val scope = MainScope()

    private var applicationReference = WeakReference<AuthProvider>(null)

    private val lazyProvider =
        lazy {
            WeakReference<AuthProvider>(null)
        }
    private val loggingLazy by lazy {
        // A new holder gets an ExternalLogger only if it has no logger yet.
        LoggingHolder().apply {
            if (logger == null) {
                logger = ExternalLogger(NetworkClientProvider.scope)
            }
        }
    }

    /** The network feature flags (retry and logger configs, toast flags), built on first use. */
    val retryFeatureFlagProvider: NetworkFeatureFlagProvider by lazy { NetworkFeatureFlagProvider(scope) }

    fun getFeatureFlagProvider(): NetworkFeatureFlagProvider = retryFeatureFlagProvider

    /** Holds the external logger that ServerLogger and the flag logger are attached to. */
    fun getLogger(): LoggingHolder = loggingLazy

    /**
     * Waits until setupNetwork has built the client and config, for callers that may run before
     * the app's start has finished (the balance widget's updates).
     */
    suspend fun initialize() {
        // Returns at once if initJob is already complete, otherwise suspends until setupNetwork
        // completes it.
        initJob.await()
    }

    fun setupNetwork(
        networkApplication: AuthProvider,
        completion: (() -> Unit)? = null,
    ) {
        applicationReference = WeakReference(networkApplication)

        scope.launch(Dispatchers.Main) {

            // The header list is shared across calls, so it is built only while empty; later
            // setupNetwork calls keep the existing headers.
            val headers = ClientHeaders.headers
            if (headers.isEmpty()) {
                headers.clear()

                val androidId =
                    Settings.Secure.getString(
                        networkApplication.getAuthApplication().contentResolver,
                        "android_id",
                    ) ?: ""
                // Name-based UUID from the android_id bytes: the same android_id always gives the
                // same deviceId, used for both the device and vendor headers.
                val deviceId = UUID.nameUUIDFromBytes(androidId.toByteArray(Charset.forName("utf8"))).toString()

                // With the flag off, the fingerprint goes into a DeviceFingerprintHeader through
                // FingerprintCallback; with it on, the headers omit it and the second coroutine
                // adds a DeviceFingerprintInterceptor instead.
                if (!ViewVisibilityUtils.isFeatureEnabled("digital-client-android-rsa-fingerprint-header-fix-enabled")) {
                    val fingerprintCallback = FingerprintCallback(networkApplication, deviceId)
                    val fingerprint = ClientHeaders.fingerprint
                    // Without a cached fingerprint, RSAUtil computes one and calls back later, so
                    // the headers stay empty until then; a cached one fills them at once.
                    if (fingerprint == null) {
                        ClientHeaders.rsaUtil.fingerprint(networkApplication.getAuthApplication(), fingerprintCallback)
                    } else {
                        fingerprintCallback(fingerprint)
                    }
                } else {
                    if (headers.isEmpty()) {
                        headers.clear()

                        // Same headers as FingerprintCallback builds, minus
                        // DeviceFingerprintHeader.
                        val carrierName = ClientHeaders.getOperatorName(networkApplication)
                        val clientVersion = networkApplication.getNetworkConfig().clientVersion

                        headers.addAll(
                            listOf(
                                RequestHeader.DeviceUidHeader(deviceId),
                                RequestHeader.VendorUidHeader(deviceId),
                                RequestHeader.PlatformHeader(),
                                RequestHeader.PlatformVersionHeader(),
                                RequestHeader.ClientVersionHeader(clientVersion),
                                RequestHeader.CarrierHeader(Html.escapeHtml(carrierName) ?: ""),
                                RequestHeader.ModelHeader(),
                                RequestHeader.ManufacturerHeader(),
                                RequestHeader.DeviceNameHeader(),
                                RequestHeader.RequestGuidHeader(),
                                RequestHeader.ClientModeHeader("NORMAL"),
                                RequestHeader.XsrfHeader(),
                                RequestHeader.AcceptLanguageHeader(),
                                RequestHeader.CustomHeader("X-New-Network", "enabled"),
                            ),
                        )
                    }
                }
            }
        }

        scope.launch {
            // Config and client are set before the flag check so the nested coroutine below finds
            // networkClient set.
            networkConfig = networkApplication.getNetworkConfig()
            networkClient = OkHttpClientProvider(networkApplication)
            if (ViewVisibilityUtils.isFeatureEnabled("digital-client-android-rsa-fingerprint-header-fix-enabled")) {
                // Launched separately, so the completion and initJob below can finish before the
                // interceptor is installed and the client rebuilt.
                scope.launch {
                    val fingerprintInterceptor =
                        DeviceFingerprintInterceptor(networkApplication).apply {
                            // The latch is set before the fingerprint is requested, so the
                            // callback's countDown always finds one.
                            this.fingerprintLatch = CountDownLatch(1)
                        }
                    RSAUtil().fingerprint(
                        networkApplication.getAuthApplication(),
                        { fingerprint ->
                            // The interceptor and the headers get the fingerprint; the latch
                            // releases requests waiting for it.
                            fingerprintInterceptor.deviceFingerprint = fingerprint
                            ClientHeaders.fingerprint = fingerprint
                            fingerprintInterceptor.fingerprintLatch?.countDown()
                        },
                    )

                    networkClient?.let {
                        // The interceptor map is keyed by class, so a later setup replaces the
                        // earlier interceptor; the client is rebuilt after the put so the new
                        // build can include it.
                        it.interceptors.put(DeviceFingerprintInterceptor::class, fingerprintInterceptor)
                        it.client = it.buildClient()
                    } ?: throw RuntimeException("No valid network client found")
                }
            }
            // The completion runs before initJob completes, so initialize's waiters resume only
            // after it returns.
            completion?.invoke()
            initJob.complete(Unit)
        }
    }
}
