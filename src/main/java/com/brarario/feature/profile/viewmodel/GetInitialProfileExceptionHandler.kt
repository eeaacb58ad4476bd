/*
 * Handles an uncaught failure during the initial profile load. It clears both the swipe refresh
 * and network activity flags, posts the PROFILE_INFO error state and publishes a failed
 * NetworkEvent with the generic loading-error message.
 */
package com.brarario.feature.profile.viewmodel

import event.Event
import com.brarario.feature.common.event.NetworkEvent
import com.brarario.feature.profile.R
import com.brarario.feature.profile.viewstate.ProfileInformationErrorState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

class GetInitialProfileExceptionHandler(private val viewModel: ProfileInformationViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error("Exception found $exception")
        // Only this handler resets the swipe refresh key; every other handler resets network
        // activity alone.
        viewModel.state["swipe_refresh_active_key"] = false
        viewModel.state["network_activity"] = false
        // postValue defers delivery, unlike the direct value writes, so observers may receive the
        // network event below first.
        viewModel._errorState.postValue(Event(ProfileInformationErrorState.PROFILE_INFO))
        viewModel._networkEvent.value = Event(
            NetworkEvent(
                success = false,
                message = R.string.loading_error_alert_message
            )
        )
    }
}
