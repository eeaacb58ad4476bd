/*
 * Collects a flow only while the owner is at least minActiveState, restarting collection each time
 * it re-enters that state.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.observeWithLifecycle(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    action: suspend (T) -> Unit
) {
    // Exceptions from the flow or action reach the logging handler.
    owner.lifecycleScope.launchSafely {
        owner.repeatOnLifecycle(minActiveState) {
            collect {
                action(it)
            }
        }
    }
}
