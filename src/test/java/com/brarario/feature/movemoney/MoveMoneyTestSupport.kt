package com.brarario.feature.movemoney

import com.brarario.core.CoreTestSupport
import com.brarario.core.contract.auth.AuthenticationProvider
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.model.MoveMoneyCache
import com.brarario.feature.movemoney.network.ActorCacheDataSource
import java.math.BigDecimal
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Before

/**
 * The app's sign-in and network client (CoreTestApplication) against the stand-in server, for the
 * move money and Zelle tests; adds the balances as the move money screens read them.
 */
abstract class MoveMoneyTestSupport : CoreTestSupport() {

    @Before
    fun clearMoveMoneyCache() {
        MoveMoneyCache.removeAll()
    }

    protected fun signInAs(user: String, password: String) {
        val authentication = (app as AuthenticationProvider).getAuthentication()
        authentication.loginWithCredentials(user, password, false)
        waitUntil("sign-in of $user") { authentication.isAuthenticated() }
    }

    /**
     * Runs [block] on the main thread as the screens' coroutines do, and runs the main looper until it
     * ends: the app's token interceptor hands the token over on the main thread, so the test thread
     * must not block it.
     */
    protected fun <T> call(what: String = "call", block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        waitUntil(what) { result != null }
        return result!!.getOrThrow()
    }

    /** The available balance of each account as the move money screens get it (transfer/info). */
    protected fun balances(): Map<String, BigDecimal> = call("balances") {
        when (val result = ActorCacheDataSource().getActors(useAccountCache = false, useProfileCache = false)) {
            is NetworkResult.Success -> result.response.accounts.filter { it.availableBalance != null }.associate { it.id to it.availableBalance!! }
            is NetworkResult.Error -> throw AssertionError("transfer/info failed: ${result.originalException}")
        }
    }

    protected fun <T> NetworkResult<T>.value(): T = when (this) {
        is NetworkResult.Success -> response
        is NetworkResult.Error -> throw AssertionError("request failed ($httpCode): ${originalException.errorBody ?: originalException}")
    }

    companion object {
        /** alex.morgan's accounts in the seed. */
        const val CHECKING = "8d41c07e2a"
        const val SAVINGS = "b62f9e1370"
        const val CREDIT_CARD = "e09a7c5d21"
        /** sam.rivera's checking account. */
        const val SAM_CHECKING = "3c5e82b904"
    }
}
