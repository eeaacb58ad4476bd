/*
 * Runs one step of a task chain. It requests CSDS domains for a brand and account, stores a
 * non-empty result in the monitoring params cache, and then completes the next sink. A null or
 * empty domain map, or a request error, ends the chain instead. In those cases the exception is
 * handed to the result callback through a post on the UI handler. The map passed to accept is not
 * read.
 */
package app.task

import app.monitoring.MonitoringParamsCache
import callbacks.ResultCallback
import com.evdedex.infra.HttpCallback
import com.evdedex.infra.errors.ErrorCode
import app.push.unregister.CsdsRequest
import events.EventSink
import logging.Logger
import page.session.PageSessionInfo
import ui.UiContextHolder

class CSDSTask(
    private val brandId: String,
    private val accountId: String?,
    private val paramsCache: MonitoringParamsCache,
    private val callback: ResultCallback<out PageSessionInfo, Exception>,
    private val nextTask: EventSink?
) : EventSink {

    override fun accept(args: Map<String, Any>) {
        Logger.info(TAG, "executeNextTask: Starting CSDSTask")
        val request = CsdsRequest(
            accountId,
            brandId,
            null,
            object : HttpCallback {
                override fun onSuccess(domainMap: Any?) {
                    // The cast allows null, so a null domain map goes to the empty branch below
                    // rather than throwing. A non-null value that is not a HashMap throws
                    // ClassCastException here.
                    val csdsUrls = domainMap as HashMap<Any, Any>?

                    if (csdsUrls.isNullOrEmpty()) {
                        Logger.error(TAG, ErrorCode.ERR_0000000D, "execute: Received empty CSDS domain map")
                        // With a null handler nothing is posted, so no failure reaches the
                        // callback.
                        UiContextHolder.uiContext.handler?.post {
                            notifyFailure(Exception("Received empty CSDS domain map"))
                        }
                    } else {
                        Logger.info(TAG, csdsUrls.toString())
                        // The cache is updated before the next sink is completed, so the domains
                        // are already stored when that step starts.
                        paramsCache.updateCsdsDomains(csdsUrls)
                        Logger.debug(TAG, "Calling the next request...")
                        EventSink.completeEmpty(nextTask)
                    }
                }

                override fun onError(error: Throwable) {
                    // A Throwable that is not an Exception makes this cast throw
                    // ClassCastException.
                    val exception = error as Exception
                    Logger.errorWithCause(TAG, ErrorCode.ERR_0000000E, "onError: ", exception)
                    UiContextHolder.uiContext.handler?.post { notifyFailure(exception) }
                }
            }
        )
        request.execute()
    }

    private fun notifyFailure(exception: Exception) {
        callback.onFailure(exception)
    }

    private companion object {
        private const val TAG = "CSDSTask"
    }
}
