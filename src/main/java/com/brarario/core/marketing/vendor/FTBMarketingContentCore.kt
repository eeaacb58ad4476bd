package com.brarario.core.marketing.vendor

import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Target
import com.brarario.core.marketing.marketing.contracts.MarketingContentCore
import com.brarario.core.marketing.marketing.contracts.MarketingContentRequest
import target.AlertBannerLambda
import target.MboxRequest
import target.TargetParameters
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class FTBMarketingContentCore : MarketingContentCore {


    /**
     * Get marketing content for a given mbox and targetParameters
     * This function is suspend so it can be called from a coroutine. It will automatically
     * resume when the content is ready or the request fails.
     *
     */
    override suspend fun getContent(
        request: MarketingContentRequest
    ): Pair<String?, Map<String, Map<String, String>>?> {
        // Both callbacks resume, and a failure yields (null, null) rather than an exception. If
        // neither callback fires, the caller stays suspended until it is cancelled.
        return suspendCancellableCoroutine { continuation ->
            val targetParams: TargetParameters = TargetParameters.Builder().build()
            val handler: AlertBannerLambda =  object : AlertBannerLambda {
                override fun call(p0: String?, p1: MutableMap<String, Any>?) {
                    // Only the outer Map type is checked at runtime; the nested value types are
                    // not.
                    continuation.resume(Pair(p0, p1?.let { it as Map<String, Map<String, String>> }))
                }


                override fun fail(p0: AdobeError?) {
                    continuation.resume(Pair(null, null))
                }
            }
            Target.retrieveLocationContent(
                listOf(MboxRequest(request.id,
                    targetParams,
                    handler)),
                targetParams)
        }
    }


    /**
     * Notify the marketing vendor of an event
     */
    override fun notifyEvent(mboxName: String, mboxParameters: Map<String, String>, profileParameters: Map<String, Any>) {
        // The request holds a single mbox at index 0.
        val executeJson = mapOf<String, Any>("mboxes" to listOf(
            mapOf(
                "index" to 0,
                "name" to mboxName,
                "parameters" to mboxParameters,
                "profileParameters" to profileParameters
            )
        ))

        val eventJson = mapOf<String, Any>("execute" to executeJson)

        // The response is ignored, so the caller never learns whether the request failed.
        Target.executeRawRequest(eventJson) { }
    }

}
