/*
 * Handles an uncaught failure while creating a phone number. It logs the exception, clears network
 * activity, sets the PHONE_CREATE error state and publishes a failed NetworkEvent with the
 * create-phone message.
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

class CreatePhoneNumberExceptionHandler(private val viewModel: ProfileInformationViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error("Failed to create phone: $exception")
        // The key string is repeated here by hand, so renaming it in the view model needs the same
        // change in every handler.
        viewModel.state["network_activity"] = false
        viewModel._errorState.value = Event(ProfileInformationErrorState.PHONE_CREATE)
        viewModel._networkEvent.value = Event(
            NetworkEvent(
                success = false,
                message = R.string.create_phone_failed_message
            )
        )
    }
}
