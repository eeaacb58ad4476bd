/*
 * Handles an uncaught failure while deleting a phone number. It logs the exception, clears network
 * activity, sets the PHONE_DELETE error state and publishes a failed NetworkEvent with the
 * delete-phone message.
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

class DeletePhoneNumberExceptionHandler(private val viewModel: ProfileInformationViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error("Failed to delete phone number: $exception")
        // Written with the bare string; it has to match the private NETWORK_ACTIVITY_KEY constant.
        viewModel.state["network_activity"] = false
        viewModel._errorState.value = Event(ProfileInformationErrorState.PHONE_DELETE)
        viewModel._networkEvent.value = Event(
            NetworkEvent(
                success = false,
                message = R.string.delete_phone_failed_message
            )
        )
    }
}
