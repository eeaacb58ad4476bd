/*
 * Handles an uncaught failure while updating a phone number. It logs the exception, clears network
 * activity, sets the PHONE_UPDATE error state and publishes a failed NetworkEvent with the
 * update-phone message.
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

class UpdatePhoneNumberExceptionHandler(private val viewModel: ProfileInformationViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error("Failed to update phone: $exception")
        // Written as a literal, so it must match the private NETWORK_ACTIVITY_KEY in
        // ProfileInformationViewModelKt.
        viewModel.state["network_activity"] = false
        viewModel._errorState.value = Event(ProfileInformationErrorState.PHONE_UPDATE)
        viewModel._networkEvent.value = Event(
            NetworkEvent(
                success = false,
                message = R.string.update_phone_failed_message
            )
        )
    }
}
