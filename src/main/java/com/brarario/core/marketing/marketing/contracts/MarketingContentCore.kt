/*
 * Vendor contract for fetching marketing content for a request and for reporting events with mbox
 * and profile parameters.
 */
package com.brarario.core.marketing.marketing.contracts

interface MarketingContentCore {

    suspend fun getContent(
        request: MarketingContentRequest,
    ): Pair<String?, Map<String, Map<String, String>>?>

    fun notifyEvent(
        mboxName: String,
        mboxParameters: Map<String, String>,
        profileParameters: Map<String, Any>,
    )
}
