package com.evdedex.infra.managers

import app.dialog.AuthData
import auth.AuthStateObserver
import com.evdedex.infra.HttpCallback
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.network.http.request.PostRequest
import com.evdedex.infra.otel.LPTraceType
import app.body.JsonObjectBody
import logging.Logger
import network.HttpDispatcher
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The consumer's sign-in to the messaging service. authenticate exchanges the host app's code
 * (AUTH) or nothing (UN_AUTH) at the brand's identity service for the consumer's token and id:
 * POST https://{idp}/api/account/{brandId}/authenticate with {"authCode","redirectUri"} (AUTH) or
 * .../signup (UN_AUTH), answered with {"token","consumerId"}. Observers hear every state change.
 */
class ConsumerManager {

    enum class AuthState { NOT_AUTHENTICATED, AUTH_IN_PROGRESS, AUTHENTICATED, AUTH_FAILED }

    @Volatile
    var state: AuthState = AuthState.NOT_AUTHENTICATED
        private set

    /** The signed-in consumer, or null. */
    @Volatile
    var activeConsumer: AuthData? = null
        private set

    private val inProgress = AtomicBoolean(false)
    private val observers = CopyOnWriteArrayList<AuthStateObserver>()
    private val pending = CopyOnWriteArrayList<HttpCallback<AuthData, Exception>>()

    /** True when a consumer is signed in. */
    fun hasActiveConsumer(): Boolean = activeConsumer != null

    fun registerAuthStateObserver(observer: AuthStateObserver) {
        if (!observers.contains(observer)) observers.add(observer)
    }

    fun unregisterAuthStateObserver(observer: AuthStateObserver) {
        observers.remove(observer)
    }

    /**
     * Signs the consumer in at idpDomain. A consumer already signed in to the same brand with the
     * same code is handed back at once; a sign-in already running gets the callback queued.
     */
    fun authenticate(
        brandId: String,
        idpDomain: String,
        authParams: LPAuthenticationParams,
        callback: HttpCallback<AuthData, Exception>
    ) {
        val current = activeConsumer
        if (current != null && current.brandId == brandId &&
            current.authParams?.authKey == authParams.authKey && state == AuthState.AUTHENTICATED
        ) {
            callback.onSuccess(current)
            return
        }
        pending.add(callback)
        if (!inProgress.compareAndSet(false, true)) return
        setState(AuthState.AUTH_IN_PROGRESS, current)

        val unauth = authParams.authType == LPAuthenticationType.UN_AUTH
        val url = "https://$idpDomain/api/account/$brandId/" + if (unauth) "signup" else "authenticate"
        val body = JSONObject()
        if (!unauth) {
            body.put("authCode", authParams.authKey ?: "")
            body.put("redirectUri", authParams.hostAppRedirectUri ?: "")
            authParams.hostAppJWT?.let { body.put("hostAppJWT", it) }
        }
        val request = PostRequest(url, LPTraceType.PERFORM_AUTH_WITH_BODY_REQ)
        request.result = JsonObjectBody(body)
        request.setParameters(authParams.certificatePinningKeys)
        request.callback = object : HttpCallback<Any?, Throwable> {
            override fun onSuccess(result: Any?) {
                try {
                    val json = JSONObject(result as String)
                    val data = AuthData(
                        authParams, brandId, json.getString("consumerId"),
                        json.optString("consumerId"), json.getString("token")
                    )
                    finish(data, null)
                } catch (e: Exception) {
                    finish(null, e)
                }
            }

            override fun onError(error: Throwable) {
                finish(null, error as? Exception ?: Exception(error))
            }
        }
        Logger.debug(TAG, "authenticate: ${authParams.authType} at $idpDomain")
        HttpDispatcher.send(request)
    }

    /** Marks the current token as rejected (e.g. a 401), so the next authenticate signs in again. */
    fun onAuthenticationFailed(error: Exception?) {
        Logger.warn(TAG, "Authentication failed: $error")
        val previous = activeConsumer
        activeConsumer = null
        setState(AuthState.AUTH_FAILED, previous)
    }

    /** Forgets the consumer. */
    fun logout() {
        val previous = activeConsumer
        activeConsumer = null
        setState(AuthState.NOT_AUTHENTICATED, previous)
    }

    private fun finish(data: AuthData?, error: Exception?) {
        val previous = activeConsumer
        if (data != null) {
            activeConsumer = data
            setState(AuthState.AUTHENTICATED, previous)
        } else {
            Logger.warn(TAG, "Authentication failed: $error")
            activeConsumer = null
            setState(AuthState.AUTH_FAILED, previous)
        }
        inProgress.set(false)
        val callbacks = ArrayList(pending)
        pending.clear()
        for (callback in callbacks) {
            if (data != null) callback.onSuccess(data) else callback.onError(error ?: Exception("Authentication failed"))
        }
    }

    private fun setState(newState: AuthState, previous: AuthData?) {
        val oldState = state
        state = newState
        for (observer in observers) {
            observer.onAuthStateChanged(oldState, newState, previous, activeConsumer)
        }
    }

    companion object {
        private const val TAG = "ConsumerManager"

        /** The token of a consumer, or null; two tokens differ when the consumer signed in again. */
        @JvmStatic
        fun getAuthKey(data: AuthData?): String? = data?.lpToken
    }
}
