/*
 * Handles an uncaught failure while updating the greeting name. It logs the exception, clears
 * network activity, sets the GREETING_NAME_UPDATE error state and publishes a failed NetworkEvent
 * with the update-greeting message.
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

class UpdateGreetingNameExceptionHandler(private val viewModel: ProfileInformationViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error("Failed to update greeting name: $exception")
        // This key string has to stay in step with the private NETWORK_ACTIVITY_KEY constant.
        viewModel.state["network_activity"] = false
        viewModel._errorState.value = Event(ProfileInformationErrorState.GREETING_NAME_UPDATE)
        viewModel._networkEvent.value = Event(
            NetworkEvent(
                success = false,
                message = R.string.update_greeting_failed_message
            )
        )
    }
}
