package scopes

import kotlinx.coroutines.CompletableDeferred

/**
 * Start-up jobs of the network set-up: NetworkClientProvider completes its init job once the
 * network client has been built.
 */
object ScopeProvider {
    fun getInitJob(): CompletableDeferred<Unit> = CompletableDeferred()
}
