/*
 * Turns HTTP 428 responses into precondition objects and publishes each to a shared flow. The
 * first matching handler then produces a replacement response, and this repeats while the result
 * is still 428. A reentrant lock lets only one thread handle preconditions at a time, and threads
 * that queued behind it resend their request first. When parsing, mapping or handling fails, the
 * latest response is returned as is.
 */
package com.brarario.core.preconditions.interceptor

import android.util.Log
import logging.Logger
import util.DateComparisons
import com.brarario.core.network.extensions.peekBoundedBody
import com.brarario.core.network.logging.NetworkLogger
import com.brarario.core.preconditions.Precondition
import com.brarario.core.preconditions.PreconditionMapper
import com.brarario.core.preconditions.dto.PreconditionsResponseBody
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock

internal class PreconditionInterceptor(
    private val handlers: List<PreconditionHandler>,
    private val mapper: PreconditionMapper,
    private val logging: NetworkLogger? = null,
    ) : Interceptor {
    /**
     * This is written inside runBlocking just before each emit and holds the most recent mapped
     * precondition. Nothing here clears it.
     */
    var lastPrecondition: Precondition<*>? = null
    private val _preconditions = MutableSharedFlow<Precondition<*>>()
    val preconditions: SharedFlow<Precondition<*>> = _preconditions
    /**
     * The lock is held for all of handle428Response, including the blocking waits on flow
     * subscribers and handlers.
     */
    private val handlingLock = ReentrantLock()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var tempResponse = chain.proceed(chain.request())
        if (tempResponse.code == 428) {
            // A thread that had to wait for the lock retries its request once the lock is free
            val lastThread = handlingLock.tryLock()
            // tryLock returns true at once when the lock is free. Otherwise lock() blocks, and the
            // inverted result becomes shouldRetry.
            if (!lastThread) handlingLock.lock()
            val updatedResponse = try {
                handle428Response(tempResponse, chain, !lastThread)
            } finally {
                handlingLock.unlock()
            }
            return updatedResponse
        }
        return tempResponse
    }

    private fun handle428Response(
        originalResponse: Response,
        chain: Interceptor.Chain,
        shouldRetry: Boolean,
    ): Response {
        var currentResponse = originalResponse
        if (shouldRetry) {
            // This 428 arrived while another thread held the lock, so it is discarded and the
            // request is sent again. If the fresh response is not a 428, the loop below is
            // skipped.
            originalResponse.closeQuietly()
            currentResponse = try {
                chain.proceed(chain.request())
            } catch (e: Exception) {
                // Cancels the call and rethrows, wrapping any non-IO exception in IOException.
                chain.call().cancel()
                throw e as? IOException ?: IOException(e)
            }
        }
        return try {
            // Each pass handles only the first precondition in the body. A handler that answers
            // with another 428 starts the next pass.
            while (currentResponse.code == 428) {
                val peekedBody = currentResponse.peekBoundedBody()
                    ?: throw IllegalStateException("Unable to parse precondition response")
                val precondition = parsePreconditionResponse(peekedBody).preconditions.firstOrNull()
                    ?: throw Exception("Unable to parse precondition response")

                logging?.logSuccess(
                    Log.DEBUG,
                    "PRECONDITIONS",
                    "PRECONDITION_RESPONSE_PROCESSING",
                    mapOf(
                        "logDetails" to (precondition.type ?: "null"),
                    ),
                )
                mapper.toPrecondition(precondition, chain.request())?.let { p ->
                    runBlocking {
                        lastPrecondition = p
                        // A MutableSharedFlow created without replay drops values emitted while
                        // nobody collects. For that reason, emission waits for a subscriber first.
                        waitForActiveSubscribers()
                        _preconditions.emit(p)
                    }

                    // first() throws NoSuchElementException when no handler matches. The catch
                    // below turns that into the latest response.
                    currentResponse = handlers.first { it.shouldHandle(p) }.handlePrecondition(p, chain)
                        .also { if (it !== currentResponse) currentResponse.closeQuietly() }
                }
                    ?: throw Exception("Unable to parse precondition response")
            }
            currentResponse
        } catch (e: Exception) {
            Logger.error("Precondition Exception: $e")
            currentResponse
        }
    }

    // Suspends until at least one collector subscribes to the preconditions flow
    private suspend fun waitForActiveSubscribers() {
        // takeWhile completes the flow at the first count of 1 or more, which ends collect().
        _preconditions.subscriptionCount.takeWhile { it < 1 }.collect()
    }
}

@Throws(IOException::class)
fun parsePreconditionResponse(response: ResponseBody): PreconditionsResponseBody {
    // decodeFromString throws on JSON that does not match PreconditionsResponseBody. Both
    // interceptors here call this inside a catch and fall back to a response.
    return DateComparisons.createJson(false).decodeFromString(PreconditionsResponseBody.serializer(), response.string())
}
