/*
 * Caches the last account response and broadcasts loading, success and error states to collectors
 * through a replaying shared flow. loadActors emits a loading state that carries the previous
 * response, asks the data source, then emits the outcome. clearCache drops the stored response and
 * wipes the replay. Both paths share the stored response, so a failed load still reports the last
 * good data.
 */
package com.brarario.feature.movemoney.cache

import actorcache.ActorCacheProvider
import movemoney.state.ActorResponseState
import com.brarario.core.contract.movemoney.models.GetAccountResponse
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.network.ActorCacheDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody.Companion.toResponseBody

class ActorCache(
    private val repo: ActorCacheDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ActorCacheProvider {
    //Custom coroutine scope to use in the cache
    private val scope: CoroutineScope = MainScope()

    /**
     * replay = 1 gives each new collector the latest state at once.
     */
    private val _actorResponseState: MutableSharedFlow<ActorResponseState> = MutableSharedFlow(
        replay = 1
    )
    override val actorResponseState: SharedFlow<ActorResponseState>
        get() = _actorResponseState

    /**
     * Last successful response, kept so loading and error states can still show data.
     */
    private var lastActorResponse: GetAccountResponse? = null

    override fun clearCache() {
        lastActorResponse = null
        scope.launch {
            _actorResponseState.emit(ActorResponseState(null, false, null))
            // Resetting the replay after the empty state means collectors that subscribe later
            // receive nothing until the next load.
            _actorResponseState.resetReplayCache()
        }
    }

    /**
     * Call to load the actors from the data source and then emit the result back to caller
     */
    override fun loadActors(useAccountCache: Boolean, useProfileCache: Boolean) {
        scope.launch(dispatcher) {
            // The loading state keeps the previous response, which is null on the first call or
            // after clearCache.
            _actorResponseState.emit(ActorResponseState(lastActorResponse, true, null))
            when (val result = repo.getActors(useAccountCache, useProfileCache)) {
                is NetworkResult.Error -> {
                    val errorBodyString = result.originalException.errorBody
                    val errorResponse =
                        if (errorBodyString != null) {
                            // The raw error body string is wrapped as an OkHttp ResponseBody; with
                            // no body, the error state is null.
                            errorBodyString.toResponseBody()
                        } else {
                            null
                        }
                    _actorResponseState.emit(
                        ActorResponseState(
                            isLoading = false,
                            errorState = errorResponse,
                            actorResponse = lastActorResponse
                        )
                    )
                }

                is NetworkResult.Success -> {
                    lastActorResponse = result.response
                    _actorResponseState.emit(
                        ActorResponseState(
                            isLoading = false,
                            errorState = null,
                            actorResponse = lastActorResponse
                        )
                    )
                }
            }
        }
    }
}
