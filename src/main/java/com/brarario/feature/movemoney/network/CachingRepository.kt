package com.brarario.feature.movemoney.network

import android.os.Parcelable
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.model.CachedData
import com.brarario.feature.movemoney.model.MoveMoneyCache
import java.net.HttpURLConnection
import logging.Logger

/**
 * [CachingRepository] is meant to wrap around any regular [NetworkDataSource] function calls in order to retrieve
 * previously saved data and/or ensure that the data about to be invoked will also be cached in the event of a
 * successful response.
 *
 * We currently invoke [getCache] at the beginning of the function, and [setCache] at the end, if the endpoint
 * call resulted in a [NetworkResult.Success]. If an [CachedData] object is present, it will immediately return the
 * data from cache, skipping the [NetworkDataSource] step.
 */
open class CachingRepository(private val cache: MoveMoneyCache) {

  /**
   * Returns null on a miss, which makes checkCacheOrCallNewNetwork call the endpoint.
   */
  fun <T : Parcelable> getCache(key: String): T? {
    return cache.get(key)
  }

  fun setCache(key: String, timeToLive: Long, data: Parcelable) {
    // MoveMoneyCache.set takes data before timeToLive, the reverse of this method's parameter
    // order.
    cache.set(key, data, timeToLive)
  }

  fun clearAll() = cache.removeAll()

  fun clearData(key: String) = cache.remove(key)

  /**
   * @param cacheKey String key of data
   * @param timeToLive Long time up until expiration that will determine if data is expired or not
   * @param endpoint Lambda function that will be executed if cached data does not exist or if
   * data previously saved is expired
   */
  suspend fun <R : Parcelable> checkCacheOrCallNewNetwork(
    cacheKey: String,
    timeToLive: Long,
    endpoint: suspend () -> NetworkResult<R>
  ): NetworkResult<R> {
    // If response exists, immediately return cached value
    getCache<R>(cacheKey)?.let { result ->
      return NetworkResult.Success(result, HttpURLConnection.HTTP_OK, null)
    }

    Logger.d("Cached data not found, invoking endpoint for $cacheKey")
    // No response found, execute network call and cache response
    val networkResponse = endpoint()
    // Only successes are stored, so an error is never replayed from cache and the next call
    // reaches the endpoint again.
    if (networkResponse is NetworkResult.Success) {
      setCache(cacheKey, timeToLive, networkResponse.response)
    }
    // The endpoint's result is returned as is, success or error, with nothing wrapped.
    return networkResponse
  }
}
