/*
 * Sets up the process-wide application object. It supplies the network configuration, the ordered
 * interceptor list, the authenticator, the persistence providers and the caches that the
 * AuthApplication base and the PersistenceProvider contract ask for, and builds most of them
 * lazily on first request. onCreate starts the feature flag client and waits for it before
 * anything else, then wires CMS, marketing, messaging, logging and the Akamai provider. It also
 * registers this object for activity lifecycle callbacks, which block recents screenshots, lock
 * orientation, attach one fragment callback per resumed activity and keep one messaging receiver
 * alive around conversation screens.
 */
package com.dalvenia.mobilebanking.digital

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import feature.callout.NewFeatureCalloutPresenter
import cmsdefaults.CmsDefaults
import com.dalvenia.mobilebanking.digital.error.ErrorDialogFragmentModule
import com.dalvenia.mobilebanking.digital.messaging.DisallowedFooterScreens
import com.dalvenia.mobilebanking.ftbcore.extensions.SecureModeFocusListener
import com.dalvenia.mobilebanking.ftbcore.extensions.ActivityExtensionsKt.disableRecentsScreenshots
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.authnetwork.okhttp.AuthHeaderAuthenticator
import com.brarario.core.authnetwork.okhttp.DataRefreshInterceptor
import com.brarario.core.cms.CMS
import com.brarario.core.cms.featureflags.CMSFeatureFlagProvider
import com.brarario.core.cms.CmsHolder
import com.brarario.core.cms.datasources.db.CMSDBDataSource
import com.brarario.core.cms.datasources.repos.CMSNetworkRepository
import com.brarario.core.contract.accounts.provider.DashboardProvider
import com.brarario.core.contract.messaging.MessagingData
import com.brarario.core.contract.shared.data.SharedModuleDataKeys
import com.brarario.core.marketing.marketing.FTBMarketing
import com.brarario.core.network.connectivitymonitors.FTBLostConnectivityMonitor
import com.brarario.core.network.connectivitymonitors.FTBSlowConnectivityMonitor
import com.brarario.core.network.interceptors.ConnectivityMonitorInterceptor
import com.brarario.core.network.interceptors.GlobalErrorHandlingInterceptor
import com.brarario.core.network.logging.LoggingRepository
import com.brarario.core.network.logging.ServerLogger
import com.brarario.core.network.models.ConnectivityMonitorModuleData
import com.brarario.core.network.providers.NetworkClientProvider
import com.brarario.core.persistence.EncryptedDatabaseProvider
import com.brarario.core.persistence.MainDatabaseProvider
import com.brarario.core.persistence.PersistenceProvider
import com.brarario.core.preconditions.PreconditionInitializer
import com.brarario.core.preconditions.PreconditionMapper
import com.brarario.core.preconditions.handler.AnalyzeRiskHandler
import com.brarario.core.preconditions.handler.DefaultHandler
import com.brarario.core.preconditions.handler.MFAHandler
import com.brarario.core.preconditions.interceptor.AnalyzeRiskInterceptor
import com.brarario.core.preconditions.interceptor.LimitedAccessTokenInterceptor
import com.brarario.core.preconditions.interceptor.OOBVerifyInterceptor
import com.brarario.core.preconditions.interceptor.PreconditionHandler
import com.brarario.core.preconditions.interceptor.PreconditionInterceptor
import com.brarario.domain.digitalmessaging.cta.BadgePreference
import com.brarario.domain.digitalmessaging.cta.DisallowedScreenType
import com.brarario.domain.digitalmessaging.cta.MessagingFooterModule
import com.brarario.domain.digitalmessaging.receiver.DigitalMessagingBroadcastReceiver
import com.brarario.feature.checkdeposit.misnapworkflow.MiSnapWorkflowActivity
import com.brarario.feature.dashboard.network.dashboard.DashboardNetworkRepository
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.movemoney.cache.ActorCache
import com.brarario.feature.movemoney.network.ActorCacheDataSource
import com.brarario.feature.movemoney.utils.featureflags.MoveMoneySharedAlertManager
import com.brarario.feature.pointofentry.support.model.SupportBuildConfig
import com.brarario.feature.security.akamai.AkamaiDataProvider
import com.brarario.feature.security.akamai.AkamaiInterceptor
import com.brarario.feature.security.akamai.AkamaiProvider
import com.brarario.feature.security.tmx.TMXInterceptor
import com.brarario.feature.security.tmx.TMXProfileProvider
import com.evdedex.infra.messaging_ui.ConversationActivity
import config.NetworkConfig
import security.TmxProfile
import app.connectivity.ConnectivityToastPresenter
import logging.externalLogger
import flaglogging.FeatureFlagLogger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcastHub
import okhttp3.Authenticator
import okhttp3.Interceptor
import utils.ViewVisibilityUtils
import java.util.WeakHashMap
import kotlin.coroutines.suspendCoroutine

class MainApplication :
    AuthApplication(),
    Application.ActivityLifecycleCallbacks,
    PersistenceProvider {
    /**
     * Built on first getCache call; CMS setup in onCreate makes its own separate
     * MainDatabaseProvider instead of reusing this one.
     */
    private val mainDb: MainDatabaseProvider by lazy { MainDatabaseProvider(this) }

    private val encryptedDb: EncryptedDatabaseProvider by lazy { EncryptedDatabaseProvider(this) }

// Begin Digital Messaging Box
    private var messagingReceiver: DigitalMessagingBroadcastReceiver? = null
    internal val messagingModule by lazy { MessagingFooterModule() }
// End Digital Messaging Box

    private val featureFlags: FFLDManager = FFLDManager

    /**
     * Holds at most one callback per activity, because onActivityResumed unregisters any callback
     * it replaces. Weak keys let an activity that was never stopped be collected without this map
     * keeping it alive.
     */
    private val fragmentCallbacks = WeakHashMap<Activity, FragmentLifecycleCallback>()

    /**
     * Every URL goes through bankServerUrl once, when the application object is constructed. The
     * bank.server property must therefore be set before then, and later changes to it have no
     * effect.
     */
    internal val appConfig: NetworkConfig =
        NetworkConfig().apply {
            baseUrl = bankServerUrl("https://api.bank.example")
            ftbServiceIssuer = bankServerUrl("https://sso.bank.example")
            olbBaseUrl = bankServerUrl("https://online.bank.example/olb")
            pingAuthUrl = bankServerUrl("https://sso.bank.example/idp/startSSO.ping")
            ftbWebsiteUrl = bankServerUrl("https://www.bank.example")
            osName = "Mobile_Android"
            // Only this value feeds the feature flag start; the version literals passed to
            // AkamaiInterceptor, FTBMarketing and SupportBuildConfig are separate and do not
            // follow a change here.
            appVersion = "4.32.0"
            olbMbeBaseUrl = bankServerUrl("https://online.bank.example")
            openAccountBaseUrl = bankServerUrl("https://openaccount.bank.example")
            contentUrl = bankServerUrl("https://onlinebanking.bank.example")
            olbMbeUrl =
                bankServerUrl("https://www.bank.example/content/bank/en/personal-banking/bank/checking-accounts.html?cid=owned:mobileapp")
        }

    override val tmxProvider: TmxProfile by lazy { TMXProfileProvider() }
    override val akamaiProvider: AkamaiProvider by lazy { AkamaiDataProvider() }
    /**
     * Resolves the authentication component only on the first getInterceptor call, so nothing is
     * resolved if no client asks for it.
     */
    private val authHeaderInterceptor by lazy { resolveAuthentication().getAuthInterceptor() }
    /**
     * When onSessionCheck returns null, an empty lambda is passed, so the authenticator always
     * receives a callable.
     */
    private val authenticator by lazy { AuthHeaderAuthenticator(resolveAuthentication().onSessionCheck() ?: {}) }
    private val badgePreferences by lazy { BadgePreference(this) }
    internal val dashboardProvider by lazy {
        val dataSource = DashboardNetworkRepository()
        DashboardProvider(dataSource)
    }
    private val actorCache by lazy { ActorCache(ActorCacheDataSource()) }
    /**
     * Created eagerly, unlike its lazy neighbours, because onCreate hands it to the messaging
     * module and onActivityCreated broadcasts it.
     */
    private val messagingData =
        MessagingData(
            "YOUR_MESSAGING_APP_ID",
            "YOUR_MESSAGING_BRAND_ID",
            0L,
        )

    override fun getCache(): MainDatabaseProvider = mainDb

    override fun getDatabase(): EncryptedDatabaseProvider = encryptedDb

    override fun showAuthScreen(
        activity: FragmentActivity?,
        isAuth: Boolean,
    ) {
        messagingModule.modifyUI(activity, isAuth)
    }

    internal fun createFragmentPrefsHelper(
        fragment: Fragment,
        sharedPref: SharedPreferences?,
    ): NewFeatureCalloutPresenter =
        NewFeatureCalloutPresenter(
            fragment,
            sharedPref,
        )

    override fun getNetworkConfig(): NetworkConfig = appConfig

    override fun getInterceptors(): List<Interceptor> = interceptors

    override fun getInterceptor() = authHeaderInterceptor

    override fun getAuthenticator(): Authenticator = authenticator

    override fun getBadgeCounter() = badgePreferences

    fun getDashboardProvider() = dashboardProvider

    override val sessionCache: ActorCache
        get() = actorCache

    override fun getMessagingData() = messagingData

    /**
     * Built once on first access, and the same mutable list is returned from every getInterceptors
     * call. Entries keep this order, with the connectivity monitor last, so callers that add them
     * in sequence get the same order.
     */
    internal val interceptors by lazy {
        mutableListOf<Interceptor>(
            AkamaiInterceptor("4.32.0", false, this),
            TMXInterceptor(tmxProvider),
            DataRefreshInterceptor(this),
            PreconditionInterceptor(
                mutableListOf<PreconditionHandler>(MFAHandler(), DefaultHandler()),
                PreconditionMapper(featureFlags),
                externalLogger(),
            ),
            AnalyzeRiskInterceptor(AnalyzeRiskHandler(PreconditionInitializer(this))),
            OOBVerifyInterceptor(),
            LimitedAccessTokenInterceptor(),
            GlobalErrorHandlingInterceptor(context = this, ErrorDialogFragmentModule()),
            ConnectivityMonitorInterceptor(
                FTBSlowConnectivityMonitor(),
                FTBLostConnectivityMonitor(
                    ConnectivityMonitorModuleData(getSystemService(ConnectivityManager::class.java) as ConnectivityManager),
                ),
                ConnectivityToastPresenter(),
                context = this,
            ),
        )
    }

    override fun isEnabled() = false

    // Blocks until the feature flag client has finished starting.
    private fun initLaunchDarkly() {
        runBlocking {
            suspendCoroutine { continuation ->
                featureFlags.startWithContinuation(
                    this@MainApplication,
                    "YOUR_LAUNCHDARKLY_MOBILE_KEY",
                    appConfig.appVersion,
                    MainScope(),
                    Dispatchers.IO,
                    continuation,
                )
            }
        }
    }

    /**
     * Startup order: the WebView suffix, then waiting for flags, then the base onCreate, then the
     * CMS and service wiring. Moving initLaunchDarkly later would let the code below run before
     * the flag client has started.
     */
    override fun onCreate() {
        com.dynatrace.android.callback.a_2.g(this)
        // Application.getProcessName and setDataDirectorySuffix exist only from API 28. On older
        // devices, or when a WebView already exists in the process, the call throws, and catching
        // Throwable covers both.
        try {
            val processName = Application.getProcessName()
            WebView.setDataDirectorySuffix("$processName" + "mainApp")
        } catch (exception: Throwable) {
            // Startup continues without the WebView data directory suffix.
        }

        initLaunchDarkly()
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        // The cast throws ClassCastException at startup if cmsLazy does not hold a
        // CMSFeatureFlagProvider.
        CmsHolder.cms =
            CMS(
                CmsHolder.cmsLazy.value as CMSFeatureFlagProvider,
                CMSDBDataSource(MainDatabaseProvider(applicationContext)),
                CMSNetworkRepository(),
                CmsDefaults(),
            )
        FTBMarketing.initialize(
            this,
            "YOUR_ADOBE_ENVIRONMENT_ID",
            "4.32.0.8",
            false,
        )
        messagingModule.initMessagingModule(this, messagingData)

        // The flag logger and the server logger become the secondary and primary loggers. When the
        // provider exposes no logger, the run block is skipped and neither is installed.
        val flagListener = FeatureFlagLogger(this, featureFlags)
        val logger =
            ServerLogger(
                this,
                LoggingRepository(),
                NetworkClientProvider.getFeatureFlagProvider(),
            )
        NetworkClientProvider.getLogger().logger?.run {
            this.primaryLogger = logger
            this.secondaryLogger = flagListener
        }

        akamaiProvider.initAkamai(this)
        // This object receives the activity callbacks below only after this call, so activities
        // created earlier are not covered.
        registerActivityLifecycleCallbacks(this)
        SupportBuildConfig.init(
            "4.32.0",
            "8",
            "https://timetrade.com/app/examplebank/workflows/appointments/schedule?view=embed",
        )
        // Observes process-wide foreground and background changes rather than single activities.
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(WidgetRefreshObserver(this))

        ViewVisibilityUtils.addSharedAlertManager(SharedModuleDataKeys.MOVE_MONEY, MoveMoneySharedAlertManager())
    }

    /**
     * Runs for each new activity before it is shown, so screenshot blocking and orientation apply
     * from its first frame.
     */
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        // From API 33 recents screenshots are disabled directly. Older versions use a focus
        // listener on the content view, which needs setContentView to have happened already for
        // that view to exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            disableRecentsScreenshots(activity)
        } else {
            activity
                .findViewById<ViewGroup>(android.R.id.content)
                .viewTreeObserver
                .addOnWindowFocusChangeListener(SecureModeFocusListener(activity))
        }

        // Only MiSnapWorkflowActivity is forced to landscape; every other activity is forced to
        // portrait.
        if (activity is MiSnapWorkflowActivity) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Begin Digital Messaging Box
        if (activity is ConversationActivity && messagingReceiver == null) {
            messagingReceiver = DigitalMessagingBroadcastReceiver()
            val localBroadcastManager = LocalBroadcastHub.getInstance(this)
            localBroadcastManager.registerReceiver(
                messagingReceiver!!,
                IntentFilter().apply {
                    addAction("LP_ON_ERROR_INTENT_ACTION")
                    addAction("LP_ON_ERROR_TYPE_INTENT_ACTION")
                    addAction("LP_ON_TOKEN_EXPIRED_INTENT_ACTION")
                    addAction("LP_ON_CONVERSATION_STARTED_INTENT_ACTION")
                    addAction("LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION")
                    addAction("LP_ON_CONVERSATION_FRAGMENT_CLOSED_INTENT_ACTION")
                    addAction("LP_ON_CONNECTION_CHANGED_INTENT_ACTION")
                    addAction("LP_ON_AGENT_TYPING_INTENT_ACTION")
                    addAction("LP_ON_AGENT_DETAILS_CHANGED_INTENT_ACTION")
                    addAction("LP_ON_CSAT_LAUNCHED_INTENT_ACTION")
                    addAction("LP_ON_CSAT_DISMISSED_INTENT_ACTION")
                    addAction("LP_ON_CSAT_SKIPPED_INTENT_ACTION")
                    addAction("LP_ON_CSAT_SUBMITTED_INTENT_ACTION")
                    addAction("LP_ON_CONVERSATION_MARKED_AS_URGENT_INTENT_ACTION")
                    addAction("LP_ON_CONVERSATION_MARKED_AS_NORMAL_INTENT_ACTION")
                    addAction("LP_ON_OFFLINE_HOURS_CHANGES_INTENT_ACTION")
                    addAction("LP_ON_AGENT_AVATAR_TAPPED_INTENT_ACTION")
                    addAction("LP_ON_USER_DENIED_PERMISSION")
                    addAction("LP_ON_USER_ACTION_ON_PREVENTED_PERMISSION")
                    addAction("LP_ON_STRUCTURED_CONTENT_LINK_CLICKED")
                    addAction("LP_ON_UNAUTHENTICATED_USER_EXPIRED_INTENT_ACTION")
                },
            )
            // The payload is sent after the receiver has been registered.
            val intent =
                Intent("com.brarario.domain.digitalmessaging.data.action").apply {
                    putExtra("DIGITAL_MESSAGING_DATA_KEY", messagingData)
                }
            LocalBroadcastHub.getInstance(this).sendBroadcast(intent)
        }
        // End Digital Messaging Box
    }

    override fun onActivityStarted(activity: Activity) = Unit

    /**
     * Each resume creates a fresh callback. put returns the callback it replaced, which is
     * unregistered so the same fragment manager never holds two of them. Activities listed in
     * DisallowedFooterScreens, and those that are not FragmentActivity, get none.
     */
    override fun onActivityResumed(activity: Activity) {
        FTBMarketing.lifecycleMetricsStart()
        if (DisallowedFooterScreens.isScreenDisallowed(activity.javaClass, DisallowedScreenType.ACTIVITY).not() &&
            activity is FragmentActivity
        ) {
            val fragmentLifecycleCallback = FragmentLifecycleCallback(this, activity)
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                fragmentLifecycleCallback,
                false,
            )
            fragmentCallbacks.put(activity, fragmentLifecycleCallback)?.let {
                activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(it)
            }
        }
    }

    /**
     * Pairs with lifecycleMetricsStart in onActivityResumed.
     */
    override fun onActivityPaused(activity: Activity) {
        FTBMarketing.lifecycleMetricsPause()
    }

    /**
     * Removing the entry on stop lets the next resume register again cleanly. A
     * non-FragmentActivity never had an entry, so the safe cast only matters for that case.
     */
    override fun onActivityStopped(activity: Activity) {
        fragmentCallbacks.remove(activity)?.also {
            (activity as? FragmentActivity)?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(
                it,
            )
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) = Unit

    /**
     * Destroying any ConversationActivity unregisters the shared receiver, even if another
     * conversation screen is still alive; the next one created registers it again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is ConversationActivity && messagingReceiver != null) {
            LocalBroadcastHub.getInstance(this).unregisterReceiver(messagingReceiver!!)
            messagingReceiver = null
        }
    }

    private companion object {
        const val defaultFlag = 0
    }
}

/**
 * With the system property bank.server set (e.g. http://127.0.0.1:8080, the stand-in server of
 * stubs/server), points a bank host at it: https://api.bank.example/p becomes <bank.server>/p and
 * any other https://NAME.bank.example/p becomes <bank.server>/NAME/p. Unset, the url stays as given.
 */
fun bankServerUrl(url: String): String {
    val server = System.getProperty("bank.server")?.trimEnd('/') ?: return url
    val uri = java.net.URI(url)
    // Only the first host label is used and the rest of the host is not checked. The url must have
    // a host, otherwise uri.host is null and this line throws.
    val name = uri.host.substringBefore('.')
    return server + (if (name == "api") "" else "/$name") + uri.rawPath.orEmpty() +
        (uri.rawQuery?.let { "?$it" } ?: "") + (uri.rawFragment?.let { "#$it" } ?: "")
}
