/*
 * Handles an uncaught failure while creating an email address. It logs the exception, clears
 * network activity, sets the EMAIL_ADDRESS_CREATE error state and publishes a failed NetworkEvent
 * with the create-email message.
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

class CreateEmailAddressExceptionHandler(private val viewModel: ProfileInformationViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error("Failed to create email: $exception")
        // The literal must equal NETWORK_ACTIVITY_KEY, which is private to
        // ProfileInformationViewModelKt and cannot be referenced from here.
        viewModel.state["network_activity"] = false
        viewModel._errorState.value = Event(ProfileInformationErrorState.EMAIL_ADDRESS_CREATE)
        viewModel._networkEvent.value = Event(
            NetworkEvent(
                success = false,
                message = R.string.create_email_failed_message
            )
        )
    }
}
