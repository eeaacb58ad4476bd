/*
 * Adapts the Adobe UserProfile extension to the marketing profile contract, turning its callback
 * attribute read into a suspending call.
 */
package com.brarario.core.marketing.vendor

import com.adobe.marketing.mobile.UserProfile
import com.brarario.core.marketing.marketing.contracts.MarketingProfileCore
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class FTBMarketingProfileCore : MarketingProfileCore {

    override suspend fun getAttributes(keys: List<String>): Map<String, Any> {
        return suspendCancellableCoroutine { continuation ->
            UserProfile.getUserAttributes(keys) { attributes ->
                continuation.resume(attributes)
            }
        }
    }

    override fun updateAttributes(attributes: Map<String, Any>, callback: ((Boolean) -> Unit)?) {
        UserProfile.updateUserAttributes(attributes)
        // Reports true right after the update call is issued, without waiting on any result from
        // the extension.
        callback?.invoke(true)
    }
}
