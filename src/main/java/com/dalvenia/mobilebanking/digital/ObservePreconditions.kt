/*
 * Sends each precondition from the application's preconditions flow to a PreconditionCollector,
 * only while the activity is RESUMED; below that state collection stops and it starts again on
 * resume.
 */
package com.dalvenia.mobilebanking.digital

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.brarario.core.preconditions.preconditions
import kotlinx.coroutines.CoroutineScope
import com.brarario.core.network.NetworkApplication

suspend fun CoroutineScope.observePreconditions(activity: MainActivity) {
    (activity.application as NetworkApplication).preconditions()
        .flowWithLifecycle(
            lifecycle = activity.lifecycle,
            minActiveState = Lifecycle.State.RESUMED,
        )
        .collect(PreconditionCollector(activity))
}
