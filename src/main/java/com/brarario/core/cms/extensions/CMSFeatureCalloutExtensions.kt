/*
 * Loads feature callouts from the shared CMS client. A missing client or any other failure gives
 * an empty list instead of throwing.
 */
package com.brarario.core.cms.extensions

import com.brarario.core.cms.CmsHolder
import com.brarario.core.cms.model.featurecallout.CMSFeatureCallout
import kotlin.coroutines.cancellation.CancellationException

suspend fun cmsFeatureCallouts(): List<CMSFeatureCallout> = try {
    (CmsHolder.cms
        ?: throw RuntimeException("Missing cms client"))
        .getFeatureCallouts()
} catch (e: CancellationException) {
    // Rethrown so that coroutine cancellation still propagates to the caller.
    throw e
} catch (e: Exception) {
    emptyList()
}
