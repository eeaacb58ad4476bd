package com.brarario.core

import actorcache.ActorCacheProvider
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.authnetwork.okhttp.AuthHeaderAuthenticator
import com.brarario.core.contract.messaging.MessagingData
import com.brarario.core.preconditions.PreconditionMapper
import com.brarario.core.preconditions.handler.DefaultHandler
import com.brarario.core.preconditions.handler.MFAHandler
import com.brarario.core.preconditions.interceptor.LimitedAccessTokenInterceptor
import com.brarario.core.preconditions.interceptor.OOBVerifyInterceptor
import com.brarario.core.preconditions.interceptor.PreconditionHandler
import com.brarario.core.preconditions.interceptor.PreconditionInterceptor
import com.brarario.domain.digitalmessaging.cta.BadgePreference
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.security.akamai.AkamaiDataProvider
import com.brarario.feature.security.akamai.AkamaiProvider
import com.brarario.feature.security.tmx.TMXProfileProvider
import com.dalvenia.mobilebanking.digital.TestAndroidKeyStore
import config.NetworkConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import movemoney.state.ActorResponseState
import okhttp3.Authenticator
import okhttp3.Interceptor
import security.TmxProfile

/**
 * The app's AuthApplication set up as MainApplication does it (sign-in, session, network client and the
 * step-up interceptors in MainApplication's order), pointed at the stand-in server (the bank.server setting),
 * for the core tests while MainApplication is not in the build. The device-level interceptors (Akamai, TMX,
 * connectivity toasts, global error dialogs) are left off; the stand-in server does not read them.
 */
class CoreTestApplication : AuthApplication() {
    private val server = System.getProperty("bank.server")!!.trimEnd('/')

    private val config = NetworkConfig().apply {
        baseUrl = server
        ftbServiceIssuer = "$server/sso"
        olbBaseUrl = "$server/online/olb"
        pingAuthUrl = "$server/sso/idp/startSSO.ping"
        ftbWebsiteUrl = "$server/www"
        osName = "Mobile_Android"
        appVersion = "4.32.0"
        olbMbeBaseUrl = "$server/online"
    }

    override val tmxProvider: TmxProfile by lazy { TMXProfileProvider() }
    override val akamaiProvider: AkamaiProvider by lazy { AkamaiDataProvider() }
    override val sessionCache: ActorCacheProvider = object : ActorCacheProvider {
        override val actorResponseState: SharedFlow<ActorResponseState> = MutableSharedFlow()
        override fun clearCache() = Unit
        override fun loadActors(useAccountCache: Boolean, useProfileCache: Boolean) = Unit
    }
    private val authHeaderInterceptor by lazy { resolveAuthentication().getAuthInterceptor() }
    private val authenticator by lazy { AuthHeaderAuthenticator(resolveAuthentication().onSessionCheck() ?: {}) }
    private val badges by lazy { BadgePreference(this) }
    private val messagingData = MessagingData("YOUR_MESSAGING_APP_ID", "YOUR_MESSAGING_BRAND_ID", 0L)

    private val stepUpInterceptors: List<Interceptor> by lazy {
        listOf(
            PreconditionInterceptor(
                mutableListOf<PreconditionHandler>(MFAHandler(), DefaultHandler()),
                PreconditionMapper(FFLDManager),
            ),
            OOBVerifyInterceptor(),
            LimitedAccessTokenInterceptor(),
        )
    }

    override fun getNetworkConfig(): NetworkConfig = config
    override fun getInterceptors(): List<Interceptor> = stepUpInterceptors
    override fun getInterceptor(): Interceptor = authHeaderInterceptor
    override fun getAuthenticator(): Authenticator = authenticator
    override fun getBadgeCounter() = badges
    override fun getMessagingData() = messagingData

    override fun onCreate() {
        TestAndroidKeyStore.install()
        FFLDManager.start(this, "YOUR_LAUNCHDARKLY_MOBILE_KEY", config.appVersion, CoroutineScope(SupervisorJob() + Dispatchers.Unconfined), Dispatchers.Unconfined)
        super.onCreate()
    }
}
