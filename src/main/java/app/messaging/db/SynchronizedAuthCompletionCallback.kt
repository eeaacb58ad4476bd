package app.messaging.db

import app.dialog.AuthData
import auth.AuthStateObserver
import com.evdedex.infra.HttpCallback
import com.evdedex.infra.Infra
import com.evdedex.infra.managers.ConsumerManager
import com.evdedex.messaging.controller.AccountsController
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs a callback once the consumer of a brand is signed in: at once when the brand's account
 * already holds a token, else when the consumer manager reports AUTHENTICATED (AUTH_FAILED reports
 * an error). The callback runs at most once.
 */
class SynchronizedAuthCompletionCallback(
    private val accountsController: AccountsController,
    private val brandId: String,
    private val callback: HttpCallback<Void?, Exception?>
) : AuthStateObserver {
    private val done = AtomicBoolean(false)
    @Volatile
    private var waiting = false

    /** True when the brand's account holds a token from the sign-in. */
    fun isAuthReady(): Boolean = !accountsController.getToken(brandId).isNullOrEmpty()

    /** Waits for the consumer manager's next AUTHENTICATED (or AUTH_FAILED). */
    fun registerToConnectionStateChanges() {
        waiting = true
        Infra.instance.consumerManager.registerAuthStateObserver(this)
    }

    /** True while waiting for the sign-in. */
    @Synchronized
    fun waitingForAuthCompleted(): Boolean = waiting && !done.get()

    fun notifyAuthCompleted() {
        if (done.compareAndSet(false, true)) {
            stopWaiting()
            callback.onSuccess(null)
        }
    }

    override fun onAuthStateChanged(
        oldState: ConsumerManager.AuthState?, newState: ConsumerManager.AuthState?,
        oldData: AuthData?, newData: AuthData?
    ) {
        when (newState) {
            ConsumerManager.AuthState.AUTHENTICATED -> notifyAuthCompleted()
            ConsumerManager.AuthState.AUTH_FAILED -> if (done.compareAndSet(false, true)) {
                stopWaiting()
                callback.onError(Exception("Sign-in failed"))
            }
            else -> Unit
        }
    }

    private fun stopWaiting() {
        if (waiting) {
            waiting = false
            Infra.instance.consumerManager.unregisterAuthStateObserver(this)
        }
    }
}
