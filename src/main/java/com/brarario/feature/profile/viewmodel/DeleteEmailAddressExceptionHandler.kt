/*
 * Handles an uncaught failure while deleting an email address. It logs the exception, clears
 * network activity, sets the EMAIL_ADDRESS_DELETE error state and publishes a failed NetworkEvent
 * with the delete-email message.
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

class DeleteEmailAddressExceptionHandler(private val viewModel: ProfileInformationViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error("Failed to delete email: $exception")
        // Reset before the events are published, so observers that react to them see network
        // activity already off.
        viewModel.state["network_activity"] = false
        viewModel._errorState.value = Event(ProfileInformationErrorState.EMAIL_ADDRESS_DELETE)
        viewModel._networkEvent.value =
            Event(
                NetworkEvent(
                    success = false,
                    message = R.string.delete_email_failed_message
                )
            )
    }
}
