/*
 * A singleton entry point that initializes and logs out the messaging SDK. Once the SDK is
 * initialized, it opens or closes the conversation screen, fetches the unread count and holds the
 * structured-content link listener. initialize sets up analytics and telemetry, installs an
 * uncaught exception handler on the calling thread, wraps the caller's init listener and checks
 * the brand and app IDs. It then either reports success at once or hands an InitPropertiesCallback
 * to the SdkInitializer kept by ConnectionLog. accountId is the shared state: initialize and
 * logout set it, isInitialized may fill it, and the other calls read it.
 */
package com.evdedex.messaging.sdk.api

import android.app.Activity
import android.content.Intent
import app.analytics.AnalyticsBridges
import app.analytics.EventProperty
import app.analytics.UserEvent
import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.Infra
import com.evdedex.infra.MessagingInitProperties
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.messaging_ui.ConversationActivity
import com.evdedex.infra.analytics.EventName
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.analytics.support.LPAnalyticsFacadeWrapper
import com.evdedex.infra.log.LogLevel
import com.evdedex.infra.otel.LPTelemetryAttributeKey
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.otel.OtelTraceManager
import com.evdedex.infra.otel.SpanCollector
import com.evdedex.infra.utils.SDKUncaughtExceptionHandler
import com.evdedex.messaging.controller.ClientProperties
import initialization.ConnectionLog
import initialization.InitPropertiesCallback
import initialization.SdkInitializer
import initialization.ShutdownCallback
import logging.Logger
import logout.LogoutListener
import messaging.response.AppComponent
import messagingcore.LogoutResponseHandler
import links.StructuredContentLinkListener
import app.telemetry.otlp.AnyValue
import app.telemetry.otlp.OtlpAttribute
import app.telemetry.otlp.OtlpResource
import app.auth2.PreferenceStore

object EvdeDex {

        private const val TAG = "EvdeDex"

        /**
         * Brand the SDK acts under. It is null until initialize, logout or isInitialized sets it,
         * and it is read and written without any lock.
         */
        var accountId: String? = null

        val analyticsWrapper = LPAnalyticsFacadeWrapper

        /** Told when the consumer taps a link of structured content in the conversation. */
        @Volatile
        var linkListener: StructuredContentLinkListener? = null
            private set

        /**
         * Tags the event with whatever accountId holds at that moment, null included. initialize
         * calls this only after setting accountId, and logout calls it after overwriting
         * accountId.
         */
        fun sendSdkVersionEvent() {
        Logger.i(TAG, "Getting SDK Version Name")

        val brandId = accountId
        val analyticsService = AnalyticsBridges.analyticsService
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            UserEvent(
                EventName.EvdeDex.GET_SDK_VERSION,
                EventProperty("lp_sdk_version", "5.20.1")
            )
        )
    }


    @JvmStatic
    fun initialize(context: Context, properties: MessagingInitProperties) {

        val currentApiVersion = LPAPIVersion.VERSION_2

        val appContext = context.applicationContext

        // The controller is set up before the properties are checked, so it runs even for calls
        // that fail validation below.
        val appComponent = AppComponent.getInstance()
        appComponent.initController()

        // Initializes the analytics service inside Infra
        Infra.instance.initAnalyticsService(appContext, properties.brandId, properties.appId)

        //Initialize the OtelTraceManager singleton with SDK resource attributes
        OtelTraceManager.mOtlpResource = OtlpResource(
            listOf(
                // Service Info
                OtlpAttribute(
                    LPTelemetryAttributeKey.SERVICE_NAME.value,
                    AnyValue.StringValue("android.com.evdedex.lpmessagingsdk")
                ),

                // SDK Info
                OtlpAttribute(
                    LPTelemetryAttributeKey.TELEMETRY_SDK_LANGUAGE.value,
                    AnyValue.StringValue("Kotlin")
                ),
                OtlpAttribute(
                    LPTelemetryAttributeKey.TELEMETRY_SDK_NAME.value,
                    AnyValue.StringValue("android.mobile.traces")
                ),

                // OS Info
                OtlpAttribute(
                    LPTelemetryAttributeKey.OS_TYPE.value,
                    AnyValue.StringValue("Android")
                ),
                OtlpAttribute(
                    LPTelemetryAttributeKey.OS_VERSION.value,
                    AnyValue.StringValue(Build.VERSION.RELEASE)
                ),
                OtlpAttribute(
                    LPTelemetryAttributeKey.TELEMETRY_SDK_VERSION.value,
                    AnyValue.StringValue("5.20.1")
                ),
                OtlpAttribute(
                    LPTelemetryAttributeKey.DEVICE_MODEL_IDENTIFIER.value,
                    AnyValue.StringValue(Build.MANUFACTURER + "," + Build.MODEL)
                ),
                OtlpAttribute(
                    LPTelemetryAttributeKey.LP_ACCOUNT_ID.value,
                    AnyValue.StringValue(properties.brandId.orEmpty())
                )
            )
        )

        // The resource and this collector are replaced on every call, including calls that fail
        // validation or find the SDK already initialized.
        OtelTraceManager.defaultCollector = SpanCollector(emptyList(), 5)

        val apiInitStart = System.currentTimeMillis()

        Logger.i(TAG, "=== Initializing EvdeDex SDK ===")
        Logger.i(
            TAG,
            ClientProperties.buildLogString(
                appContext,
                "EvdeDex Environment Details",
                properties.appId
            )
        )

        val thread = Thread.currentThread()
        // Read before the assignment below replaces it, so the handler built on the first call
        // wraps whatever handler was installed before.
        val defaultHandler = thread.uncaughtExceptionHandler

        synchronized("SDKUncaughtExceptionHandler") {
            // Only the first call creates the handler. Later calls, on any thread, reuse that
            // instance along with the default handler captured at that time.
            if (SDKUncaughtExceptionHandler.instance == null) SDKUncaughtExceptionHandler.instance =
                SDKUncaughtExceptionHandler(defaultHandler)
        }

        // Setting it on this Thread affects only the calling thread, not other threads or the
        // process-wide default.
        thread.uncaughtExceptionHandler = SDKUncaughtExceptionHandler.instance

        // The caller's listener must be read before properties.initListener is replaced below. From
        // then on, properties.initListener holds the wrapper, which InitPropertiesCallback receives.
        val delegate = properties.initListener // get LP Listener

        // create telemetry span
        val telemetrySpan = OtelTraceManager.beginSpan(LPTraceType.INIT_SDK)

        // The wrapper is installed before validation, but the invalid-input path below calls the
        // caller's listener directly and never uses the wrapper.
        properties.initListener = InitCallbackWrapper(
            telemetrySpan,
            properties,
            currentApiVersion,
            apiInitStart,
            delegate,
            appContext
        )

        // TextUtils.isEmpty is true for null and for the empty string, so a missing or blank brand
        // or app ID fails here, and the span is discarded rather than ended.
        if (TextUtils.isEmpty(properties.brandId) || TextUtils.isEmpty(properties.appId)) {
            val errorMsg = "InitEvdeDexProperties not valid or missing parameters."
            delegate?.onInitFailed(Exception(errorMsg))
            Logger.e(TAG, "Invalid InitEvdeDexProperties!")
            analyticsWrapper.trackInitialize(currentApiVersion, apiInitStart, errorMsg)
            telemetrySpan?.discard()
            return
        }

        // An SDK that is already initialized reports success at once without running the
        // initializer again. A null listener is skipped.
        if (isInitialized()) {
            // This path calls the caller's listener directly rather than the wrapper, so the
            // monitoring setup in InitCallbackWrapper.onInitSucceed does not run here.
            analyticsWrapper.trackInitialize(currentApiVersion, apiInitStart, null)
            telemetrySpan?.end()
            delegate?.onInitSucceed()
        } else {
            // Set before the initializer starts, so InitCallbackWrapper reads this brand when it
            // sets up monitoring.
            this.accountId = properties.brandId

            val sdkStatusManager = ConnectionLog.getInstance()

            sendSdkVersionEvent()
            val initListener = InitPropertiesCallback(properties)

            // Locking the shared ConnectionLog instance lets initialize and logout create at most
            // one SdkInitializer between them. initialize is also started while the lock is held.
            synchronized(sdkStatusManager) {
                if (sdkStatusManager.repository == null) {
                    sdkStatusManager.repository = SdkInitializer()
                }
                sdkStatusManager.repository!!.initialize(appContext, initListener)
            }
        }
    }

    /**
     * This method has a side effect. For example, when connected with accountId null, it copies
     * the repository's accountId and returns true only if that value is non-empty. When not
     * connected, it returns false and leaves accountId as it is.
     */
    fun isInitialized(): Boolean {
        val sdkInitialized = ConnectionLog.getInstance().isConnected()
        if (TextUtils.isEmpty(accountId) && sdkInitialized) {
            accountId = ConnectionLog.getInstance().repository!!.accountId
        }

        Logger.d(TAG, "isInitialized = $sdkInitialized")

        return sdkInitialized && !TextUtils.isEmpty(accountId)
    }


    fun logout(
        context: Context,
        brandId: String?,
        logoutListener: LogoutListener
    ) {
        val currentApiVersion = LPAPIVersion.VERSION_1
        val apiInitStart = System.currentTimeMillis()

        Logger.i(TAG, "Logging out EvdeDex SDK and clearing all stored data")

        // Overwrites the brand, even with null. A later isInitialized refills it from the
        // repository only if the SDK is connected and the value is empty.
        accountId = brandId

        // The no-argument Handler binds to the calling thread's Looper, so logout needs a thread
        // that has one. The handler goes to LogoutCallbackWrapper.
        val masterHandler = Handler()

        val initProperties = MessagingInitProperties(brandId, null)

        sendSdkVersionEvent()
        val initListener = InitPropertiesCallback(initProperties)

        val telemetrySpan = OtelTraceManager.beginSpan(LPTraceType.LOGOUT)

        val domain = PreferenceStore.getInstance().getStringValue(
            "otelDomainConsumerSdk",
            accountId,
            null
        )

        val sdkStatusManager = ConnectionLog.getInstance()

        val logoutCallbackWrapper = LogoutCallbackWrapper(
            masterHandler,
            logoutListener,
            telemetrySpan,
            domain,
            currentApiVersion,
            brandId,
            apiInitStart
        )

        // Same lazy creation under the same lock as in initialize, but here the instance is
        // returned and used after the lock is released.
        val sdkInitializer = synchronized(sdkStatusManager) {
            if (sdkStatusManager.repository == null) {
                sdkStatusManager.repository = SdkInitializer()
            }
            sdkStatusManager.repository!!
        }

        val appComponent = AppComponent.getInstance()
        val shutdownCallback = ShutdownCallback(sdkInitializer, logoutCallbackWrapper)
        appComponent.initController()

        // The caller's listener is reached only through this chain: LogoutCallbackWrapper sits
        // inside ShutdownCallback, which LogoutResponseHandler receives.
        Infra.instance.logout(
            context,
            initListener,
            LogoutResponseHandler(
                appComponent.messagingComponents,
                context,
                initListener,
                shutdownCallback
            )
        )
    }

    /**
     * Opens the conversation screen for the initialized brand. The screen signs the consumer in with
     * authParams and shows the view params' welcome message and history settings.
     */
    @JvmStatic
    fun showConversation(
        activity: Activity?,
        authParams: LPAuthenticationParams,
        conversationViewParams: ConversationViewParams
    ): Boolean {
        val apiStart = System.currentTimeMillis()
        val span = OtelTraceManager.beginSpan(LPTraceType.SHOW_CONV)
        // Example: a non-null activity before initialization logs and tracks "SDK is not
        // initialized", discards the span and returns false without starting any screen. The
        // isInitialized check may also fill accountId as a side effect.
        if (activity == null || !isInitialized()) {
            val error = if (activity == null) "Activity is null" else "SDK is not initialized"
            Logger.e(TAG, "showConversation: $error")
            LPAnalyticsFacadeWrapper.trackShowConversation(LPAPIVersion.VERSION_2, authParams, conversationViewParams.campaignInfo != null, error)
            span?.discard()
            return false
        }
        LPAnalyticsFacadeWrapper.trackShowConversation(LPAPIVersion.VERSION_2, authParams, conversationViewParams.campaignInfo != null, null)
        // accountId is non-empty here, because isInitialized returns true only when accountId is
        // non-empty.
        val intent = Intent(activity, ConversationActivity::class.java)
            .putExtra(ConversationActivity.EXTRA_BRAND_ID, accountId)
            .putExtra(ConversationActivity.EXTRA_AUTH_KEY, authParams)
            .putExtra(ConversationActivity.EXTRA_VIEW_PARAMS, conversationViewParams)
        activity.startActivity(intent)
        Logger.d(TAG, "showConversation took ${System.currentTimeMillis() - apiStart} ms")
        span?.end()
        return true
    }

    /** Closes the conversation screen if it is showing. */
    @JvmStatic
    fun hideConversation(activity: Activity?) {
        // A null activity, or one that is not a FragmentActivity, reaches analytics as null, and
        // the close runs in every case.
        LPAnalyticsFacadeWrapper.trackHideConversation(LPAPIVersion.VERSION_2, activity as? androidx.fragment.app.FragmentActivity, null)
        ConversationActivity.finishShowing()
    }

    /**
     * Asks the pusher how many of the agent's messages the signed-in consumer has not read yet, over
     * all conversations of the initialized brand; the answer arrives on the main thread.
     */
    @JvmStatic
    fun getUnreadMessagesCount(callback: com.evdedex.infra.HttpCallback<Int, Exception>) {
        val brandId = accountId
        // The brand is read once into a local. On failure, the error is given at once on the
        // calling thread and no command runs.
        if (brandId.isNullOrEmpty() || !isInitialized()) {
            callback.onError(Exception("SDK is not initialized"))
            return
        }
        app.pusher.UnreadMessagesCountCommand(AppComponent.getInstance().messagingComponents, brandId, callback).execute()
    }

    /** Sets the listener told about links the consumer taps in structured content. */
    @JvmStatic
    fun setCallback(listener: StructuredContentLinkListener?) {
        // A null listener clears it, and analytics records only whether a listener is now set.
        linkListener = listener
        LPAnalyticsFacadeWrapper.trackSetCallback(accountId, null, listener != null)
    }

    object LogLevelSetter {
        fun setLogLevel(logLevel: LogLevel?) {
            val brandId = accountId
            val analyticsService = AnalyticsBridges.analyticsService
            analyticsService.setBrandId(brandId)
            analyticsService.logUserEvent(
                UserEvent(
                    EventName.EvdeDex.SET_LOG_LEVEL,
                    EventProperty("log_level", logLevel?.apiName)
                )
            )

            // logLevel must be non-null. The event above is logged first, and a null value then
            // throws here, leaving Logger.logLevel unchanged.
            Logger.logLevel = logLevel!!
        }
    }
}
