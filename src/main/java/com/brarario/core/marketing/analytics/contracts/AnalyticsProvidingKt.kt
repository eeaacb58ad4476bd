/*
 * Routes a request by its fields. If there is an action, it is sent with its state. Otherwise a
 * state is sent alone. If neither is set, nothing is sent.
 */
package com.brarario.core.marketing.analytics.contracts

import com.brarario.core.marketing.analytics.models.AnalyticsRequest

fun AnalyticsProviding.track(request: AnalyticsRequest) = with(request) {
    when {
        action != null -> track(action, state, contextData)
        state != null -> track(state, contextData)
        else -> Unit
    }
}
