/*
 * Coroutine exception handler that responds to an uncaught failure on the dashboard view model. It
 * turns off the swipe-refresh flag, reports a status through logging, cancels the speed bump and
 * posts a generic error event.
 */
package com.brarario.feature.dashboard

import event.Event
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class InitialDashboardExceptionHandler(key: CoroutineExceptionHandler.Key,
                                       private val viewModel: DashboardViewModel) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.state["swipe_refresh_active_key"] = false
        // Skipped when logging is null.
        viewModel.logging?.getSuccessStatus("Login Experience")
        viewModel.cancelSpeedBump()
        viewModel.errorState.postValue(Event("An unexpected error has occurred"))
    }

}
