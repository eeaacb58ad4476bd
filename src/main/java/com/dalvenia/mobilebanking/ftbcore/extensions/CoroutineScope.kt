/*
 * Launches the suspending body in the receiver scope without returning its Job.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

inline fun CoroutineScope.safeLaunch(
        crossinline launchBody: suspend () -> Unit) {
    launch {
        (launchBody)()
    }
}
