package actorcache

import kotlinx.coroutines.flow.SharedFlow
import movemoney.state.ActorResponseState

/**
 * A source of the customer's accounts ("actors") for the move-money screens: it loads them,
 * remembers the last answer and publishes each state on [actorResponseState].
 */
interface ActorCacheProvider {
    val actorResponseState: SharedFlow<ActorResponseState>

    fun clearCache()

    fun loadActors(useAccountCache: Boolean, useProfileCache: Boolean)
}
