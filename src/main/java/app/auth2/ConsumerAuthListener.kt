/*
 * Reacts to authentication outcomes for a ConsumerManager, making every change to its state while
 * holding the manager's monitor. On success it chooses between the static ConsumerManager.b and
 * ConsumerManager.a depending on the AuthData already stored in e. On failure it sets c to
 * AUTH_FAILED and decides whether e keeps its data. It then tells the listeners in h about the old
 * and new state, passes the failure to every listener in g, and empties g so each of those is told
 * only once.
 */
package app.auth2

import app.dialog.AuthData
import authstate.AuthStateListener
import com.google.android.gms.internal.mlkit_vision_common.k_2
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.managers.ConsumerManager
import logging.Logger

class ConsumerAuthListener(
    val consumerManager: ConsumerManager,
    val authParams: LPAuthenticationParams?
) : AuthStateListener {

    override fun onAuthSucceeded(authData: AuthData) {
        synchronized(consumerManager) {
            val currentAuth: AuthData? = consumerManager.e
            val token = currentAuth?.token
            // Example: a stored token "abc" with new data unequal to e goes to b; a null, empty or
            // absent token, or new data equal to e, goes to a.
            if (currentAuth != null && token != null
                && token.length != 0 && consumerManager.e != authData
            ) {
                ConsumerManager.b(consumerManager, authData)
            } else ConsumerManager.a(consumerManager, authData)
        }
    }

    override fun onAuthFailed(k: k_2) {
        val params = authParams
        Logger.warn("ConsumerManager", "Auth failed. Reason: $k")
        // Runs before the monitor is taken, so i is already false while this call waits for the
        // lock.
        consumerManager.i.set(false)
        var keepAuth = false
        synchronized(consumerManager) {
            // Read before any update so listeners get the state and data as they were before this
            // failure.
            val previousState: ConsumerManager.AuthState = consumerManager.c
            val currentAuth: AuthData? = consumerManager.e
            if (params != null) {
                val authKey = params.authKey
                val hasAuthKey =
                    params.authType == LPAuthenticationType.AUTH && authKey != null && !authKey.isBlank()
                // Data is kept only for a 401 status when params use AUTH with a non-blank
                // authKey; null params, another status or a null d all clear e.
                val statusCode = k.d as Int?
                if (statusCode != null && statusCode == 401) {
                    keepAuth = hasAuthKey
                }
            }
            consumerManager.c = ConsumerManager.AuthState.AUTH_FAILED
            consumerManager.e = if (currentAuth != null && keepAuth) currentAuth else null
            consumerManager.d.b(consumerManager.b, null)
            for (listener in consumerManager.h) {
                listener.onAuthStateChanged(
                    previousState,
                    consumerManager.c,
                    currentAuth,
                    null
                )
            }
            for (requestAuthListener in consumerManager.g) {
                requestAuthListener.onAuthFailed(k)
            }
            consumerManager.g.clear()
        }
    }

    override fun onAuthDataUpdated(previous: AuthData?, current: AuthData?) {
    }
}
