/*
 * Builds and sends the request that fetches an engagement. It assembles a JSON body from the
 * identities, a token taken from the args map, the monitoring params, and app and device details.
 * The body is attached to a POST request aimed at the URL the challenge use case creates, and the
 * request goes to the HTTP dispatcher. Response handling is left to an EngagementRequestCallback
 * built from the same use case and request.
 */
package app.task

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import app.body.JsonObjectBody
import callbacks.EngagementCallback
import challenge.EngagementRequestCallback
import challenge.GetChallengeUseCase
import com.evdedex.infra.Infra
import com.evdedex.infra.network.http.request.PostRequest
import com.evdedex.infra.otel.LPTraceType
import events.EventSink
import network.HttpDispatcher
import identity.Identity
import logging.Logger
import monitoring.MonitoringParams
import org.json.JSONArray
import org.json.JSONObject

class GetEngagementTask(
    private val context: Context,
    private val identities: List<Identity>?,
    private val engagementConfig: MonitoringParams?,
    private val callback: EngagementCallback
) : EventSink {

    override fun accept(args: Map<String, Any>) {
        Logger.info(TAG, "executeNextTask: Starting GetEngagementTask")

        // A missing, non-String or empty token becomes null, so the use case gets either a
        // non-empty token or none.
        val token = (args["token"] as? String)?.takeIf { it.isNotEmpty() }

        val getEngagementChallengeUseCase =
            GetChallengeUseCase(context, identities, engagementConfig, token, callback)

        val getEngagementChallengeRequest =
            PostRequest(getEngagementChallengeUseCase.createUrl(), LPTraceType.SHARK_GET_ENGAGEMENT_REQ)

        val body = JSONObject()

        val identitiesArray = JSONArray()
        identities?.forEach { identity ->
            val item = JSONObject()
            // Each identity becomes one JSON item in one of two shapes. When neither the identity
            // id nor the use case token is present, the item gets acr "0", an iss built from the
            // cached domain, and a sub only if a non-blank subject is found. Otherwise it gets acr
            // "loa1", plus iss, sub and tkn, each only when present. Example: id null with use
            // case token "t" takes the second shape and sends acr and tkn, and iss only if the
            // identity has an issuer.
            if (identity.id.isNullOrEmpty() &&
                getEngagementChallengeUseCase.token.isNullOrEmpty()
            ) {
                item.put("acr", "0")

                item.put(
                    "iss",
                    "https://" + getEngagementChallengeUseCase.paramsCache?.idpDomain
                )

                val infra = Infra.instance
                val authData =
                    if (infra.consumerManager.f()) infra.consumerManager.c() else null
                // A blank or missing subject leaves sub out of the item rather than sending an
                // empty string.
                val sub = authData?.subject?.takeUnless { it.isBlank() }
                sub?.let {
                    item.put("sub", it)
                }
            } else {
                if (!TextUtils.isEmpty(identity.issuer)) {
                    item.put("iss", identity.issuer)
                }
                item.put("acr", "loa1")
                identity.id?.let { item.put("sub", it) }
                getEngagementChallengeUseCase.token?.let { item.put("tkn", it) }
            }
            identitiesArray.put(item)
        }
        body.put("identities", identitiesArray)

        // These keys are added only when the use case has monitoring params carrying them;
        // otherwise they are absent from the body.
        getEngagementChallengeUseCase.monitoringParams?.entryPoints?.let { body.put("entryPoints", it) }
        getEngagementChallengeUseCase.monitoringParams?.engagementAttributes?.let { body.put("engagementAttributes", it) }

        val useCaseContext = getEngagementChallengeUseCase.context
        val clientProperties = JSONObject()
        clientProperties.put("os", "ANDROID")
        clientProperties.put("osVersion", Build.VERSION.RELEASE)
        // The text "Unavailable" is sent only when the package is not found. A lookup that returns
        // a null versionName makes put drop the appVersion key, since org.json removes a mapping
        // that is given null.
        var appVersion: String? = "Unavailable"
        try {
            appVersion = useCaseContext.packageManager.getPackageInfo(useCaseContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // keep the default version text
        }
        clientProperties.put("appVersion", appVersion)
        clientProperties.put("deviceFamily", "MOBILE")
        body.put("clientProperties", clientProperties)

        // Body and callback are both set on the request before send, which is the last step.
        getEngagementChallengeRequest.result = JsonObjectBody(body)
        // The pretty-printed body, indented four spaces, passes through Logger.mask before it is
        // logged.
        Logger.debug("BaseMonitoringRequest", "Sending body: " + Logger.mask(body.toString(4)))
        getEngagementChallengeRequest.callback =
            EngagementRequestCallback(getEngagementChallengeUseCase, getEngagementChallengeRequest)
        HttpDispatcher.send(getEngagementChallengeRequest)
    }

    private companion object {
        private const val TAG = "GetEngagementTask"
    }
}
