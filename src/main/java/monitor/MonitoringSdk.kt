package monitor

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.body.JsonObjectBody
import app.push.unregister.CsdsRequest
import callback.EngagementCallback
import com.evdedex.infra.HttpCallback
import com.evdedex.infra.network.http.request.PostRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import engagement.EngagementDetail
import logging.Logger
import messaging.response.MessagingComponents
import model.Identity
import monitoring.MonitoringParams
import monitoringcore.UiContextProvider
import network.HttpDispatcher
import org.json.JSONArray
import org.json.JSONObject
import page.model.PageSessionData
import page.session.PageSessionInfo

/**
 * The monitoring SDK's public calls. fetchEngagement asks the brand's monitoring service ("smt" in
 * the CSDS domains) which engagement the visitor gets: POST
 * https://{smt}/api/account/{brand}/app/{appInstallId}/engagement with identities, entry points and
 * engagement attributes, answered with {sessionId, visitorId, pageId, engagementDetails[]}.
 */
object MonitoringSdk {
    private const val TAG = "MonitoringSdk"
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    val isInitialized: Boolean
        get() = UiContextProvider.instance.isReady

    @JvmStatic
    fun fetchEngagement(context: Context, identities: List<Identity>, params: MonitoringParams?, callback: EngagementCallback) {
        val init = UiContextProvider.instance.params
        if (init == null || !isInitialized) {
            callback.onError(MonitoringErrorType.NOT_INITIALIZED, null)
            return
        }
        CsdsRequest(MessagingComponents.CSDS_DOMAIN, init.accountId, null, object : HttpCallback<HashMap<String, String>, Exception> {
            override fun onSuccess(result: HashMap<String, String>) {
                val smt = result["smt"]
                if (smt == null) {
                    main.post { callback.onError(MonitoringErrorType.CSDS_ERROR, Exception("No monitoring domain")) }
                    return
                }
                request(smt, init.accountId, init.appInstallId, identities, params, callback)
            }

            override fun onError(error: Exception) {
                main.post { callback.onError(MonitoringErrorType.CSDS_ERROR, error) }
            }
        }).execute()
    }

    private fun request(
        smt: String,
        brandId: String,
        appInstallId: String,
        identities: List<Identity>,
        params: MonitoringParams?,
        callback: EngagementCallback
    ) {
        val body = JSONObject()
        val identitiesJson = JSONArray()
        for (identity in identities) {
            identitiesJson.put(JSONObject().put("iss", identity.issuer).put("acr", "loa1").put("sub", identity.id))
        }
        body.put("identities", identitiesJson)
        params?.entryPoints?.let { body.put("entryPoints", it) }
        params?.engagementAttributes?.let { body.put("engagementAttributes", it) }
        params?.pageId?.let { body.put("pageId", it) }
        val request = PostRequest("https://$smt/api/account/$brandId/app/$appInstallId/engagement", LPTraceType.SHARK_GET_ENGAGEMENT_REQ)
        request.result = JsonObjectBody(body)
        request.callback = object : HttpCallback<Any?, Throwable> {
            override fun onSuccess(result: Any?) {
                try {
                    val json = JSONObject(result as String)
                    val details = json.optJSONArray("engagementDetails") ?: JSONArray()
                    val list = (0 until details.length()).map {
                        val d = details.getJSONObject(it)
                        EngagementDetail(
                            d.optString("campaignId"), d.optString("engagementId"),
                            d.optString("contextId"), d.optString("connectorId", null)
                        )
                    }
                    val info = PageSessionInfo(
                        PageSessionData(json.optString("pageId", null), json.optString("sessionId"), json.optString("visitorId"), list)
                    )
                    main.post { callback.onSuccess(info) }
                } catch (e: Exception) {
                    Logger.warn(TAG, "engagement: bad answer: $e")
                    main.post { callback.onError(MonitoringErrorType.REQUEST_ERROR, e) }
                }
            }

            override fun onError(error: Throwable) {
                main.post { callback.onError(MonitoringErrorType.REQUEST_ERROR, error as? Exception ?: Exception(error)) }
            }
        }
        HttpDispatcher.send(request)
    }
}
