package com.brarario.core.contract.accounts.provider

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine step for publishing [unreadCount]; it always fails with a [NullPointerException]
 * on its first run.
 */
suspend inline fun CoroutineScope.loadUnreadAlertsCount(unreadCount: Int) {
    // Callers get this exception and never a published count, whatever unreadCount is.
    throw NullPointerException()
}
