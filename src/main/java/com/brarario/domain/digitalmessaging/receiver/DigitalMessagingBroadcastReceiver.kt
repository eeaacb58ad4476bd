/*
 * Reacts to two broadcast actions. A data action replaces the held MessagingData with the intent's
 * parcelable. A token-expired action fetches a fresh SSO token and reconnects the EvdeDex SDK.
 * onReceive rebuilds the messaging data and authentication params on every broadcast, and the
 * later steps read those fields. The token path runs in a coroutine started on Main and switches
 * to IO for repository calls. It then either stores the auth key taken from the final response URL
 * and reconnects, or opens a transparent alert activity.
 */
package com.brarario.domain.digitalmessaging.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.brarario.core.contract.messaging.MessagingData
import com.brarario.core.contract.network.model.NetworkResult
import app.auth.AuthProvider
import com.brarario.domain.digitalmessaging.DigitalMessagingTransparentAlertActivity
import com.brarario.domain.digitalmessaging.model.MessagingUtils
import com.brarario.domain.digitalmessaging.network.repository.DigitalMessagingRepository
import com.brarario.domain.digitalmessaging.network.repository.DigitalMessagingRepositoryImpl
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.analytics.support.LPAnalyticsFacadeWrapper
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.network.ServerHosts
import com.evdedex.infra.otel.LPTelemetryAttributeKey
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.otel.OtelTraceManager
import com.evdedex.infra.otel.SpanCollector
import com.evdedex.messaging.sdk.api.EvdeDex
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import messaging.response.AppComponent
import okhttp3.Response

/**
 * The receiver is its own coroutine scope, and its context holds only Dispatchers.Main with no
 * Job, so launched coroutines have no parent that could cancel them.
 */
class DigitalMessagingBroadcastReceiver : BroadcastReceiver(), CoroutineScope {
    private var messagingRepository: DigitalMessagingRepository? = null
    private var messagingData: MessagingData? = null
    private var authParams: LPAuthenticationParams? = null

    override val coroutineContext: CoroutineContext = Dispatchers.Main

    override fun onReceive(context: Context, intent: Intent) {
        // The default is chosen by the application's AuthProvider flag, so the application context
        // must implement AuthProvider or this cast throws ClassCastException.
        messagingData =
            MessagingUtils.default((context.applicationContext as AuthProvider).isEnabled())
        // The issuer display name follows the same flag: enabled gives the NP provider name and
        // disabled gives the PROD one.
        authParams = LPAuthenticationParams(LPAuthenticationType.AUTH).apply {
            setHostAppRedirectUri("https://publisher.evdedex.net/auth/index.html")
            setIssuerDisplayName(
                if ((context.applicationContext as AuthProvider).isEnabled()) {
                    "NP Identity Provider"
                } else {
                    "PROD Identity Provider"
                }
            )
        }
        // The repository is created only once per receiver instance, and later broadcasts to the
        // same instance reuse it.
        messagingRepository = messagingRepository ?: DigitalMessagingRepositoryImpl()

        if (intent.action == "com.brarario.domain.digitalmessaging.data.action") {
            // API 33 and above use the typed getParcelableExtra and older versions use the
            // deprecated generic form; a missing extra falls back to the same default chosen
            // above.
            messagingData = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("DIGITAL_MESSAGING_DATA_KEY", MessagingData::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<MessagingData>("DIGITAL_MESSAGING_DATA_KEY")
            } ?: MessagingUtils.default((context.applicationContext as AuthProvider).isEnabled())
        }

        // This check is independent of the data action, but an intent carries one action, so at
        // most one of the two branches runs.
        if ("LP_ON_TOKEN_EXPIRED_INTENT_ACTION" == intent.action) {
            launch {
                fetchToken(context)
            }
        }
    }

    private suspend fun fetchToken(context: Context) {
        withContext(Dispatchers.IO) {
            // A successful first call only triggers fetchAuthToken, which requests the token again
            // and acts on that second result; a null repository makes the when fall to the else
            // branch.
            when (messagingRepository?.getSSOToken()) {
                is NetworkResult.Success -> fetchAuthToken(context)
                is NetworkResult.Error -> showGenericErrorMessage(context)
                else -> showGenericErrorMessage(context)
            }
        }
    }

    private suspend fun fetchAuthToken(context: Context) {
        withContext(Dispatchers.IO) {
            when (val result = messagingRepository?.getSSOToken()) {
                is NetworkResult.Success -> {
                    val response = result.response as Response
                    if (response.isSuccessful) {
                        // OkHttp sets the response's request to the last one sent after following
                        // redirects, so this is the final URL reached.
                        val tokenString = response.request.url.toString()
                        // A successful response that never reached the redirect URI leaves the
                        // auth key unchanged, starts no reconnect and shows no error.
                        // With the bank.server setting the page may also be the stand-in's copy of it.
                        val redirect = "https://publisher.evdedex.net/auth/index.html"
                        if (tokenString.contains(redirect) || tokenString.contains(ServerHosts.url(redirect))) {
                            // The auth key is the part of the redirect URL after "="
                            val authKey = tokenString.substringAfter("=", tokenString)
                            authParams?.setAuthKey(authKey)
                            reconnectSDK()
                        }
                    } else {
                        showGenericErrorMessage(context)
                    }
                }

                is NetworkResult.Error -> showGenericErrorMessage(context)
                else -> showGenericErrorMessage(context)
            }
        }
    }

    /**
     * Reconnects the EvdeDex SDK with the current authentication params and records a reconnect trace.
     */
    private fun reconnectSDK() {
        // A single local read keeps the value used for analytics, logging and the SDK call the
        // same.
        val lpAuthenticationParams = authParams
        Logger.info("EvdeDex", "Reconnecting")

        // When EvdeDex.isInitialized() returns false, the attempt is only logged and reported; no span is
        // created and no auth params are sent.
        if (!EvdeDex.isInitialized()) {
            LPAnalyticsFacadeWrapper.trackReconnect(
                LPAPIVersion.VERSION_2,
                EvdeDex.accountId,
                lpAuthenticationParams,
                "SDK is not initialized. Cancelling reconnect."
            )
            Logger.error(
                "EvdeDex",
                ErrorCode.ERR_0000011C,
                "SDK is not initialized. Cancelling reconnect."
            )
            return
        }

        // The new collector uses the default collector's exporters, or an empty list when there is
        // no default collector.
        val traceCollector = SpanCollector(OtelTraceManager.defaultCollector?.exporters ?: emptyList())
        val reconnectSpan = traceCollector.startSpan(LPTraceType.RECONNECT_AFTER_TOKEN_EXPIRED, emptyList())
        // The span is stored on the collector before the collector is made the active one.
        traceCollector.parentSpan = reconnectSpan
        OtelTraceManager.activeCollector = traceCollector
        // The account id attribute is recorded as an empty string when EvdeDex.accountId is null.
        reconnectSpan.addAttribute(
            LPTelemetryAttributeKey.LP_ACCOUNT_ID,
            EvdeDex.accountId ?: ""
        )

        // A null message here marks the attempt as proceeding, unlike the not-initialized report
        // above.
        LPAnalyticsFacadeWrapper.trackReconnect(
            LPAPIVersion.VERSION_2,
            EvdeDex.accountId,
            lpAuthenticationParams,
            null
        )
        val messagingController = AppComponent.getInstance().messagingComponents
        val accountId = EvdeDex.accountId
        Logger.debug(
            "Messaging",
            "reconnect: set a new authentication key for brand with lpAuthenticationParams of type " +
                lpAuthenticationParams!!.authType
        )
        // The SDK call receives the account id and the params that now hold the new auth key; the
        // null and false arguments are passed unchanged.
        messagingController.setNewAuthenticationParams(
            accountId,
            lpAuthenticationParams,
            null,
            false
        )
    }

    /**
     * This runs for every failure branch: an unsuccessful HTTP response, a NetworkResult.Error, or
     * any other result.
     */
    private fun showGenericErrorMessage(context: Context) {
        val intent = Intent(
            context.applicationContext,
            DigitalMessagingTransparentAlertActivity::class.java
        ).apply {
            // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an Activity,
            // and starting an activity from it without this flag fails.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
